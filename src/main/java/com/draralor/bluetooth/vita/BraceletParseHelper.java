package com.draralor.bluetooth.vita;

import java.util.Arrays;

/**
 * 手环数据处理
 *
 * Decodes the frames BraceletPackageHelper builds, one byte at a time:
 * <pre>
 * bare command      A5 | seq | code | chk | 5A                       5 bytes
 * command with data A6 | seq | code | len | data[len] | chk | 5A     len + 6 bytes
 * </pre>
 * chk is the XOR of every byte from seq to the last data byte. Bytes outside a frame that are not
 * a header are skipped. The decoded frame is code followed by its data.
 */
public class BraceletParseHelper {

    private static final String TAG = BraceletParseHelper.class.getSimpleName();

    private static final int WAIT_HEAD = 0;
    private static final int WAIT_SEQ = 1;
    private static final int WAIT_CODE = 2;
    private static final int WAIT_LEN = 3;
    private static final int WAIT_DATA = 4;
    private static final int WAIT_CHK = 5;
    private static final int WAIT_TAIL = 6;

    private static int state = WAIT_HEAD;
    private static boolean hasData;
    private static int chk;
    private static int length;
    // code followed by data, as getDataArray hands it out
    private static byte[] frame = new byte[256];
    private static int frameSize;

    /**
     * Drops any partly received frame.
     */
    public static void reInit() {
        state = WAIT_HEAD;
        frameSize = 0;
    }

    /**
     * Copies the last frame (code, then data) to the start of by and zeroes the rest.
     */
    public static void getDataArray(byte[] by) {
        int n = Math.min(frameSize, by.length);
        System.arraycopy(frame, 0, by, 0, n);
        Arrays.fill(by, n, by.length, (byte) 0);
    }

    /**
     * Feeds one received byte. Returns 1 when it completes a frame, -2 when it ends a frame whose
     * check byte or tail is wrong, 0 otherwise.
     */
    public static char UnPack(char by) {
        int b = by & 0xFF;
        switch (state) {
            case WAIT_HEAD:
                if (b == BraceletPackageHelper.HEAD_CMD || b == BraceletPackageHelper.HEAD_DATA) {
                    hasData = b == BraceletPackageHelper.HEAD_DATA;
                    chk = 0;
                    frameSize = 0;
                    state = WAIT_SEQ;
                }
                return 0;
            case WAIT_SEQ:
                chk ^= b;
                state = WAIT_CODE;
                return 0;
            case WAIT_CODE:
                chk ^= b;
                frame[frameSize++] = (byte) b;
                state = hasData ? WAIT_LEN : WAIT_CHK;
                return 0;
            case WAIT_LEN:
                chk ^= b;
                length = b;
                state = length > 0 ? WAIT_DATA : WAIT_CHK;
                return 0;
            case WAIT_DATA:
                chk ^= b;
                frame[frameSize++] = (byte) b;
                if (frameSize == length + 1) {
                    state = WAIT_CHK;
                }
                return 0;
            case WAIT_CHK:
                chk ^= b;
                state = WAIT_TAIL;
                return 0;
            default:
                state = WAIT_HEAD;
                return (char) ((chk == 0 && b == BraceletPackageHelper.TAIL) ? 1 : -2);
        }
    }

}

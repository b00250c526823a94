/*
 * Checks the bracelet's framing in both directions. Command beans are turned into bytes with
 * SendCmdTask.buildPacket. Raw notification bytes are fed through ResponseParseTask, whose results
 * arrive as messages on a recording ServiceHandler. Each test first resets BraceletParseHelper,
 * then either compares bytes or inspects the recorded messages' what, arg1 and BaseResponse.
 * Messages only appear after receive has idled the main looper, so every assertion on messages
 * must follow a receive call.
 */
package com.draralor.bluetooth.vita;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Message;

import com.draralor.bean.BaseErrorCode;
import com.draralor.bean.BaseResponse;
import com.draralor.bluetooth.vita.bean.cmd.device.SyncTimeCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.StartMeasureCmd;
import com.draralor.bluetooth.vita.bean.response.device.DeviceWorkInfo;
import com.draralor.bluetooth.vita.bean.response.device.WatchVersionBean;
import com.draralor.bluetooth.vita.bean.response.measure.CalibrateResponseBean;
import com.draralor.bluetooth.vita.bean.response.measure.EcgWaveResponseBean;
import com.draralor.sdk.ServiceHandler;
import com.draralor.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Command frames as SendCmdTask builds them, and device frames as ResponseParseTask decodes them
 * (framing: BraceletPackageHelper / BraceletParseHelper).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BraceletFrameTest {

    /**
     * Copies of the messages the handler dispatched, in order; they are only filled in once
     * receive has idled the looper.
     */
    private final List<Message> messages = new ArrayList<>();
    private ServiceHandler handler;

    @Before
    public void setUp() {
        // BraceletParseHelper is used through static calls, so its decoder state is shared by all
        // tests; resetting it keeps a half-read frame from one test out of the next.
        BraceletParseHelper.reInit();
        handler = new ServiceHandler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles a message once handleMessage returns, which clears what,
                // arg1 and obj, so a copy is kept instead of msg itself.
                Message copy = new Message();
                copy.copyFrom(msg);
                messages.add(copy);
            }
        };
    }

    /** A frame with data as the bracelet sends it: A6 seq code len data chk 5A. */
    private static byte[] deviceFrame(int code, byte... data) {
        // Six bytes of framing surround the data: head, sequence (left at 0), code, length, check
        // and tail. The length is a single byte, so data must stay under 256 bytes.
        byte[] frame = new byte[data.length + 6];
        frame[0] = (byte) 0xA6;
        frame[2] = (byte) code;
        frame[3] = (byte) data.length;
        System.arraycopy(data, 0, frame, 4, data.length);
        // The check byte is the XOR of sequence, code, length and data, without the head: for code
        // 0x43 with data 01 it is 00^43^01^01 = 0x43.
        for (int i = 1; i < data.length + 4; i++) {
            frame[data.length + 4] ^= frame[i];
        }
        frame[data.length + 5] = 0x5A;
        return frame;
    }

    private void receive(byte[]... notifications) {
        for (byte[] notification : notifications) {
            // Notifications are parsed synchronously on the test thread and in order, so the
            // parser's state joins a frame that is split across calls.
            new ResponseParseTask(notification, handler).run();
        }
        // Dispatches what the parse tasks posted to the main looper; only then does messages fill.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void syncTimeCommandIsFramedAroundItsData() {
        // buildPacket needs none of the task's constructor arguments here, so all three are null.
        byte[] packet = new SendCmdTask(null, null, null).buildPacket(
                new SyncTimeCmd(2024, (char) 5, (char) 6, (char) 7, (char) 8, (char) 9));

        // The year 2024 is 0x07E8 and is sent high byte first. The check covers every byte between
        // the head and the check: code 0x28, length 0x07 and the seven data bytes.
        byte chk = (byte) (0x28 ^ 0x07 ^ 0x07 ^ 0xE8 ^ 0x05 ^ 0x06 ^ 0x07 ^ 0x08 ^ 0x09);
        assertArrayEquals(new byte[]{(byte) 0xA6, 0x00, 0x28, 0x07, 0x07, (byte) 0xE8, 0x05, 0x06, 0x07, 0x08, 0x09, chk, 0x5A}, packet);
    }

    @Test
    public void startMeasureCommandDecodesBackToItsFields() {
        byte[] packet = new SendCmdTask(null, null, null).buildPacket(
                new StartMeasureCmd(3, "16990000000001234567", "tag01", 1, 2));
        // 61 bytes are 55 data bytes plus six bytes of framing.
        assertEquals(61, packet.length);

        int result = 0;
        for (byte b : packet) {
            // Feeds the packet back through the decoder one byte at a time. Only the return value
            // for the last byte is kept, and 1 there means a whole frame was accepted.
            result = (byte) BraceletParseHelper.UnPack((char) b);
        }
        // 255 bytes hold any data that a one-byte length can announce.
        byte[] decoded = new byte[255];
        BraceletParseHelper.getDataArray(decoded);

        assertEquals(1, result);
        // The decoded array starts with the command's code byte 0x38, which is none of its
        // arguments. The 55 data bytes follow at 1 to 55: the 20-character measure number, then
        // the zero-padded tag, then at 53 to 55 the first constructor argument and the last two,
        // one byte each.
        assertEquals(0x38, decoded[0]);
        assertEquals("16990000000001234567", new String(decoded, 1, 20));
        assertEquals("tag01", new String(decoded, 21, 5));
        assertEquals(0, decoded[26]);
        assertArrayEquals(new byte[]{3, 1, 2}, Arrays.copyOfRange(decoded, 53, 56));
    }

    @Test
    public void workStateSplitOverNotificationsBecomesOneResponse() {
        // 24 data bytes make a 30-byte frame. It arrives as 20 bytes and then 10, after a stray
        // two-byte notification that has no head.
        byte[] data = new byte[24];
        data[0] = 0x08; // dynamic measuring
        data[1] = 100;
        // Storage is read high byte first, so 0x07D0 is 2000.
        data[2] = 0x07;
        data[3] = (byte) 0xD0;
        System.arraycopy("12345".getBytes(), 0, data, 4, 5);
        byte[] frame = deviceFrame(0x33, data);

        receive(new byte[]{0x00, 0x00}, Arrays.copyOfRange(frame, 0, 20), Arrays.copyOfRange(frame, 20, frame.length));

        // Three notifications yield a single message: the stray bytes are dropped and the two
        // halves are joined.
        assertEquals(1, messages.size());
        assertEquals(Constant.HANDLER_RECIVER_DATA, messages.get(0).what);
        assertEquals(0x33, messages.get(0).arg1);
        BaseResponse response = (BaseResponse) messages.get(0).obj;
        assertEquals(BaseErrorCode.SUCCESS, response.getCode());
        DeviceWorkInfo info = (DeviceWorkInfo) response.getData();
        // The raw state byte 0x08 is reported as state 3.
        assertEquals(3, info.getState());
        assertEquals(100, info.getVoltage());
        assertEquals(2000, info.getStorage());
        // The zero bytes after "12345" do not become part of the id.
        assertEquals("12345", info.getContinuousMeaId());
    }

    @Test
    public void versionsAndPacketCountsFromEightUpAreReadUnsigned() {
        // Each version takes three bytes, and the first byte is split into nibbles: 0x81 gives 8.1
        // and 0xA3 gives 10.3, while the two zero bytes give .0.0. Because the top bit is set, a
        // signed shift of 0x81 would give -8 rather than 8.
        receive(deviceFrame(0x10, new byte[]{(byte) 0x81, 0, 0, (byte) 0x92, 0, 0, (byte) 0xA3, 0, 0}),
                deviceFrame(0x48, (byte) 0, (byte) 0x81));

        WatchVersionBean version = (WatchVersionBean) ((BaseResponse) messages.get(0).obj).getData();
        assertEquals("8.1.0.0", version.getWatchSoft());
        assertEquals("9.2.0.0", version.getParameterSoft());
        assertEquals("10.3.0.0", version.getWatchHardware());
        CalibrateResponseBean packet = (CalibrateResponseBean) ((BaseResponse) messages.get(1).obj).getData();
        // The data byte 0x81 gives total 8 from its high nibble and number 1 from its low nibble.
        assertEquals(8, packet.getTotal());
        assertEquals(1, packet.getNumber());
    }

    @Test
    public void frameWithWrongCheckByteIsDroppedAndTheNextOneDecoded() {
        byte[] bad = deviceFrame(0x43, (byte) 1);
        // The data byte is changed after the check was computed, so the parser computes
        // 0x43^0x01^0x02 = 0x40 instead of 0x43. The frame is dropped, and the valid frame right
        // after it must still decode.
        bad[4] = 2;

        receive(bad, deviceFrame(0x43, (byte) 2));

        assertEquals(1, messages.size());
        // The response data for this code is the data byte itself, as an Integer.
        assertEquals(2, ((BaseResponse) messages.get(0).obj).getData());
    }

    @Test
    public void waveFrameDeliversBothSamplePairs() {
        receive(deviceFrame(0x0E, new byte[]{0x01, 0x02, 0x03, 0x04, 0x05, 0x06}));

        assertEquals(2, messages.size());
        for (Message message : messages) {
            assertEquals(Constant.HANDLER_RECIVER_DATA, message.what);
            assertEquals(0x0E, message.arg1);
        }
        // The six bytes form two halves of three. Each half gives one 12-bit sample from its first
        // two bytes, high byte first, so 01 02 gives 0x102 and 04 05 gives 0x405; the third byte
        // of each half does not go into getEcg.
        assertEquals(0x102, ((EcgWaveResponseBean) ((BaseResponse) messages.get(0).obj).getData()).getEcg());
        assertEquals(0x405, ((EcgWaveResponseBean) ((BaseResponse) messages.get(1).obj).getData()).getEcg());

        // samples below zero: 0xFFF is -1 and 0x800 is -2048
        messages.clear();
        // The samples are 12-bit two's complement: 0F FF gives 0xFFF, which is -1, and 08 00 gives
        // 0x800, which is -2048.
        receive(deviceFrame(0x0E, new byte[]{0x0F, (byte) 0xFF, 0x00, 0x08, 0x00, 0x00}));
        assertEquals(-1, ((EcgWaveResponseBean) ((BaseResponse) messages.get(0).obj).getData()).getEcg());
        assertEquals(-2048, ((EcgWaveResponseBean) ((BaseResponse) messages.get(1).obj).getData()).getEcg());
    }

    @Test
    public void rejectedCommandIsReportedOnce() {
        // A code 0x2E frame carrying 0x38, the code byte of the start-measure command, gives
        // exactly one ERROR_CMD_ILLEGAL response.
        receive(deviceFrame(0x2E, (byte) 0x38));

        assertEquals(1, messages.size());
        assertEquals(BaseErrorCode.ERROR_CMD_ILLEGAL, ((BaseResponse) messages.get(0).obj).getCode());
    }
}

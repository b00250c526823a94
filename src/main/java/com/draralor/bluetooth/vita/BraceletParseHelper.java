package com.draralor.bluetooth.vita;

/**
 * 手环数据处理，native方式
 *
 */
public class BraceletParseHelper {

    private static final String TAG = BraceletParseHelper.class.getSimpleName();

    static {
        // The native methods below need libprotocol loaded here during class initialization.
        System.loadLibrary("protocol");
    }

    public static native void reInit();

    public static native void getDataArray(byte[] by);

    public static native char UnPack(char by);

}

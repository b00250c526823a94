package com.draralor.bluetooth.utils;

import com.draralor.utils.LOG;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 同步文件写入. Failures are logged and give null or nothing, since the callers run inside
 * command listeners.
 */
public class BinaryFileManager {

    private static final String TAG = BinaryFileManager.class.getSimpleName();

    /**
     * Creates dir (and its parents) and opens dir/name empty for writing; null on failure.
     */
    public static DataOutputStream createFile(String dir, String name) {
        try {
            File parent = new File(dir);
            if (!parent.exists()) {
                parent.mkdirs();
            }
            return new DataOutputStream(new FileOutputStream(new File(parent, name), false));
        } catch (IOException e) {
            LOG.e(TAG, "createFile " + dir + "/" + name + ": " + e);
            return null;
        }
    }

    /**
     * Writes the first len bytes of data.
     */
    public static void writeData(DataOutputStream out, byte[] data, int len) {
        if (out == null || data == null) {
            return;
        }
        try {
            out.write(data, 0, len);
        } catch (IOException e) {
            LOG.e(TAG, "writeData: " + e);
        }
    }

    public static void close(DataOutputStream out) {
        if (out == null) {
            return;
        }
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            LOG.e(TAG, "close: " + e);
        }
    }
}

/*
 * Stand-in for com.leo.afbaselibrary.utils.FileUtil of the base library com.leo.afbaselibrary
 * (no public artifact): file helpers.
 */
package com.leo.afbaselibrary.utils;

import java.util.Locale;

public class FileUtil {

    /**
     * A byte count as text in the largest fitting unit, e.g. 1536 gives "1.5 KB".
     */
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        if (size >= gb) {
            return String.format(Locale.US, "%.1f GB", (float) size / gb);
        } else if (size >= mb) {
            return String.format(Locale.US, "%.1f MB", (float) size / mb);
        } else if (size >= kb) {
            return String.format(Locale.US, "%.1f KB", (float) size / kb);
        } else {
            return String.format(Locale.US, "%d B", size);
        }
    }
}

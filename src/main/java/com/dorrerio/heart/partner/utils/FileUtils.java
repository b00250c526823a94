package com.dorrerio.heart.partner.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {

    /**
     * Copies src to dst. On failure a partly written dst is removed, so dst exists only after a
     * full copy.
     */
    public static void fileChannelCopy(File src, File dst) {
        try (FileInputStream in = new FileInputStream(src);
             FileOutputStream out = new FileOutputStream(dst)) {
            FileChannel from = in.getChannel();
            FileChannel to = out.getChannel();
            long size = from.size();
            long done = 0;
            while (done < size)
                done += from.transferTo(done, size - done, to);
        } catch (IOException e) {
            e.printStackTrace();
            dst.delete();
        }
    }
}

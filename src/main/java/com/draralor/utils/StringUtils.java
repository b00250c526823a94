/*
 * Formats bytes and floats as text, decides whether a version string is newer than 1.0.1, and
 * builds random lowercase alphanumeric strings from a shared Random.
 */
package com.draralor.utils;

import java.util.Random;

public class StringUtils {

    public static Random random = new Random();

    public static String byteToHexString(byte bs) {
        // Masking with 0xFF avoids sign extension, and one-digit results get a leading zero:
        // (byte)-1 gives "ff" and 5 gives "05".
        String hex = Integer.toHexString(bs & 0xFF);
        if (hex.length() == 1) {
            return "0" + hex;
        }
        return hex;
    }

    public static String bytearrayToHexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0)
            return "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    public static String bytefloatToHexString(float[] bytesf) {
        if (bytesf == null || bytesf.length == 0)
            return "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytesf.length; i++) {
            // Writes each float in decimal followed by a comma, including after the last one:
            // {1.5f, 2f} gives "1.5,2.0,".
            sb.append(bytesf[i]);
            sb.append(",");
        }
        return sb.toString();
    }

    public static boolean checkVersion(String version) {
        boolean isOld = true;
        try {
            String version_str = version.split("@")[2];
            String[] versionList = version_str.split("\\.");
            if (Integer.parseInt(versionList[0]) > 1
                    || (Integer.parseInt(versionList[0]) == 1 && Integer
                    .parseInt(versionList[1]) > 0)
                    || (Integer.parseInt(versionList[0]) == 1
                    && Integer.parseInt(versionList[1]) == 0 && Integer
                    .parseInt(versionList[2]) > 1)) {
                System.out.println(version + "  is News");
                isOld = false;
            } else {
                System.out.println(version + "  is old");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isOld;
    }

    /**
     * 随机产生字符串
     *
     * @param length 长度，大于36时返回空字符串
     * @return 随机字符串
     */
    public static String getRandomString(int length) {
        if (length > 36) {
            return "";
        }
        String baseString = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuffer resultString = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // Characters are drawn independently, so repeats can occur; a zero or negative length
            // gives an empty string.
            resultString.append(baseString.charAt(random.nextInt(36)));
        }
        return resultString.toString();
    }

}

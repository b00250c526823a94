/*
 * Returns what follows a URL's last slash as a file name, so "a/b/c.zip" gives "c.zip" and a
 * trailing slash gives ""; null or empty URLs get a time-stamped name.
 */
package com.draralor.network.io;

import android.text.TextUtils;

public class UrlFileNames {


    /**
     * 根据URL地址生成文件名称,如果Url为空则用当前毫秒数代替
     *
     * @param strUrl
     * @return
     */
    public static String getFileName(String strUrl) {
        String urlName = "ok_down_" + System.currentTimeMillis();
        if (!TextUtils.isEmpty(strUrl)) {
            int hasSeparatorCount = strUrl.lastIndexOf("/");
            urlName = strUrl.substring(hasSeparatorCount + 1);
        }
        return String.valueOf(urlName);
    }
}

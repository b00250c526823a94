/*
 * Produces the string a request is sent to. getLocalizedString formats a URL resource, and
 * resolveUrl prepends a base URL chosen by the host selector unless the string is already
 * absolute. encodeUrl then percent-escapes the result. The two fixed bases come from string
 * resources of the SDK's application context.
 */
package com.draralor.network;

import android.content.res.Resources;

import com.draralor.protocol.R;
import com.draralor.sdk.DraraLorBase;

import java.io.UnsupportedEncodingException;

public class UrlHelper {

    private static String hostTwo;
    private static String hostThree;
    private static String hostFour;

    public static String getRangoBaseUrl() {
        return DraraLorBase.getInstance().appContext.getString(R.string.sdk_server_base_url);
    }

    public static String getApkBaseUrl() {
        return DraraLorBase.getInstance().appContext.getString(R.string.sdk_apk_base_url);
    }

    /**
     * With null params the raw resource is returned, so any format specifiers in it stay
     * unformatted.
     */
    public static String getLocalizedString(Resources resources, int id, Object[] params) {
        if (params != null) {
            return resources.getString(id, params);
        } else {
            return resources.getString(id);
        }
    }

    /**
     * Only spaces and characters at or above 128 are escaped; other ASCII, including %, ?, & and
     * /, is copied as is, so an already escaped URL is not escaped again. Example: "a b/é" becomes
     * "a%20b/%C3%A9".
     */
    public static String encodeUrl(String url) {
        StringBuffer sbuf = new StringBuffer();
        int len = url.length();
        for (int i = 0; i < len; i++) {
            char ch = url.charAt(i);
            if (' ' == ch) {
                sbuf.append("%20");
            } else if (ch >= 128) {
                // A surrogate pair is taken as one code point, so its four UTF-8 bytes are escaped
                // together, and i is moved past the low surrogate.
                int cpLen = Character.charCount(url.codePointAt(i));
                String strCh = url.substring(i, i + cpLen);
                i += cpLen - 1;
                byte[] bytes = new byte[0];
                try {
                    bytes = strCh.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                for (int j = 0; j < bytes.length; j++) {
                    sbuf.append('%');
                    ch = Character.forDigit((bytes[j] >> 4) & 0xF, 16);
                    sbuf.append(Character.toUpperCase(ch));
                    ch = Character.forDigit(bytes[j] & 0xF, 16);
                    sbuf.append(Character.toUpperCase(ch));
                }
            } else {
                sbuf.append(ch);
            }
        }
        return (sbuf.toString());
    }


    public static String resolveUrl(String url, int reqHost) {
        String resolveUrl = url;
        // Any string starting with "http" in any case is returned unchanged. Otherwise selector 1
        // picks the APK base, 2 to 4 the stored hosts and anything else the server base; e.g.
        // "user/info" with selector 0 becomes the server base followed directly by "user/info",
        // with no separator added.
        if (!(url.toLowerCase().startsWith("http") || url.toLowerCase().startsWith("https"))) {
            String baseUrl = null;
            switch (reqHost) {
                case 1: {
                    baseUrl = getApkBaseUrl();
                    break;
                }
                case 2: {
                    baseUrl = getHostTwo();
                    break;
                }
                case 3: {
                    baseUrl = getHostThree();
                    break;
                }
                case 4: {
                    baseUrl = getHostFour();
                    break;
                }
                default: {
                    baseUrl = getRangoBaseUrl();
                }
            }
            resolveUrl = baseUrl + url;
        }

        return resolveUrl;
    }

    public static String getHostTwo() {
        return hostTwo;
    }

    public static String getHostThree() {
        return hostThree;
    }

    public static String getHostFour() {
        return hostFour;
    }
}

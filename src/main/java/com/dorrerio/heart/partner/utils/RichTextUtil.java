package com.dorrerio.heart.partner.utils;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the server's rich text (an HTML fragment) in a WebView, scaled to the screen's width.
 */
public class RichTextUtil {
    private static final String PAGE = "<html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">"
            + "<style>body{margin:0;padding:0;word-wrap:break-word;}img{max-width:100%%;height:auto;}</style>"
            + "</head><body>%s</body></html>";

    /**
     * client, when given, handles the page's links; null keeps the WebView's own.
     */
    public static void setRichText(Context context, WebView webView, String html, WebViewClient client) {
        if (webView == null)
            return;
        if (client != null)
            webView.setWebViewClient(client);
        webView.loadDataWithBaseURL(null, String.format(PAGE, html == null ? "" : html), "text/html", "utf-8", null);
    }
}

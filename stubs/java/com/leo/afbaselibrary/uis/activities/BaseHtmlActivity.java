/*
 * Stand-in for com.leo.afbaselibrary.uis.activities.BaseHtmlActivity (base library
 * com.leo.afbaselibrary, no registry serves it): shows the page of the intent extra "url" in the
 * WebView pre_web_view (the title is the subclass's, usually from the extra "title"). A pull reloads
 * it; a link is first offered to getOnLoadUrl() (may be null), which returns true when it handled it.
 */
package com.leo.afbaselibrary.uis.activities;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.leo.afbaselibrary.R;

public abstract class BaseHtmlActivity extends BaseStateRefreshingActivity {
    private WebView webView;

    public interface OnLoadUrl {
        boolean onLoadUrl(String url);
    }

    protected abstract OnLoadUrl getOnLoadUrl();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    View wrapContent(View content) {
        webView = content.findViewById(R.id.pre_web_view);
        View wrapped;
        if (webView != null) {
            wrapped = super.wrapContent(content);
        } else {
            webView = (WebView) LayoutInflater.from(this).inflate(R.layout.afbase_web, null, false);
            wrapped = StateFrame.stack(content, super.wrapContent(webView));
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                OnLoadUrl onLoadUrl = getOnLoadUrl();
                return onLoadUrl != null && onLoadUrl.onLoadUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mLayoutRefresh.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    loadingComplete(3);
                }
            }
        });
        return wrapped;
    }

    @Override
    public void onRefresh() {
        String url = getIntent().getStringExtra("url");
        showState(0);
        mLayoutRefresh.setRefreshing(true);
        webView.loadUrl(url == null ? "about:blank" : url);
    }

    @Override
    protected void onDestroy() {
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
    }
}

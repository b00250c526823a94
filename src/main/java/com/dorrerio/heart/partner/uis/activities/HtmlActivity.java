/*
 * Web page screen built on BaseHtmlActivity that takes its title and URL from the extras set by
 * start, with pull-to-refresh turned off. Its URL hook lets the base class load http and https
 * links itself and hands any other scheme to AFUtil.openScheme.
 */
package com.dorrerio.heart.partner.uis.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.dorrerio.heart.partner.R;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.activities.BaseHtmlActivity;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class HtmlActivity extends BaseHtmlActivity {

    public static void start(BaseActivity context, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        context.startActivity(HtmlActivity.class, bundle);
    }

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(HtmlActivity.this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Called after super so that mLayoutRefresh is already set up by the base class.
        mLayoutRefresh.setEnabled(false);
    }

    @Override
    protected OnLoadUrl getOnLoadUrl() {
        return new OnLoadUrl() {
            @Override
            public boolean onLoadUrl(String url) {
                // Returning false leaves loading to the web view; "https" also starts with "http".
                // A link such as "tel:123" goes to openScheme instead, and true marks it as
                // handled.
                if (url == null || url.startsWith("http")) {
                    return false;
                }
                AFUtil.openScheme(HtmlActivity.this,url);
                return true;
            }
        };
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_html;
    }
}

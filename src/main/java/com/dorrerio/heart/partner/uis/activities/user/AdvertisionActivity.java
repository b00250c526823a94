/*
 * Shows a page in the shared HTML layout, titled from the "title" intent extra; pressing back
 * opens MainActivity and finishes this screen instead of returning to the previous one.
 */
package com.dorrerio.heart.partner.uis.activities.user;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.activities.MainActivity;
import com.leo.afbaselibrary.uis.activities.BaseHtmlActivity;

public class AdvertisionActivity extends BaseHtmlActivity {
    @Override
    protected BaseHtmlActivity.OnLoadUrl getOnLoadUrl() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_html;
    }

    @Override
    public void onBackPressed() {
        startActivity(MainActivity.class);
        finish();
    }
}

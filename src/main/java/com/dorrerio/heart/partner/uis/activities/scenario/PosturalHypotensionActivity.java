/*
 * Shows the entry screen for the postural hypotension test: its commit button opens
 * PosturalHypotensionEntryActivity under request code 4001, and this screen closes as soon as a
 * result comes back with RESULT_OK. Layout, title and status bar style come from the overrides
 * below.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dorrerio.heart.partner.R;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class PosturalHypotensionActivity extends BaseSwipeBackActivity {

    /**
     * Nothing to set up here; the layout comes from getContentViewId and the click is linked by
     * the view binding.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_postural_hypotension;
    }

    @Override
    protected String getTitleText() {
        return "体位性低血压";
    }

    public void onViewClicked(View view) {
        // beFastClick drops rapid repeat taps so the entry screen is not opened twice.
        if (beFastClick())
            return;
        switch (view.getId()) {
            case R.id.tv_commit:
                startActivityForResult(PosturalHypotensionEntryActivity.class, 4001);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK closes this screen whatever the request code, since this class starts only
        // one request.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * Uses a light status bar with the white_normal colour.
     */
    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }
}

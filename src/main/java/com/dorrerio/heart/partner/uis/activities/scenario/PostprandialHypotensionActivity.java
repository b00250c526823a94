/*
 * Intro screen for the postprandial hypotension test, whose only action is a commit button that
 * opens the entry screen. When that screen returns OK, this one closes as well, so the user goes
 * back past both screens. Nothing needs setting up in initViews, because the layout alone supplies
 * the content.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dorrerio.heart.partner.R;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

/**
 * Description:餐后低血压
 */
public class PostprandialHypotensionActivity extends BaseSwipeBackActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    public void onViewClicked(View view) {
        // When beFastClick reports true, the click is dropped.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_commit:
                // Request code 4001 is not checked when the result comes back.
                startActivityForResult(PostprandialHypotensionEntryActivity.class, 4001);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result closes this screen, whatever the request code; a cancel keeps it open so
        // the user can start again.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_postprandial_hypotension;
    }

    @Override
    protected String getTitleText() {
        return "餐后低血压";
    }
}

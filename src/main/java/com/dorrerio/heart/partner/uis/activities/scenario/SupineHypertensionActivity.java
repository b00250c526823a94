/*
 * Shows the supine hypertension intro screen and hands off to SupineHypertensionEntryActivity when
 * tv_commit is tapped. The entry screen is started for a result, and a RESULT_OK coming back
 * closes this screen too, so a finished measurement does not return the user to the intro.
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

public class SupineHypertensionActivity extends BaseSwipeBackActivity {
    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    /**
     * Returns early when beFastClick() reports a repeated tap; tv_commit is the only id handled,
     * and other ids fall through the switch.
     */
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_commit:
                startActivityForResult(SupineHypertensionEntryActivity.class, 4001);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK ends this screen, while a cancelled or
        // abandoned entry leaves it open.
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
    protected String getTitleText() {
        return "仰卧位高血压";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_supine_hypertension;
    }
}

package com.dorrerio.heart.partner.uis.activities.user;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.dorrerio.heart.partner.R;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

/**
 * Shows the payment-success page that MemberActivity opens after a purchase made with parameters.
 * It sets a light status bar and closes when its button handler runs.
 */
public class MemberPaySuccessActivity extends BaseSwipeBackActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void statusbarLightMode() {
        // Gives the status bar a white colour and asks for dark status-bar content so it stays
        // readable.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    public void onViewClicked() {
        // beFastClick stops a quick repeated tap from running finish again.
        if (beFastClick()) return;
        finish();
    }
}

/*
 * Lets the user pick a clinic blood-pressure pair on two ruler widgets and returns it to the
 * caller. Each ruler's change listener updates its number label and one field. The commit button
 * puts both fields into the result intent, "value_1" for the shrinkage ruler and "value_2" for the
 * diastolic ruler, sets RESULT_OK and finishes.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.RulerView;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 医学场景录入（诊室血压）
 */
public class ClinicBloodPressureActivity extends BaseSwipeBackActivity {
    @BindView(R.id.tv_shrinkage_num)
    TextView tvShrinkageNum;
    @BindView(R.id.ruler_shrinkage)
    RulerView rulerShrinkage;
    @BindView(R.id.tv_diastolic_num)
    TextView tvDiastolicNum;
    @BindView(R.id.ruler_diastolic)
    RulerView rulerDiastolic;

    /**
     * Starting values, which are also what is returned if neither ruler is moved. The list screen
     * uses the same 115 and 75 as its defaults.
     */
    private int value1 = 115;
    private int value2 = 75;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvShrinkageNum.setText(String.format("%s", value1));
        // The range is 20 to 240 in steps of 1, starting at 115; the diastolic ruler below allows
        // 20 to 200.
        rulerShrinkage.setValue(value1, 20, 240, 1);
        rulerShrinkage.setOnValueChangeListener(value -> {
            // The cast drops any fractional part, so 118.7 becomes 118.
            value1 = (int) value;
            tvShrinkageNum.setText(String.format("%s", value1));
        });
        tvDiastolicNum.setText(String.format("%s", value2));
        rulerDiastolic.setValue(value2, 20, 200, 1);
        rulerDiastolic.setOnValueChangeListener(value -> {
            value2 = (int) value;
            tvDiastolicNum.setText(String.format("%s", value2));
        });
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_commit:
                Intent intent = new Intent();
                intent.putExtra("value_1", value1);
                intent.putExtra("value_2", value2);
                // Only this path sets RESULT_OK; leaving by back or swipe returns no values to the
                // caller.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_clinic_blood_pressure;
    }

    @Override
    protected String getTitleText() {
        return "手动录入";
    }
}

/*
 * Lets the user enter systolic and diastolic values by hand and sends them to
 * DraraLorMeasureManager with profile values derived from the stored user. invild checks the two
 * text fields and fills sys and dia; the submit handler calls the SDK only when it returns false.
 * On success the calibration flag is saved against the user's mobile number and the screen
 * finishes with RESULT_OK.
 */
package com.dorrerio.heart.partner.uis.activities.calibration;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.draralor.sdk.listener.DraraLorListener;
import com.draralor.three.sdk.DraraLorMeasureManager;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

@Deprecated
public class ManualActivity extends BaseSwipeBackActivity {

    TextView tvSys;
    TextView etDis;
    private int sys;
    private int dia;
    private UserEntity userbean;
    private int sex;
    private int height;
    private int weight;
    private int age;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        userbean = DataSharedPreferences.getUserBean();
        // Same derivation as the Bluetooth calibration screen: the exact string "M" gives 0x6B and
        // any other value 0x6C; height 1755 / 10 gives 175 by integer division, and a quotient
        // under 80 falls back to 176.
        sex = TextUtils.equals(userbean.getSex(), "M") ? 0x6B : 0x6C;
        height = userbean.getHeight() / 10 < 80 ? 176 : userbean.getHeight() / 10;
        weight = userbean.getWeight() / 1000 < 20 ? 65 : userbean.getWeight() / 1000;
        age = TimeUtil.getAge(userbean.getBirthday());
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_manual;
    }

    @Override
    protected String getTitleText() {
        return "血压标定";
    }

    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_submit:
                // invild returns true when the input is rejected, so the SDK call runs only after
                // every check has passed and sys and dia are set.
                if (!invild()) {
                    showProgressDialog(R.string.wait);
                    DraraLorMeasureManager.getInstance().computeCalibarteNibp(sex, height, weight, age, sys, dia, new DraraLorListener() {
                        @Override
                        public void onSuccess(int what, Object result) {
                            hideProgress();
                            // The flag is stored keyed by the user's mobile number before the
                            // result is returned, so the caller sees the calibration as saved.
                            DataSharedPreferences.saveCalibration(userbean.getMobile(), true);
                            showToast("标定完成");
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(int what, int error, String msg) {
                            hideProgress();
                            showToast("[" + error + "]" + msg);
                        }
                    });
                }
                break;

        }
    }

    /**
     * Checks in order: both fields non-empty, both integers, each within 0 to 255, and systolic
     * not below diastolic; it stops at the first failure with a toast and returns true. For
     * example 120/80 passes, 80/120 fails the last check, and "12a" clears that field.
     */
    private boolean invild() {
        String tvSysValue = tvSys.getText().toString();
        String etDisValue = etDis.getText().toString();
        if (TextUtils.isEmpty(tvSysValue)) {
            showToast("请输入收缩压");
            return true;
        } else if (TextUtils.isEmpty(etDisValue)) {
            showToast("请输入舒张压");
            return true;
        } else {
            try {
                sys = Integer.parseInt(tvSys.getText().toString());
            } catch (NumberFormatException e) {
                tvSys.setText("");
                showToast("收缩压只能是整数");
                return true;
            }

            try {
                dia = Integer.parseInt(etDis.getText().toString());
            } catch (NumberFormatException e) {
                etDis.setText("");
                showToast("舒张压只能是整数");
                return true;
            }

            // The bounds are inclusive, so 0 and 255 are accepted while 256 or a negative value
            // such as -5 is rejected.
            if (sys < 0 || sys > 255) {
                showToast("收缩压不再合法范围内");
                return true;
            }

            if (dia < 0 || dia > 255) {
                showToast("舒张压不再合法范围内");
                return true;
            }

            // Equal values pass, since only a systolic value strictly below the diastolic value is
            // rejected.
            if (sys < dia) {
                showToast("收缩压值不能低于舒张压值");
                return true;
            }
            return false;
        }
    }


    /**
     * 重写沉浸式方案
     */
    @Override
    protected void statusbarLightMode() {
        // Gives this screen a white status bar with dark icons.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

}

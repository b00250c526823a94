/*
 * Shows the user's height, weight and waistline from the stored profile, computes BMI from height
 * and weight, and lets each value be edited through one shared RuleDialog. Each text view's tag
 * holds its numeric value: refreshBmi reads it, and showNumberSelector uses it as the dialog's
 * starting value. Picking a value sets the text and tag and sends a one-field modifyProfile
 * request, with the three rows disabled until the request ends. On success the returned user is
 * saved; on error the stored user is reloaded. Both paths recompute BMI.
 */
package com.dorrerio.heart.partner.uis.activities.user;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.dialogs.RuleDialog;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class MyIndexActivity extends BaseSwipeBackActivity {

    TextView tvHeight;
    TextView tvWeight;
    TextView tvWaistline;
    TextView tvBmi;
    LinearLayout llHeight;
    LinearLayout llWeight;
    LinearLayout llWaistline;
    private RuleDialog<TextView> heightDialog;
    /**
     * A reused request body that is cleared before each put, so every request carries only the
     * field just picked.
     */
    private Map<String, Object> mapStr = new HashMap<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_index;
    }

    @Override
    protected String getTitleText() {
        return "我的指标";
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        refreshBmi(DataSharedPreferences.getUserBean());
    }

    /**
     * Given a user, it fills the texts and tags from it first; given null, it keeps the existing
     * tags, so BMI reflects the values picked in the dialog. The stored waistline is divided by
     * 10, so 825 shows as 82.5cm and is tagged as a Float.
     */
    private void refreshBmi(UserEntity userBean) {
        if (userBean != null) {
            tvHeight.setText(String.format("%scm", userBean.getHeight()));
            tvHeight.setTag(userBean.getHeight());
            tvWeight.setText(String.format("%skg", userBean.getWeight()));
            tvWeight.setTag(userBean.getWeight());
            tvWaistline.setText(String.format("%scm", userBean.getWaistline() / 10f));
            tvWaistline.setTag(userBean.getWaistline() / 10f);
        }
        // BMI needs both the height and weight tags, and if either is missing the BMI text is
        // cleared.
        if (tvHeight.getTag() == null) {
            tvBmi.setText("");
            return;
        }
        if (tvWeight.getTag() == null) {
            tvBmi.setText("");
            return;
        }
        double weight = (int) tvWeight.getTag();
        double height = (int) tvHeight.getTag();
        // BMI is weight divided by height in metres squared; for example, 70 and 175 give 70 /
        // 1.75² ≈ 22.86.
        tvBmi.setText(CommonUtil.getMayTwoFloat(weight / (Math.pow(height / 100, 2))));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_height:
                showNumberSelector(tvHeight, "身高", "cm");
                break;
            case R.id.ll_weight:
                showNumberSelector(tvWeight, "体重", "kg");
                break;
            case R.id.ll_waistline:
                showNumberSelector(tvWaistline, "腰围", "cm");
                break;
        }
    }

    private void showNumberSelector(TextView view, String title, String unit) {
        // The dialog is built once and shared by all three rows, and its listener tells them apart
        // by the id of the view it receives.
        if (heightDialog == null) {
            heightDialog = new RuleDialog<>(this, new RuleDialog.OnRuleSelectListener<TextView>() {
                @Override
                public void onSelected(TextView view, int selected) {
                    String tag = null;
                    switch (view.getId()) {
                        case R.id.tv_height:
                            view.setText(String.format("%scm", selected));
                            tag = "height";
                            break;
                        case R.id.tv_weight:
                            view.setText(String.format("%skg", selected));
                            tag = "weight";
                            break;
                        case R.id.tv_waistline:
                            view.setText(String.format("%scm", selected));
                            tag = "waistline";
                            break;
                    }
                    mapStr.clear();
                    mapStr.put(tag, selected);
                    modifyProfile(mapStr);
                    // The tag changes after the request is sent, so the next dialog opens at the
                    // picked value even if the request later fails and the stored user is
                    // reloaded.
                    view.setTag(selected);
                }
            });
        }
        // the waistline tag may hold a Float
        int selected = view.getTag() == null ? 160 : ((Number) view.getTag()).intValue();
        // A view without a tag opens the dialog at 160, and a waistline tag of 82.5 starts it at
        // 82 because intValue truncates.
        heightDialog.show(view, title, unit, selected);
    }

    private void modifyProfile(Map<String, Object> parmas) {
        // The rows are disabled before the request so a second pick cannot be sent while one is
        // pending, and both callbacks enable them again.
        setUiEnable(false);
        showProgressDialog(R.string.wait);
        NetService.getInstance().modifyProfile(parmas)
                .compose(this.<UserEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<UserEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                        setUiEnable(true);
                        refreshBmi(DataSharedPreferences.getUserBean());
                    }

                    @Override
                    protected void onResultNext(UserEntity data) {
                        hideProgress();
                        DataSharedPreferences.saveUserBean(data);
                        setUiEnable(true);
                        // Passing null keeps the tags on screen and only recomputes BMI from them.
                        refreshBmi(null);
                    }
                });
    }

    private void setUiEnable(boolean enable) {
        llHeight.setEnabled(enable);
        llWeight.setEnabled(enable);
        llWaistline.setEnabled(enable);
    }
}

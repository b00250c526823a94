/*
 * Lets the user record weight or waistline. onRefresh fetches the current values and targets and
 * fills the text and image views. Each punch-in button opens one shared PunchInDialog with a fixed
 * list of choices. A choice goes to requestPunchIn, which submits it and calls onRefresh on
 * success so the screen shows the new value. punchInTime is set only in getTitleText, from the
 * intent, and both requests send it.
 */
package com.dorrerio.heart.partner.uis.activities.task;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.WeightPunchinEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.dialogs.PunchInDialog;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

public class WightPunchInActivity extends BaseStateRefreshingActivity {
    /**
     * Assigned by WightPunchInActivity_ViewBinding and set back to null by its unbind.
     */
    TextView tvWeightNum;
    TextView tvWightAim;
    TextView tvWaistlineNum;
    TextView tvWaistlineAim;
    TextView tv_step;
    ImageView iv_step;
    TextView tv_waist;
    ImageView iv_waist;

    /**
     * Read from the value_1 extra, defaulting to 0 when the extra is missing.
     */
    private long punchInTime;

    @Override
    protected String getTitleText() {
        punchInTime = getIntent().getLongExtra("value_1", 0);
        return "减肥";
    }

    /**
     * Built on the first tap of each button and kept for the activity's lifetime, so repeat taps
     * reuse the same list.
     */
    private List<String> weightItems;
    private List<String> waistItems;

    public void onViewClicked(View view) {
        // A tap that beFastClick reports as too fast is ignored.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_punchin_weight:
                if (weightItems == null) {
                    weightItems = new ArrayList<>();
                    // Covers 20 to 149 inclusive: 130 entries from "20kg" to "149kg".
                    for (int i = 20; i < 150; i++) {
                        weightItems.add(String.format("%skg", i));
                    }
                }
                // The enum name is passed as the dialog's type, and the unit is shown alongside
                // the choices.
                showPunchInDialog(Constants.PunchInType.WEIGHT.name(), "kg", weightItems);
                break;
            case R.id.tv_punchin_waist:
                if (waistItems == null) {
                    waistItems = new ArrayList<>();
                    // Covers 30 to 229 inclusive: 200 entries from "30cm" to "229cm".
                    for (int i = 30; i < 230; i++) {
                        waistItems.add(String.format("%scm", i));
                    }
                }
                showPunchInDialog(Constants.PunchInType.WAIST.name(), "cm", waistItems);
                break;
        }
    }

    private PunchInDialog punchInDialog;

    private void showPunchInDialog(String type, final String unit, List<String> items) {
        // One dialog is created and reused for both weight and waist; show supplies the type, unit
        // and list on each call.
        if (punchInDialog == null) {
            punchInDialog = new PunchInDialog(this, new PunchInDialog.OnAlcoholConsumptionListener() {
                @Override
                public void onSelected(String type, int value) {
                    // The listener's own type parameter shadows showPunchInDialog's type, so the
                    // submitted type is whatever the dialog reports.
                    requestPunchIn(type, value);
                }
            });
        }
        punchInDialog.show(type, unit, items);
    }

    private void requestPunchIn(String type, int value) {
        // Both callbacks hide the progress dialog, so it closes whether the submit succeeds or
        // fails.
        showProgressDialog(R.string.wait);
        NetService.getInstance().submitWeightData(type, value, punchInTime)
                .compose(this.<JsonElement>bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        hideProgress();
                        showToast(e.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        // Reloads everything from the server rather than updating the views
                        // locally.
                        onRefresh();
                    }
                });
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_wight_punchin;
    }

    @Override
    public void onRefresh() {
        NetService.getInstance().weightPunchIn(punchInTime)
                .compose(this.<WeightPunchinEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<WeightPunchinEntity>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        // Failure ends the refresh with 3 and toasts the server's message, while
                        // the views keep their old text.
                        loadingComplete(3);
                        showToast(e.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(WeightPunchinEntity data) {
                        // Weights are divided by 1000 and waists by 10 before display. For
                        // example, weight 65000 with target 60000 shows "65/60", and waist 800
                        // shows 80 cm.
                        tvWeightNum.setText(String.format("%s/%s",
                                data.getWeight() / 1000, data.getWeightAim() / 1000));
                        tvWightAim.setText(String.format("当前目标%skg", data.getWeightAim() / 1000));
                        tvWaistlineNum.setText(String.format("%s/%s",
                                data.getWaist() / 10, data.getWaistAim() / 10));
                        tvWaistlineAim.setText(String.format("当前目标%scm", data.getWaistAim() / 10));

                        tv_step.setText(String.format("%s kg", data.getWeight() / 1000));
                        // A weight of 0 hides the text and shows the image instead; the waist pair
                        // below follows the same rule.
                        tv_step.setVisibility(data.getWeight() == 0 ? View.GONE : View.VISIBLE);
                        iv_step.setVisibility(data.getWeight() == 0 ? View.VISIBLE : View.GONE);

                        tv_waist.setText(String.format("%s cm", data.getWaist() / 10));
                        tv_waist.setVisibility(data.getWaist() == 0 ? View.GONE : View.VISIBLE);
                        iv_waist.setVisibility(data.getWaist() == 0 ? View.VISIBLE : View.GONE);
                        loadingComplete(0);
                    }
                });
    }
}

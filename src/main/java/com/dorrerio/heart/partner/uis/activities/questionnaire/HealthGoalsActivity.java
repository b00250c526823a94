/*
 * Shows the user's health goals. Each refresh fetches a HealthGoalsEntity from NetService and
 * writes, for each area, a progress bar, a proportion, the current reading and the target into
 * views that HealthGoalsActivity_ViewBinding binds. The areas are blood pressure, waist and BMI,
 * LDL-C, blood sugar, smoking and alcohol. A failed request leaves the views as they were. Tapping
 * a section header opens the blood pressure history or a punch-in screen, and the punch-in screens
 * are handed the time of the tap.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.HealthGoalsEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.activities.history.HistoryActivity;
import com.dorrerio.heart.partner.uis.activities.task.SmokePunchInActivity;
import com.dorrerio.heart.partner.uis.activities.task.WightPunchInActivity;
import com.dorrerio.heart.partner.uis.activities.task.WinePunchInActivity;
import com.dorrerio.heart.partner.uis.widgets.NormalProgressView;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import butterknife.BindView;
import butterknife.OnClick;

public class HealthGoalsActivity extends BaseStateRefreshingActivity {

    /**
     * Blood pressure card. The frame wraps the progress bar so the whole bar can be hidden when
     * there is no reading.
     */
    @BindView(R.id.fl_progress_blood)
    FrameLayout flProgressBlood;
    @BindView(R.id.progress_blood)
    NormalProgressView progressBlood;
    @BindView(R.id.tv_percentage_blood)
    TextView tvPercentageBlood;
    @BindView(R.id.tv_current_blood)
    TextView tvCurrentBlood;
    @BindView(R.id.tv_target_blood)
    TextView tvTargetBlood;
    /**
     * Waist card. It shares its proportion with the obesity figure and also shows BMI.
     */
    @BindView(R.id.np_waist)
    NormalProgressView npWaist;
    @BindView(R.id.tv_per_waist)
    TextView tvPerWaist;
    @BindView(R.id.tv_waist)
    TextView tvWaist;
    @BindView(R.id.tv_target_waist)
    TextView tvTargetWaist;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.tv_target_bmi)
    TextView tvTargetBmi;
    @BindView(R.id.npv_ldlc)
    NormalProgressView npvLdlc;
    @BindView(R.id.tv_per_ldlc)
    TextView tvPerLdlc;
    @BindView(R.id.tv_ldlc)
    TextView tvLdlc;
    @BindView(R.id.tv_target_ldlc)
    TextView tvTargetLdlc;
    /**
     * Blood sugar card. Besides the proportion it holds three current/target pairs: hemoglobin,
     * fasting and after-meal readings.
     */
    @BindView(R.id.np_blood_sugar)
    NormalProgressView npBloodSugar;
    @BindView(R.id.tv_current_blood_sugar)
    TextView tvCurrentBloodSugar;
    @BindView(R.id.tv_blood_sugar)
    TextView tvBloodSugar;
    @BindView(R.id.tv_target_blood_sugar)
    TextView tvTargetBloodSugar;
    @BindView(R.id.tv_empty_blood_sugar)
    TextView tvEmptyBloodSugar;
    @BindView(R.id.tv_empty_target_blood_sugar)
    TextView tvEmptyTargetBloodSugar;
    @BindView(R.id.tv_after_blood_sugar)
    TextView tvAfterBloodSugar;
    @BindView(R.id.tv_target_after_blood_sugar)
    TextView tvTargetAfterBloodSugar;
    @BindView(R.id.np_up_smoking)
    NormalProgressView npUpSmoking;
    @BindView(R.id.tv_percentage_up_smoking)
    TextView tvPercentageUpSmoking;
    @BindView(R.id.tv_current_up_smoking)
    TextView tvCurrentUpSmoking;
    @BindView(R.id.tv_target_up_smoking)
    TextView tvTargetUpSmoking;
    /**
     * Alcohol card. It has one proportion and separate current/target pairs for beer, liquor and
     * red wine.
     */
    @BindView(R.id.npv_alcohol)
    NormalProgressView npvAlcohol;
    @BindView(R.id.tv_per_alcohol)
    TextView tvPerAlcohol;
    @BindView(R.id.tv_beer)
    TextView tvBeer;
    @BindView(R.id.tv_target_beer)
    TextView tvTargetBeer;
    @BindView(R.id.tv_liquor)
    TextView tvLiquor;
    @BindView(R.id.tv_target_liquor)
    TextView tvTargetLiquor;
    @BindView(R.id.tv_red_wine)
    TextView tvRedWine;
    @BindView(R.id.tv_target_red_wine)
    TextView tvTargetRedWine;

    /**
     * This layout must contain every id bound above and every clicked id. If one is missing, the
     * binding constructor throws when the screen opens.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_health_goals;
    }

    @Override
    protected String getTitleText() {
        return "健康目标";
    }

    /**
     * Nothing is added here. Loading happens through the base class calling onRefresh.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // compose(bindLifeCycle()) passes the request through the base class's lifecycle binding
        // before subscribing, and the callback then splits the result into error and success
        // paths.
        NetService.getInstance().healthGoals()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<HealthGoalsEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On failure the message is shown and 3 goes to loadingComplete. The
                        // success path passes 0, so the base class can tell the two outcomes
                        // apart.
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(HealthGoalsEntity data) {
                        // The views are filled before loadingComplete. This way the content is
                        // already in place when the base class changes the screen state.
                        updateUI(data);
                        loadingComplete(0);
                    }
                });
    }

    /**
     * Every number is turned into text with "%s", which prints it the way String.valueOf would.
     * Each progress view gets its proportion divided by 100, while the matching text shows the
     * proportion undivided.
     */
    private void updateUI(HealthGoalsEntity data) {
        progressBlood.setPercent(data.getProportionBloodPressure()/ 100);
        tvPercentageBlood.setText(String.format("%s", data.getProportionBloodPressure()));
        // The reading is written first and then overwritten when both values are zero. For
        // example, systolic 0 and diastolic 0 would show "0/0", so the frame is hidden and a fixed
        // message is shown instead. A single zero, as in 0/80, still shows as is.
        tvCurrentBlood.setText(String.format("%s/%s", data.getSystolicBlood(), data.getDiastolicBlood()));
        if(data.getSystolicBlood()==0&&data.getDiastolicBlood()==0){
            flProgressBlood.setVisibility(View.GONE);
            tvCurrentBlood.setText(String.format("%s", "尚未测量血压"));
        } else{
            flProgressBlood.setVisibility(View.VISIBLE);
        }
        // The target is written whether or not a reading exists, so the card keeps its goal even
        // while the bar is hidden.
        tvTargetBlood.setText(String.format("%s/%s", data.getTargetSystolicBlood(), data.getTargetDiastolicBlood()));
        npWaist.setPercent(data.getProportionObesity()/ 100);
        tvPerWaist.setText(String.format("%s", data.getProportionObesity()));
        // Both current and target waist go through the same division by 10, so the two figures
        // stay on one scale.
        tvWaist.setText(String.format("%s", data.getWaist() / 10));
        tvTargetWaist.setText(String.format("%s", data.getTargetWaist() / 10));
        tvBmi.setText(String.format("%s", data.getBmi()));
        tvTargetBmi.setText(String.format("%s", data.getTargetBmi()));
        npvLdlc.setPercent(data.getProportionLdlc()/ 100);
        tvPerLdlc.setText(String.format("%s", data.getProportionLdlc()));
        tvLdlc.setText(String.format("%s", data.getLdlc()));
        tvTargetLdlc.setText(String.format("%s", data.getTargetLdlc()));
        npBloodSugar.setPercent(data.getProportionBloodSugar()/ 100);
        // Despite its name, this view shows the blood sugar proportion. The readings themselves go
        // to the views below.
        tvCurrentBloodSugar.setText(String.format("%s", data.getProportionBloodSugar()));
        tvBloodSugar.setText(String.format("%s", data.getHemoglobin()));
        tvTargetBloodSugar.setText(String.format("%s", data.getTargetHemoglobin()));
        tvEmptyBloodSugar.setText(String.format("%s", data.getEmptyBloodSugar()));
        tvEmptyTargetBloodSugar.setText(String.format("%s", data.getTargetEmptyBloodSugar()));
        tvAfterBloodSugar.setText(String.format("%s", data.getPostprandialBloodGlucose()));
        tvTargetAfterBloodSugar.setText(String.format("%s", data.getTargetPostprandialBloodGlucose()));
        npUpSmoking.setPercent(data.getProportionSmoking()/ 100);
        tvPercentageUpSmoking.setText(String.format("%s", data.getProportionSmoking()));
        tvCurrentUpSmoking.setText(String.format("%s", data.getSmokingNumber()));
        tvTargetUpSmoking.setText(String.format("%s", data.getTargetSmokingNumber()));
        npvAlcohol.setPercent(data.getProportionWine()/ 100);
        tvPerAlcohol.setText(String.format("%s", data.getProportionWine()));
        tvBeer.setText(String.format("%s", data.getBeer()));
        tvTargetBeer.setText(String.format("%s", data.getTargetBeer()));
        // The liquor view takes the entity's white wine figures.
        tvLiquor.setText(String.format("%s", data.getWhiteWine()));
        tvTargetLiquor.setText(String.format("%s", data.getTargetWhiteWine()));
        tvRedWine.setText(String.format("%s", data.getRedWine()));
        tvTargetRedWine.setText(String.format("%s", data.getTargetRedWine()));
    }

    /**
     * Only the pressure header opens a screen without the bundle. An id not listed in the switch
     * falls through and does nothing.
     */
    @OnClick({R.id.tv_pressure, R.id.tv_obesity, R.id.tv_smoking, R.id.tv_alcohol})
    public void onViewClicked(View view) {
        // value_1 gives the punch-in screens today, as TaskFragment gives them its day.
        Bundle bundle = new Bundle();
        // The time is read at the moment of the click, not when the screen loaded, so a screen
        // left open past midnight sends the new day.
        bundle.putLong("value_1", System.currentTimeMillis());
        switch (view.getId()) {
            case R.id.tv_pressure:
                startActivity(HistoryActivity.class);
                break;
            case R.id.tv_obesity:
                startActivity(WightPunchInActivity.class, bundle);
                break;
            case R.id.tv_smoking:
                startActivity(SmokePunchInActivity.class, bundle);
                break;
            case R.id.tv_alcohol:
                startActivity(WinePunchInActivity.class, bundle);
                break;
        }
    }

    /**
     * The status bar is given the white color and switched to light mode, which uses dark icons,
     * so the icons stay visible on the white bar.
     */
    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(HealthGoalsActivity.this, ContextCompat.getColor(HealthGoalsActivity.this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }
}

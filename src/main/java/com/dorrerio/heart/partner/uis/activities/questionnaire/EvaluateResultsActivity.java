/*
 * Shows the result of a risk questionnaire for the record whose id arrives in the launching
 * intent, filling a radar chart, 10- and 30-year risk panels, current-versus-target indicator rows
 * and several tag lists. init reads the id and tints the whole window, and every onResume asks the
 * base refreshing activity to refresh. onRefresh requests home-page info for that id and, on
 * success, stores the user profile and questionnaire info in fields before calling updateUI, which
 * reads both without null checks. Clicks either open the questionnaire again or post an event and
 * close this screen.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.ControlsFactorsEntity;
import com.dorrerio.heart.partner.entities.EventEntity;
import com.dorrerio.heart.partner.entities.HomePageInfoEntity;
import com.dorrerio.heart.partner.entities.QuestionnaireInfoEntity;
import com.dorrerio.heart.partner.entities.UserProfileEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.widgets.LabelClickRadarChart;
import com.dorrerio.heart.partner.uis.widgets.RiskFactorsLinearLayout;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.ControlsFactorsChartUtils;
import com.dorrerio.heart.partner.utils.DiseaseTipsUtils;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.meetsl.scardview.SCardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

public class EvaluateResultsActivity extends BaseStateRefreshingActivity {
    /**
     * The annotated fields below are bound by ButterKnife to views in the layout returned by
     * getContentViewId.
     */
    @BindView(R.id.tv_missionstatement)
    TextView tvMissionstatement;
    @BindView(R.id.pre_v_right)
    TextView preVRight;
    @BindView(R.id.radarChart)
    LabelClickRadarChart radarChart;
    @BindView(R.id.scv_thirty)
    SCardView scvThirty;
    @BindView(R.id.tv_thirty_than)
    TextView tvThirtyThan;
    @BindView(R.id.tv_thirtyrisk)
    TextView tvThirtyrisk;
    @BindView(R.id.tv_thirtydesired)
    TextView tvThirtydesired;
    @BindView(R.id.ll_value_risk_thirty)
    LinearLayout llValueRiskThirty;
    @BindView(R.id.tv_than)
    TextView tvThan;
    @BindView(R.id.tv_tenrisk)
    TextView tvTenrisk;
    @BindView(R.id.tv_tendesired)
    TextView tvTendesired;
    @BindView(R.id.ll_ten)
    LinearLayout llTen;
    @BindView(R.id.tv_systolic_blood_above)
    TextView tvSystolicBloodAbove;
    @BindView(R.id.tv_diastolic_blood_above)
    TextView tvDiastolicBloodAbove;
    @BindView(R.id.tv_hemoglobin_above)
    TextView tvHemoglobinAbove;
    @BindView(R.id.tv_empty_bloodsugar_above)
    TextView tvEmptyBloodsugarAbove;
    @BindView(R.id.tv_postprandial_random_bloodsugar_above)
    TextView tvPostprandialRandomBloodsugarAbove;
    @BindView(R.id.tv_tc_above)
    TextView tvTcAbove;
    @BindView(R.id.tv_tg_above)
    TextView tvTgAbove;
    @BindView(R.id.tv_hdlc_above)
    TextView tvHdlcAbove;
    @BindView(R.id.tv_ldlc_above)
    TextView tvLdlcAbove;
    @BindView(R.id.tv_waistline_above)
    TextView tvWaistlineAbove;
    @BindView(R.id.tv_bmi_above)
    TextView tvBmiAbove;
    @BindView(R.id.tv_instructions)
    TextView tvInstructions;
    @BindView(R.id.tv_systolic_blood)
    TextView tvSystolicBlood;
    @BindView(R.id.tv_target_systolic_blood)
    TextView tvTargetSystolicBlood;
    @BindView(R.id.tv_diastolic_blood)
    TextView tvDiastolicBlood;
    @BindView(R.id.tv_target_diastolic_blood)
    TextView tvTargetDiastolicBlood;
    @BindView(R.id.tv_hemoglobin)
    TextView tvHemoglobin;
    @BindView(R.id.tv_target_hemoglobin)
    TextView tvTargetHemoglobin;
    @BindView(R.id.tv_empty_bloodsugar)
    TextView tvEmptyBloodsugar;
    @BindView(R.id.tv_target_empty_bloodsugar)
    TextView tvTargetEmptyBloodsugar;
    @BindView(R.id.tv_postprandial_random_bloodsugar)
    TextView tvPostprandialRandomBloodsugar;
    @BindView(R.id.tv_target_postprandial_random_bloodsugar)
    TextView tvTargetPostprandialRandomBloodsugar;
    @BindView(R.id.tv_tc)
    TextView tvTc;
    @BindView(R.id.tv_target_tc)
    TextView tvTargetTc;
    @BindView(R.id.tv_ldlc)
    TextView tvLdlc;
    @BindView(R.id.tv_target_ldlc)
    TextView tvTargetLdlc;
    @BindView(R.id.tv_tg)
    TextView tvTg;
    @BindView(R.id.tv_target_tg)
    TextView tvTargetTg;
    @BindView(R.id.tv_hdlc)
    TextView tvHdlc;
    @BindView(R.id.tv_target_hdlc)
    TextView tvTargetHdlc;
    @BindView(R.id.tv_waistline)
    TextView tvWaistline;
    @BindView(R.id.tv_target_waistline)
    TextView tvTargetWaistline;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.tv_target_bmi)
    TextView tvTargetBmi;
    @BindView(R.id.ll_all_indicators)
    LinearLayout llAllIndicators;
    @BindView(R.id.tv_healthadvice)
    TextView tvHealthadvice;
    @BindView(R.id.ll_healthadvice)
    LinearLayout llHealthadvice;
    @BindView(R.id.rv_coreFactors)
    RecyclerView rvCoreFactors;
    @BindView(R.id.ll_rv_organDamage)
    LinearLayout llRvOrganDamage;
    @BindView(R.id.rl_level)
    RiskFactorsLinearLayout rlLevel;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_present_score)
    TextView tvPresentScore;
    @BindView(R.id.ll_high_risk)
    LinearLayout llHighRisk;
    @BindView(R.id.rv_high_risk_results)
    RecyclerView rvHighRiskResults;

    /**
     * Id read from the intent extra "value_1" in init; it stays -1 when the extra is absent and is
     * sent as is with every request.
     */
    private long objectId;
    /**
     * Replaced together with userProfile on each successful response; updateUI dereferences both,
     * so neither may be read before the first onResultNext.
     */
    private QuestionnaireInfoEntity questionnaireInfo;
    private UserProfileEntity userProfile;
    @BindView(R.id.ll_hardeningdisease)
    LinearLayout llHardeningdisease;
    @BindView(R.id.rv_organDamage)
    RecyclerView rvOrganDamage;
    @BindView(R.id.rv_hardeningdisease)
    RecyclerView rvHardeningdisease;

    /**
     * Reassigned by each tag block in updateUI, so after a pass it holds only the last adapter
     * created; each RecyclerView keeps its own reference to the adapter it was given.
     */
    private MultiItemTypeAdapter<String> childadapter;
    private MultiItemTypeAdapter<String> highriskadapter;


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Read before any request is made, because onRefresh passes objectId straight to
        // gethomepageinfo.
        objectId = getIntent().getLongExtra("value_1", -1);
        preVRight.setText("重新评估");
        View decorView = getWindow().getDecorView();
        Paint paint = new Paint();
        // Row-major 4x5 matrix: red, green and alpha pass through unchanged with no offset, and
        // blue is multiplied by 0.7, so a pixel (200, 200, 200) becomes (200, 200, 140).
        ColorMatrix cm = new ColorMatrix(new float[]{//颜色按比例配置
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 0.7f, 0, 0,
                0, 0, 0, 1, 0
        });
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        // Giving the decor view a hardware layer with this paint applies the filter to everything
        // drawn in the window, not to a single view.
        decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including coming back from QuestionnaireActivity
        // after a re-evaluation, so the screen never keeps results older than the last resume.
        autoRefresh();
    }

    @Override
    public void onRefresh() {
        // Errors show the server's display message and success redraws the screen; the codes 3 and
        // 0 passed to loadingComplete tell the base class which of the two outcomes ended the
        // load.
        NetService.getInstance().gethomepageinfo(objectId).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<HomePageInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(HomePageInfoEntity entity) {
                        // Both fields are assigned before updateUI runs, which is the order
                        // updateUI needs.
                        userProfile = entity.getUserProfileEntity();
                        questionnaireInfo = entity.getQuestionnaireInfoEntity();
                        updateUI();
                        loadingComplete(0);
                    }
                });
    }

    /**
     * Rebuilds every section from userProfile and questionnaireInfo on each refresh. Each
     * section's visibility is set on every pass, so values from an earlier response do not stay
     * visible when the new one hides them.
     */
    private void updateUI() {

        rlLevel.setLevel(questionnaireInfo.getRiskLevel());

        tvTime.setText(TimeUtil.getYmdTimeItalic(questionnaireInfo.getCreateTime()));
        tvPresentScore.setText(String.format("当前得分【%s分】", userProfile.getRiskScore()));
        tvPresentScore.setTextColor(Constants.RiskLevel.getColors(questionnaireInfo.getRiskLevel()));
        // Seven entries in fixed order, each a score paired with a chart label; the radar chart
        // draws them in this order.
        List<ControlsFactorsEntity> entityList = new ArrayList<>();
        entityList.add(new ControlsFactorsEntity(DiseaseTipsUtils.getGoalSystolicBlood(userProfile.getLastSystolicBlood()), "收缩压目标"));
        entityList.add(new ControlsFactorsEntity(DiseaseTipsUtils.getGoalBloodsugar(userProfile.getLastDiastolicBlood()), "舒张压目标"));
        entityList.add(new ControlsFactorsEntity(DiseaseTipsUtils.getGoalDiastolicBlood(questionnaireInfo.getTestData().getGlycatedHemoglobin()), "血糖目标"));
        // Waistline is divided by 10 here and in the displayed tvWaistline value, while standard()
        // and evaluateStandard() receive the undivided value.
        entityList.add(new ControlsFactorsEntity(DiseaseTipsUtils.getWaist(DataSharedPreferences.getUserBean().getSex(), questionnaireInfo.getTestData().getWaistline() / 10), "腰围目标"));
        entityList.add(new ControlsFactorsEntity(DiseaseTipsUtils.getGlycatedHemoglobin(questionnaireInfo.getTestData().getLdlc()), "血脂目标"));
        // Smoking maps straight to a score with no helper: 20 for a smoker, 100 otherwise.
        entityList.add(new ControlsFactorsEntity(userProfile.isSmoke() ? 20 : 100, "吸烟目标"));
        // bmi is computed once and shared by the radar chart, the BMI shown, standard() and evaluateStandard().
        float bmi = DiseaseTipsUtils.calculateBmi(questionnaireInfo.getTestData().getWeight(), questionnaireInfo.getTestData().getHeight());
        entityList.add(new ControlsFactorsEntity(DiseaseTipsUtils.getBmi(bmi), "BMI目标"));
        // The chart colour comes from the same risk-level lookup used for the score text, so both
        // always match.
        ControlsFactorsChartUtils.getInstance(this).updateRadarChart(Constants.RiskLevel.getColors(questionnaireInfo.getRiskLevel()), radarChart, entityList, true);
        // getNoneNullStr wraps each value before "%" is appended.
        tvTenrisk.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTenRisk()) + "%");
        tvTendesired.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTenDesired()) + "%");
        tvThirtyrisk.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getThirtyRisk()) + "%");
        tvThirtydesired.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getThirtyDesired()) + "%");
        // getContent puts the percent inside a coloured font tag that Html.fromHtml renders; a
        // tenPercentValue of 35 gives "优于<font color="#17D3B1">35%</font>同龄人".
        tvThan.setText(Html.fromHtml(String.format("优于%s同龄人", getContent(questionnaireInfo.getTenPercentValue() + "%"))));
        tvThirtyThan.setText(Html.fromHtml(String.format("优于%s同龄人", getContent(questionnaireInfo.getThirtyPercentValue() + "%"))));
        // Both percentile panels are hidden only when the ten- and thirty-year values are both
        // exactly 0; any other pair shows one panel, chosen by age.
        boolean isHigh = !(questionnaireInfo.getTenPercentValue() == 0 && questionnaireInfo.getThirtyPercentValue() == 0);
        if (!isHigh) {
            llValueRiskThirty.setVisibility(View.GONE);
            llTen.setVisibility(View.GONE);
        } else {
            int itemage = TimeUtil.getAgeByBirth(DataSharedPreferences.getUserBean().getBirthday());
            // Ages above 40 get the ten-year panel and ages 40 and below get the thirty-year
            // panel; at age 41 only llTen shows, at 40 only llValueRiskThirty.
            if (itemage > 40) {
                llValueRiskThirty.setVisibility(View.GONE);
                llTen.setVisibility(View.VISIBLE);
            } else {
                llValueRiskThirty.setVisibility(View.VISIBLE);
                llTen.setVisibility(View.GONE);
            }
        }
        tvSystolicBloodAbove.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getSystolicBloodPlatform()) + "%");
        tvDiastolicBloodAbove.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getSiastolicBloodPlatform()) + "%");
        tvHemoglobinAbove.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getGlycatedHemoglobinPlatform()) + "%");
        tvEmptyBloodsugarAbove.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getEmptyBloodsugarPlatform()) + "%");
        tvPostprandialRandomBloodsugarAbove.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getPostBloodPlatform()) + "%");
        tvTcAbove.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTcPlatform()) + "%");
        tvLdlcAbove.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getLdlcPlatform()) + "%");
        tvTgAbove.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTgPlatform()) + "%");
        tvHdlcAbove.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getHdlcPlatform()) + "%");
        tvWaistlineAbove.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getWaistlinePlatform()) + "%");
        tvBmiAbove.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getBmiPlatform()) + "%");
        // Current values are formatted with %s, so they show exactly as their string form, while
        // targets go through getNoneNullStr.
        tvSystolicBlood.setText(String.format("%s", userProfile.getLastSystolicBlood()));
        tvTargetSystolicBlood.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getGoalSystolicBlood() + ""));
        tvDiastolicBlood.setText(String.format("%s", userProfile.getLastDiastolicBlood()));
        tvTargetDiastolicBlood.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getGoalDiastolicBlood() + ""));
        tvHemoglobin.setText(String.format("%s", questionnaireInfo.getTestData().getGlycatedHemoglobin()));
        tvTargetHemoglobin.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTargetGlycatedHemoglobin()));
        tvEmptyBloodsugar.setText(String.format("%s", questionnaireInfo.getTestData().getEmptyBlood()));
        tvTargetEmptyBloodsugar.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTargetEmptyBloodsugar()));
        tvPostprandialRandomBloodsugar.setText(String.format("%s", questionnaireInfo.getTestData().getPostBlood()));
        tvTargetPostprandialRandomBloodsugar.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTargetPostBlood()));
        tvTc.setText(String.format("%s", questionnaireInfo.getTestData().getTc()));
        tvTargetTc.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTargetTc()));
        tvLdlc.setText(String.format("%s", questionnaireInfo.getTestData().getLdlc()));
        tvTargetLdlc.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTargetLdlc()));
        tvTg.setText(String.format("%s", questionnaireInfo.getTestData().getTg()));
        tvTargetTg.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTargetTg()));
        tvHdlc.setText(String.format("%s", questionnaireInfo.getTestData().getHdlc()));
        tvTargetHdlc.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTargetHdlc()));
        tvWaistline.setText(String.format("%s", questionnaireInfo.getTestData().getWaistline() / 10));
        // The cast drops the fraction for display only, so a BMI of 23.9 shows as 23, while the
        // chart and both standard calls get the full float.
        tvBmi.setText(String.format("%s", (int) bmi));
        tvTargetBmi.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTargetBmi()));
        // state is a list joined with "、"; each piece becomes one tag. When it is empty the
        // container is hidden here, though the state3 block below may show it again.
        String state = DiseaseTipsUtils.getstate(userProfile);
        if (!TextUtils.isEmpty(state)) {
            llRvOrganDamage.setVisibility(View.VISIBLE);
            String[] arr = state.split("、");
            // A new layout manager is made on every refresh because updateUI runs once per
            // response; tags wrap onto new rows and are packed from the start edge.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rvCoreFactors.setLayoutManager(flexboxLayoutManager);
            childadapter = getChildLabelAdapter();
            // Arrays.asList gives a fixed-size list backed by the split array, which is set as the
            // adapter's items.
            childadapter.setmItems(Arrays.asList(arr));
            rvCoreFactors.setAdapter(childadapter);
        } else {
            llRvOrganDamage.setVisibility(View.GONE);
        }
        // Built from five history flags; the same string feeds the tags in rvHardeningdisease and,
        // for risk levels outside the three named ones, the tags in rvHighRiskResults.
        String state2 = DiseaseTipsUtils.gesHighRisk(questionnaireInfo.getTestData().isAnginaPector(), questionnaireInfo.getTestData().isMyocardialInfarction(), questionnaireInfo.getTestData().isCoronaryRevascularization(),
                questionnaireInfo.getTestData().isCerebralIschemia(), questionnaireInfo.getTestData().isRevascularization());
        if (!TextUtils.isEmpty(state2)) {
            llHardeningdisease.setVisibility(View.VISIBLE);
            String[] arr = state2.split("、");
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rvHardeningdisease.setLayoutManager(flexboxLayoutManager);
            childadapter = getChildLabelAdapter();
            childadapter.setmItems(Arrays.asList(arr));
            rvHardeningdisease.setAdapter(childadapter);
        } else {
            llHardeningdisease.setVisibility(View.GONE);
        }
        DiseaseTipsUtils.standard(
                DataSharedPreferences.getUserBean().getSex(),
                userProfile.getLastSystolicBlood(),
                userProfile.getLastDiastolicBlood(),
                questionnaireInfo.getTestData().getGlycatedHemoglobin(),
                questionnaireInfo.getTestData().getWaistline(),
                questionnaireInfo.getTestData().getLdlc(), userProfile.isSmoke(), bmi);

        // state3 comes from four organ-damage flags and fills rvOrganDamage, which sits inside the
        // same container as rvCoreFactors.
        String state3 = DiseaseTipsUtils.gesOrganDamage(questionnaireInfo.getTestData().isLeftHypertrophy(),
                questionnaireInfo.getTestData().isAtheromatousPlaque(), questionnaireInfo.getTestData().isBloodPressure(), questionnaireInfo.getTestData().isPulseVelocity());
        DiseaseTipsUtils.gesOrganDamagec( questionnaireInfo.getTestData().isLeftHypertrophy(),
                questionnaireInfo.getTestData().isAtheromatousPlaque(), questionnaireInfo.getTestData().isBloodPressure(), questionnaireInfo.getTestData().isPulseVelocity());
        // This block writes llRvOrganDamage again, the same container the state branch above set.
        // The container is therefore hidden only when both state and state3 are empty, while
        // rvCoreFactors keeps whatever adapter it was given.
        if (!TextUtils.isEmpty(state3)) {
            llRvOrganDamage.setVisibility(View.VISIBLE);
            String[] arr = state3.split("、");
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rvOrganDamage.setLayoutManager(flexboxLayoutManager);
            childadapter = getChildLabelAdapter();
            childadapter.setmItems(Arrays.asList(arr));
            rvOrganDamage.setAdapter(childadapter);
        } else if (TextUtils.isEmpty(state)) {
            llRvOrganDamage.setVisibility(View.GONE);
        }

        // The LOW, MIDDLE and HIGH levels all hide the extra panel; any other string, or a null
        // level, since TextUtils.equals on null is false, shows it.
        if (TextUtils.equals(questionnaireInfo.getRiskLevel(), Constants.RiskLevel.LOW_RISK.name())) {
            llHighRisk.setVisibility(View.GONE);
        } else if (TextUtils.equals(questionnaireInfo.getRiskLevel(), Constants.RiskLevel.MIDDLE_RISK.name())) {
            llHighRisk.setVisibility(View.GONE);
        } else if (TextUtils.equals(questionnaireInfo.getRiskLevel(), Constants.RiskLevel.HIGH_RISK.name())) {
            llHighRisk.setVisibility(View.GONE);
        } else {
            llHighRisk.setVisibility(View.VISIBLE);
            // In that case the state2 tags move from llHardeningdisease into llHighRisk, so the
            // same list is never shown twice.
            llHardeningdisease.setVisibility(View.GONE);
            // When state2 is empty the panel is still shown, and rvHighRiskResults keeps whatever
            // adapter an earlier refresh gave it.
            if (!TextUtils.isEmpty(state2)) {
                String[] arr = state2.split("、");
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
                flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                rvHighRiskResults.setLayoutManager(flexboxLayoutManager);
                highriskadapter = getHighRiskAdapter();
                highriskadapter.setmItems(Arrays.asList(arr));
                rvHighRiskResults.setAdapter(highriskadapter);
            }
        }

        // The instruction text uses the same inputs as standard() plus the risk level, with the
        // raw waistline and the unrounded bmi.
        tvInstructions.setText(DiseaseTipsUtils.evaluateStandard(questionnaireInfo.getRiskLevel(), DataSharedPreferences.getUserBean().getSex(), userProfile.getLastSystolicBlood()
                , userProfile.getLastDiastolicBlood(), questionnaireInfo.getTestData().getGlycatedHemoglobin()
                , questionnaireInfo.getTestData().getWaistline(), questionnaireInfo.getTestData().getLdlc(), userProfile.isSmoke(), bmi));
    }

    /**
     * tv_missionstatement posts an EventEntity with code 4002 on the default EventBus before
     * finishing, so subscribers get it while this screen closes. pre_v_right opens the
     * questionnaire without finishing this activity, and the refresh in onResume then shows the
     * new result on return.
     */
    @OnClick({R.id.pre_v_right, R.id.tv_missionstatement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_missionstatement:
                EventBus.getDefault().post(new EventEntity(4002));
                finish();
                break;
            case R.id.pre_v_right:
                startActivity(QuestionnaireActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_evaluate_results;
    }


    @Override
    protected String getTitleText() {
        return "风险评估结果";
    }

    /**
     * Tag adapter for the high-risk list: it uses the tag_choose_item2 row and writes each string
     * into tv_tags. It starts empty, and callers fill it through setmItems before attaching it.
     */
    protected MultiItemTypeAdapter<String> getHighRiskAdapter() {
        return new BaseAdapter<String>(this, R.layout.tag_choose_item2, new ArrayList<>()) {
            @Override
            protected void convert(CommonHolder holder, String model, int position) {
                holder.setText(R.id.tv_tags, model);
            }
        };
    }

    /**
     * Same binding as getHighRiskAdapter but with the tag_choose_item row; it is used for the
     * core-factor, hardening-disease and organ-damage lists.
     */
    protected MultiItemTypeAdapter<String> getChildLabelAdapter() {
        return new BaseAdapter<String>(this, R.layout.tag_choose_item, new ArrayList<>()) {
            @Override
            protected void convert(CommonHolder holder, String model, int position) {
                holder.setText(R.id.tv_tags, model);
            }
        };
    }

    /**
     * The value is put into the markup unchanged, so the caller must pass text that is fine inside
     * HTML; the fixed colour sets off the percent from the rest of the sentence.
     */
    private String getContent(String value) {
        return "<font color=\"" + "#17D3B1" + "\">" + value + "</font>";
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }
}

/*
 * Shows the home screen: a greeting, a risk score, a risk gauge, a radar chart of control factors,
 * the latest measurement card and a set of navigation shortcuts. onRefresh requests the home-page
 * data and stores its profile and questionnaire parts in fields, then updateUI and setview fill
 * every view from those fields. The view fields are assigned by HomepageFragment_ViewBinding,
 * which also routes taps to onViewClicked. An EventBus subscription registered in init and
 * released in onDestroy triggers a new refresh when an event of type 4001 arrives.
 */
package com.dorrerio.heart.partner.uis.fragments.main;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.ControlsFactorsEntity;
import com.dorrerio.heart.partner.entities.EventEntity;
import com.dorrerio.heart.partner.entities.HomePageInfoEntity;
import com.dorrerio.heart.partner.entities.QuestionnaireInfoEntity;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.entities.UserProfileEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.activities.history.HistoryActivity;
import com.dorrerio.heart.partner.uis.activities.questionnaire.EvaluateResultsActivity;
import com.dorrerio.heart.partner.uis.activities.questionnaire.HealthGoalsActivity;
import com.dorrerio.heart.partner.uis.activities.questionnaire.QuestionnaireActivity;
import com.dorrerio.heart.partner.uis.activities.questionnaire.ToReviewActivity;
import com.dorrerio.heart.partner.uis.activities.user.ProfileActivity;
import com.dorrerio.heart.partner.uis.dialogs.AnnotationPupupWindow;
import com.dorrerio.heart.partner.uis.widgets.LabelClickRadarChart;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.ControlsFactorsChartUtils;
import com.dorrerio.heart.partner.utils.DiseaseTipsUtils;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshFragment;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.meetsl.scardview.SCardView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class HomepageFragment extends BaseStateRefreshFragment {
    /**
     * View references filled by HomepageFragment_ViewBinding; they are null before binding and are
     * set back to null by its unbind.
     */
    LinearLayout llHeader;
    TextView tvName;
    ImageView ivUserPhoto;
    TextView tvUserState;
    TextView tvPresentScore;
    TextView tvRiskWarning;
    TextView tvOverallRisk;
    ImageView ivRiskType;
    TextView tvRiskType;
    ImageView ivPointer;
    TextView tvInstructions;
    LabelClickRadarChart radarChart;
    TextView tvTenrisk;
    TextView tvTendesired;
    TextView tvThirtyrisk;
    TextView tvThirtydesired;
    TextView tvSystolicblood;
    TextView tvDiastolicblood;
    TextView tvHeartRate;
    TextView tvUpdataTime;
    SCardView svMeasurement;
    LinearLayout llGreater;
    LinearLayout llLess;
    TextView tvGreaterTenrisk;
    TextView tvGreaterTendesired;
    SCardView scvOrganDamage;
    /**
     * Kept so the next updateUI can cancel a gauge animation that is still running before starting
     * a new one.
     */
    private ValueAnimator objanimator;
    /**
     * Both set together by a successful onRefresh; updateUI and setview read them without checks,
     * so those methods must only run after that assignment.
     */
    private UserProfileEntity userProfile;
    private QuestionnaireInfoEntity questionnaireInfo;


    /**
     * Registers for events, adjusts the header and maps radar label taps to screens.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        StatusBarUtil.setHeadViewPaddingNoInit(getActivity(), llHeader);

        // The labels compared here are the same strings updateUI puts into the chart list, so
        // renaming one side without the other silently disables that tap; labels not listed do
        // nothing.
        radarChart.setOnLabelClickListener((entryIndex, label) -> {
            switch (label) {
                case "收缩压":
                case "舒张压":
                    startActivity(HistoryActivity.class);
                    break;
                case "血糖":
                case "腰围":
                case "血脂":
                case "吸烟":
                case "BMI":
                    startActivity(HealthGoalsActivity.class);
                    break;
            }
        });
    }


    /**
     * Re-reads the stored user on every resume, so a changed nickname or avatar appears on return
     * to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        UserEntity userBean = DataSharedPreferences.getUserBean();
        if (null != userBean) {
            // With an empty nickname only the CommonUtil.showtime() text is shown; otherwise a
            // full-width comma and the nickname are appended after it.
            tvName.setText(String.format("%s%s", CommonUtil.showtime(), TextUtils.isEmpty(DataSharedPreferences.getUserBean().getNickName()) ? "" : "，" + DataSharedPreferences.getUserBean().getNickName()));
            GlideUtils.loadAvatarImage(getContext(), userBean.getAvatarUrl(), ivUserPhoto);
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home;
    }

    /**
     * Fetches the home-page data; the request is bound to the fragment lifecycle, so it is dropped
     * if the fragment goes away first.
     */
    @Override
    public void onRefresh() {
        NetService.getInstance().gethomepageinfo(-1L)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<HomePageInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(HomePageInfoEntity data) {
                        // Fields are assigned before updateUI because updateUI and setview read
                        // them directly; loadingComplete runs only after the views are filled.
                        userProfile = data.getUserProfileEntity();
                        questionnaireInfo = data.getQuestionnaireInfoEntity();
                        updateUI();
                        loadingComplete(0);
                    }
                });

    }

    /**
     * Fills every data view from userProfile and questionnaireInfo and starts the gauge animation;
     * setview is called from the risk-level switch to apply the score band.
     */
    private void updateUI() {
        // When DiseaseTipsUtils.getstate returns an empty string the fixed fallback text is shown
        // instead.
        tvUserState.setText(String.format("你目前的状态：%s", DiseaseTipsUtils.getstate(userProfile).length() >= 1 ? DiseaseTipsUtils.getstate(userProfile) : "良好，请继续保持"));
        tvPresentScore.setText(String.format("当前得分【%s分】", userProfile.getRiskScore()));

        // Age strictly over 40 shows only the ten-year pair; age 40 or less shows the ten- and
        // thirty-year pairs, e.g. an age of 40 takes the else branch.
        int ageByBirth = TimeUtil.getAgeByBirth(DataSharedPreferences.getUserBean().getBirthday());
        if (ageByBirth > 40) {
            llGreater.setVisibility(View.VISIBLE);
            llLess.setVisibility(View.GONE);
            tvGreaterTenrisk.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTenRisk()) + "%");
            tvGreaterTendesired.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTenDesired()) + "%");
        } else {
            llGreater.setVisibility(View.GONE);
            llLess.setVisibility(View.VISIBLE);
            tvTenrisk.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTenRisk()) + "%");
            tvTendesired.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTenDesired()) + "%");
            tvThirtyrisk.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getThirtyRisk()) + "%");
            tvThirtydesired.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getThirtyDesired()) + "%");
        }

        // A last systolic value of 0 is treated as no measurement and hides the whole measurement
        // card.
        if (userProfile.getLastSystolicBlood() != 0) {
            svMeasurement.setVisibility(View.VISIBLE);
            tvSystolicblood.setText(String.format("%s", userProfile.getLastSystolicBlood()));
            tvDiastolicblood.setText(String.format("%s", userProfile.getLastDiastolicBlood()));
            tvHeartRate.setText(String.format("%s", userProfile.getLastHeartRate()));
            tvUpdataTime.setText(String.format("最近一次更新数据：%s", TimeUtil.getAllTimeItalic(userProfile.getLastMeasureTime())));
        } else {
            svMeasurement.setVisibility(View.GONE);
        }


        // Seven radar entries, each a score paired with a label; the label strings must match the
        // cases in the listener set in init.
        ArrayList<ControlsFactorsEntity> list = new ArrayList<>();
        list.add(new ControlsFactorsEntity(DiseaseTipsUtils.getGoalSystolicBlood(userProfile.getLastSystolicBlood()), "收缩压"));
        list.add(new ControlsFactorsEntity(DiseaseTipsUtils.getGoalBloodsugar(userProfile.getLastDiastolicBlood()), "舒张压"));
        list.add(new ControlsFactorsEntity(DiseaseTipsUtils.getGoalDiastolicBlood(questionnaireInfo.getTestData().getGlycatedHemoglobin()), "血糖"));
        list.add(new ControlsFactorsEntity(DiseaseTipsUtils.getWaist(DataSharedPreferences.getUserBean().getSex(), questionnaireInfo.getTestData().getWaistline() / 10), "腰围"));
        list.add(new ControlsFactorsEntity(DiseaseTipsUtils.getGlycatedHemoglobin(questionnaireInfo.getTestData().getLdlc()), "血脂"));
        // Smoking has no measured value, so a smoker gets a fixed 20 and a non-smoker 100.
        list.add(new ControlsFactorsEntity(userProfile.isSmoke() ? 20 : 100, "吸烟"));
        float calculateBmi = DiseaseTipsUtils.calculateBmi(questionnaireInfo.getTestData().getWeight(), questionnaireInfo.getTestData().getHeight());
        list.add(new ControlsFactorsEntity(DiseaseTipsUtils.getBmi(calculateBmi), "BMI"));


        // Cancelling first stops an unfinished animation from continuing to write the pointer
        // rotation alongside the new one.
        if (objanimator != null) {
            objanimator.cancel();
        }
        //风险等级
        switch (questionnaireInfo.getRiskLevel()) {
            case "EXTREMELY_HIGH_RISK"://极高风险
                objanimator = ObjectAnimator.ofFloat(0f, 67f);
                setview(R.drawable.icon_risk_type4, "高", list);
                break;
            case "HIGH_RISK"://高危
                objanimator = ObjectAnimator.ofFloat(0f, 22f);
                setview(R.drawable.icon_risk_type3, "中", list);
                break;
            case "MIDDLE_RISK"://中危
                objanimator = ObjectAnimator.ofFloat(0f, -22f);
                setview(R.drawable.icon_risk_type2, "临界", list);
                break;
            default:
                objanimator = ObjectAnimator.ofFloat(0f, -67f);
                setview(R.drawable.icon_risk_type1, "低", list);
                break;

        }

        // Rotates the pointer from 0 to the chosen angle over 1500 ms, slowing near the end; e.g.
        // "HIGH_RISK" ends at 22 degrees.
        objanimator.setDuration(1500);
        objanimator.setInterpolator(new DecelerateInterpolator());
        objanimator.addUpdateListener(animation -> ivPointer.setRotation((float) animation.getAnimatedValue()));
        objanimator.start();


        // Four organ-damage flags from the test data are combined into one string whose emptiness
        // decides the card's visibility.
        String info = DiseaseTipsUtils.gesOrganDamagec(questionnaireInfo.getTestData().isLeftHypertrophy(), questionnaireInfo.getTestData().isAtheromatousPlaque(), questionnaireInfo.getTestData().isBloodPressure(), questionnaireInfo.getTestData().isPulseVelocity());
        scvOrganDamage.setVisibility(TextUtils.isEmpty(info) ? View.VISIBLE : View.GONE);


    }


    /**
     * Applies the score band: one colour and one bracketed word chosen from the risk score colour
     * the score text, the risk label, the highlighted instructions and the radar chart, while the
     * icon and label come from the risk level.
     */
    private void setview(int ivRise, String riskType, List<ControlsFactorsEntity> list) {

        int type;
        String instructions, risk;
        // Bands are below 50, 50 up to 70, 70 up to 85, and 85 or more; e.g. a score of 72 fails
        // the first two tests and takes the third branch.
        if (userProfile.getRiskScore() < 50) {
            type = -367616;
            risk = "【极差】";
            instructions = getString(R.string.risk_instructions4);
        } else if (userProfile.getRiskScore() >= 50 && userProfile.getRiskScore() < 70) {
            type = -222385;
            risk = "【差】";
            instructions = getString(R.string.risk_instructions3);
        } else if (userProfile.getRiskScore() >= 70 && userProfile.getRiskScore() < 85) {
            type = -212657;
            risk = "【一般】";
            instructions = getString(R.string.risk_instructions2);
        } else {
            type = -16666470;
            risk = "【良好】";
            instructions = getString(R.string.risk_instructions1);
        }


        ivRiskType.setImageResource(ivRise);
        tvPresentScore.setTextColor(type);

        tvRiskType.setTextColor(type);
        tvRiskType.setText(String.format("【%s】", riskType));

        // CommonUtil.matcherSearchText receives the band colour, the instruction text and the
        // bracketed band word.
        tvInstructions.setText(CommonUtil.matcherSearchText(type, instructions, risk));

        ControlsFactorsChartUtils.getInstance(getContext()).updateRadarChart(type, radarChart, list, true);

    }


    /**
     * Receives taps forwarded by the binding's click listeners; an id not in the switch does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_photo://头像
                startActivity(ProfileActivity.class);
                break;
            case R.id.tv_historical_data:
                //历史数据
                startActivity(HistoryActivity.class);
                break;
            case R.id.tv_overall_risk://综合心血管疾病风险：
                // Both popups show fixed explanatory text anchored to the tapped view and differ
                // in the position argument passed.
                new AnnotationPupupWindow(getContext(), "在framingham风险评估基础上，使用您的全面健康指标得出的综合心血管疾病风险。").showCustomLocation(tvOverallRisk, 1);
                break;
            case R.id.tv_perfect_information:
                //完善资料
                startActivity(QuestionnaireActivity.class);
                break;
            case R.id.tv_review_results:
                //查看评估
                startActivity(EvaluateResultsActivity.class);
                break;
            case R.id.tv_risk_warning:
                //风险预警
                new AnnotationPupupWindow(getContext(), "根据您的个人健康数据，使用国际通用的美国framingham心血管风险评表计算得出。")
                        .showCustomLocation(tvRiskWarning, 0);
                break;
            case R.id.tv_to_review:
                //待复评
                startActivity(ToReviewActivity.class);
                break;
        }
    }

    /**
     * Delivered on the main thread so autoRefresh can touch views; a null event or any type other
     * than 4001 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventupdate(EventEntity entity) {
        if (null != entity && entity.getType() == 4001) {
            autoRefresh();
        }
    }

    //记得注销
    @Override
    public void onDestroy() {
        // Pairs with the registration in init so the destroyed fragment stops receiving events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}

/*
 * Shows the smoking and diabetes questions of a multi-step questionnaire and writes each answer
 * straight into a DiabetesSmokingEntity that the host supplies through setBean. init copies the
 * entity's current values into the views and attaches a watcher that keeps the per-day count field
 * in step with the entity. On each tap, onViewClicked updates both the entity and which views are
 * selected or visible. The previous and next views leave the entity alone; they report 0 or 1 to
 * the listener set through setOnBabySelectedListener, so the host decides where to go.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.DiabetesSmokingEntity;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

public class RiskAssessmentFragment3 extends BaseFragment {
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_smoking_ser)
    TextView tvSmokingSer;
    @BindView(R.id.tv_smoking_nor)
    TextView tvSmokingNor;
    @BindView(R.id.fl_smoking_history)
    FrameLayout flSmokingHistory;
    @BindView(R.id.fl_smoking_sum)
    FrameLayout flSmokingSum;
    @BindView(R.id.tv_smoking_history_ser)
    TextView tvSmokingHistorySer;
    @BindView(R.id.tv_smoking_history_nor)
    TextView tvSmokingHistoryNor;
    @BindView(R.id.et_smoking_num)
    EditText etSmokingNum;
    @BindView(R.id.tv_diabetes_ser)
    TextView tvDiabetesSer;
    @BindView(R.id.tv_diabetes_nor)
    TextView tvDiabetesNor;
    /**
     * Shared with the host: the fragment changes this object in place instead of returning a
     * result. setBean must be called before init runs, because init reads it without a null check.
     */
    private DiabetesSmokingEntity bean;
    /**
     * Receives navigation requests. It must be set before the previous or next view can be tapped,
     * because onViewClicked calls it without a null check.
     */
    private RiskAssessmentFragment3.OnBabySelectedListener onBabySelectedListener;
    public interface OnBabySelectedListener {
        void onBabyClick(int position);
    }

    public DiabetesSmokingEntity getBean() {
        return bean;
    }

    public void setBean(DiabetesSmokingEntity bean) {
        this.bean = bean;
    }

    public RiskAssessmentFragment3.OnBabySelectedListener getOnBabySelectedListener() {
        return onBabySelectedListener;
    }

    public void setOnBabySelectedListener(RiskAssessmentFragment3.OnBabySelectedListener onBabySelectedListener) {
        this.onBabySelectedListener = onBabySelectedListener;
    }

    /**
     * The argument bundle stays empty; all state arrives through setBean and
     * setOnBabySelectedListener.
     */
    public static RiskAssessmentFragment3 newInstance() {
        Bundle args = new Bundle();
        RiskAssessmentFragment3 fragment = new RiskAssessmentFragment3();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_risk_assessment_item3;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvNext.setText("完成");
        // The watcher is attached before the setText below, so that call also fires
        // afterTextChanged and writes the parsed text back into the entity.
        etSmokingNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.setSmokeNumPerDay( CommonUtil.setValueNum(CommonUtil.getEditText(etSmokingNum)));
            }
        });
        // A stored count of 0 is shown as an empty field instead of a digit; for example 5 is
        // shown as "5" and 0 as "".
        etSmokingNum.setText(bean.getSmokeNumPerDay() != 0 ? bean.getSmokeNumPerDay() + "" : "");
        tvSmokingSer.setSelected(bean.isSmoke());
        tvSmokingNor.setSelected(!bean.isSmoke());
        // The past-smoking question appears only for someone who does not smoke now.
        flSmokingHistory.setVisibility(!bean.isSmoke() ? View.VISIBLE : View.GONE);
        // The count row is hidden only when the person neither smokes now nor smoked before;
        // smoke=false with smokeHistory=true still shows it.
        flSmokingSum.setVisibility(!bean.isSmoke() && !bean.isSmokeHistory() ? View.GONE : View.VISIBLE);
        tvSmokingHistorySer.setSelected(bean.isSmokeHistory());
        tvSmokingHistoryNor.setSelected(!bean.isSmokeHistory());

        tvDiabetesSer.setSelected(bean.isDiabetes());
        tvDiabetesNor.setSelected(!bean.isDiabetes());
    }


    @OnClick({R.id.tv_last, R.id.tv_next, R.id.tv_smoking_ser, R.id.tv_smoking_nor, R.id.tv_smoking_history_ser, R.id.tv_smoking_history_nor, R.id.tv_diabetes_ser, R.id.tv_diabetes_nor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_last:
                // The previous view reports 0 and the next view reports 1; the listener decides
                // what each one means.
                onBabySelectedListener.onBabyClick(0);
                break;
            case R.id.tv_next:
                onBabySelectedListener.onBabyClick(1);
                break;
            case R.id.tv_smoking_ser:
                bean.setSmoke(true);
                tvSmokingSer.setSelected(true);
                tvSmokingNor.setSelected(false);

                // A current smoker skips the history question but still needs the count row.
                flSmokingHistory.setVisibility(View.GONE);
                flSmokingSum.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_smoking_nor:
                bean.setSmoke(false);
                tvSmokingSer.setSelected(false);
                tvSmokingNor.setSelected(true);

                flSmokingHistory.setVisibility(View.VISIBLE);
                // isSmoke() was just set to false, so only the stored smoking history decides
                // whether the count row comes back.
                flSmokingSum.setVisibility(bean.isSmoke() || bean.isSmokeHistory() ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_smoking_history_ser:
                bean.setSmokeHistory(true);
                tvSmokingHistorySer.setSelected(true);
                tvSmokingHistoryNor.setSelected(false);

                flSmokingSum.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_smoking_history_nor:
                bean.setSmokeHistory(false);
                tvSmokingHistorySer.setSelected(false);
                tvSmokingHistoryNor.setSelected(true);

                // Hiding the count row does not clear it; the entity keeps the last typed count.
                flSmokingSum.setVisibility(View.GONE);
                break;
            case R.id.tv_diabetes_ser:
                bean.setDiabetes(true);
                tvDiabetesSer.setSelected(true);
                tvDiabetesNor.setSelected(false);
                break;
            case R.id.tv_diabetes_nor:
                bean.setDiabetes(false);
                tvDiabetesSer.setSelected(false);
                tvDiabetesNor.setSelected(true);
                break;
        }
    }
}

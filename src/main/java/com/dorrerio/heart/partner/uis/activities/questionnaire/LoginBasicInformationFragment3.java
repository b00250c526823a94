/*
 * Shows one page of a health questionnaire as pairs of yes/no buttons (smoking, smoking history,
 * snoring, hypertension, treatment, stroke, heart failure, atrial fibrillation, retinal diseases,
 * a relative's hypertension, diabetes) plus a cigarettes-per-day field, all backed by a
 * LoginHealthEntity. The caller supplies the entity with setBean before the view is initialised;
 * init copies its values into the views. Each click then writes straight into that same entity
 * object and updates the pair's selection, so the caller sees the edits without any save step. The
 * back and forward buttons only report 0 or 1 to the listener, which decides where to go next.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.LoginHealthEntity;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

public class LoginBasicInformationFragment3 extends BaseFragment {

    @BindView(R.id.tv_smoking_ser)
    TextView tvSmokingSer;
    @BindView(R.id.tv_smoking_nor)
    TextView tvSmokingNor;
    @BindView(R.id.fl_smoking_history)
    FrameLayout flSmokingHistory;
    @BindView(R.id.fl_smoking_sum)
    FrameLayout flSmokingSum;
    @BindView(R.id.et_smoking_num)
    EditText etSmokingNum;
    @BindView(R.id.tv_snoring_ser)
    TextView tvSnoringSer;
    @BindView(R.id.tv_snoring_nor)
    TextView tvSnoringNor;
    @BindView(R.id.tv_hypertension_history_ser)
    TextView tvHypertensionHistorySer;
    @BindView(R.id.tv_hypertension_history_nor)
    TextView tvHypertensionHistoryNor;
    @BindView(R.id.llHypertensionHistory)
    LinearLayout llHypertensionHistory;
    @BindView(R.id.tv_treatment_ser)
    TextView tvTreatmentSer;
    @BindView(R.id.tv_treatment_nor)
    TextView tvTreatmentNor;
    @BindView(R.id.tv_stroke_ser)
    TextView tvStrokeSer;
    @BindView(R.id.tv_stroke_nor)
    TextView tvStrokeNor;
    @BindView(R.id.tv_heartfailure_ser)
    TextView tvHeartfailureSer;
    @BindView(R.id.tv_heartfailure_nor)
    TextView tvHeartfailureNor;
    @BindView(R.id.tv_atrialfibrillation_ser)
    TextView tvAtrialfibrillationSer;
    @BindView(R.id.tv_atrialfibrillation_nor)
    TextView tvAtrialfibrillationNor;
    @BindView(R.id.tv_retinaldiseases_ser)
    TextView tvRetinaldiseasesSer;
    @BindView(R.id.tv_retinaldiseases_nor)
    TextView tvRetinaldiseasesNor;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_smoking_history_ser)
    TextView tvSmokingHistorySer;
    @BindView(R.id.tv_smoking_history_nor)
    TextView tvSmokingHistoryNor;
    @BindView(R.id.tv_firstfelatehypertension_ser)
    TextView tv_firstfelatehypertension_ser;
    @BindView(R.id.tv_firstfelatehypertension_nor)
    TextView tvFirstfelatehypertensionNor;
    @BindView(R.id.tv_diabetes_ser)
    TextView tvDiabetesSer;
    @BindView(R.id.tv_diabetes_nor)
    TextView tvDiabetesNor;

    /**
     * Entity read by init and changed by every click and by every edit of the cigarette count; it
     * is the object the caller passed in, not a copy, and init dereferences it without a null
     * check.
     */
    private LoginHealthEntity bean;

    public LoginHealthEntity getBean() {
        return bean;
    }

    /**
     * Must be called before init runs, because init reads the entity's values straight away.
     */
    public void setBean(LoginHealthEntity bean) {
        this.bean = bean;
    }

    public OnBabySelectedListener getOnBabySelectedListener() {
        return onBabySelectedListener;
    }

    /**
     * Must be set before the back or forward button is clicked, since both cases call the listener
     * without a null check.
     */
    public void setOnBabySelectedListener(OnBabySelectedListener onBabySelectedListener) {
        this.onBabySelectedListener = onBabySelectedListener;
    }

    private OnBabySelectedListener onBabySelectedListener;
    /**
     * Read from the arguments in init and used only to choose the forward button's label.
     */
    private boolean questionnaire;

    /**
     * The flag is stored under "value_1", the same key init reads, so a fragment built some other
     * way has no arguments for init to read.
     */
    public static LoginBasicInformationFragment3 newInstance(boolean questionnaire) {
        Bundle args = new Bundle();
        LoginBasicInformationFragment3 fragment = new LoginBasicInformationFragment3();
        args.putBoolean("value_1", questionnaire);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login_information_item3;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A true flag gives the forward button one label and false gives it the other; clicking it
        // sends 1 to the listener either way.
        questionnaire = getArguments().getBoolean("value_1");
        if (questionnaire) {
            tvNext.setText("下一步");
        } else {
            tvNext.setText("完成");
        }
        // The watcher is registered before the field is filled below, so the initial setText also
        // runs afterTextChanged and writes the shown text back into the entity through
        // CommonUtil.setValueNum.
        etSmokingNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every keystroke, so the entity always holds the parsed value of whatever
                // text is currently in the field.
                bean.setSmokeNumPerDay(CommonUtil.setValueNum(CommonUtil.getEditText(etSmokingNum)));
            }
        });

        // A stored count of 0 is shown as an empty field rather than "0"; for example 12 is shown
        // as "12", and 0 as "".
        etSmokingNum.setText(bean.getSmokeNumPerDay() != 0 ? bean.getSmokeNumPerDay() + "" : "");
        tvSmokingSer.setSelected(bean.isSmoke());
        tvSmokingNor.setSelected(!bean.isSmoke());
        // The smoking-history question is asked only of people who do not smoke now, so the row is
        // hidden for a current smoker.
        flSmokingHistory.setVisibility(bean.isSmoke() ? View.GONE : View.VISIBLE);
        // The count row shows when the person smokes now or used to smoke; for example smoke=false
        // with history=true shows it, and only false/false hides it.
        flSmokingSum.setVisibility((!bean.isSmoke() && !bean.isSmokeHistory()) ? View.GONE : View.VISIBLE);

        // Each pair below keeps exactly one button selected: the yes button mirrors the flag and
        // the no button its negation.
        tvSmokingHistorySer.setSelected(bean.isSmokeHistory());
        tvSmokingHistoryNor.setSelected(!bean.isSmokeHistory());
        tvSnoringSer.setSelected(bean.isSnore());
        tvSnoringNor.setSelected(!bean.isSnore());
        tvHypertensionHistorySer.setSelected(bean.isHypertension());
        tvHypertensionHistoryNor.setSelected(!bean.isHypertension());
        // The extra hypertension section (which holds the treatment pair) shows only when
        // hypertension is answered yes.
        llHypertensionHistory.setVisibility(bean.isHypertension() ? View.VISIBLE : View.GONE);
        tvTreatmentSer.setSelected(bean.isTread());
        tvTreatmentNor.setSelected(!bean.isTread());
        tvStrokeSer.setSelected(bean.isStroke());
        tvStrokeNor.setSelected(!bean.isStroke());
        tvHeartfailureSer.setSelected(bean.isHeartFailure());
        tvHeartfailureNor.setSelected(!bean.isHeartFailure());
        tvAtrialfibrillationSer.setSelected(bean.isAtrialFibrillation());
        tvAtrialfibrillationNor.setSelected(!bean.isAtrialFibrillation());
        tvRetinaldiseasesSer.setSelected(bean.isRetinalDiseases());
        tvRetinaldiseasesNor.setSelected(!bean.isRetinalDiseases());

        tv_firstfelatehypertension_ser.setSelected(bean.isFirstRelateHypertension50());
        tvFirstfelatehypertensionNor.setSelected(!bean.isFirstRelateHypertension50());

        tvDiabetesSer.setSelected(bean.isDiabetes());
        tvDiabetesNor.setSelected(!bean.isDiabetes());

    }

    /**
     * A single handler is bound to every yes/no button and to the back and forward buttons; each
     * id is routed to its own case in the switch.
     */
    @OnClick({R.id.tv_smoking_ser, R.id.tv_smoking_nor, R.id.tv_snoring_ser, R.id.tv_snoring_nor,
            R.id.tv_hypertension_history_ser, R.id.tv_hypertension_history_nor, R.id.tv_treatment_ser, R.id.tv_treatment_nor,
            R.id.tv_stroke_ser, R.id.tv_stroke_nor, R.id.tv_heartfailure_ser,
            R.id.tv_smoking_history_ser, R.id.tv_smoking_history_nor, R.id.tv_heartfailure_nor, R.id.tv_atrialfibrillation_ser,
            R.id.tv_atrialfibrillation_nor, R.id.tv_retinaldiseases_ser, R.id.tv_firstfelatehypertension_nor, R.id.tv_firstfelatehypertension_ser, R.id.tv_retinaldiseases_nor, R.id.tv_last, R.id.tv_next,
            R.id.tv_diabetes_ser, R.id.tv_diabetes_nor})
    public void onViewClicked(View view) {
        // Every answer case writes the flag to the entity first and then sets the pair's selection
        // so the pair matches the stored value.
        switch (view.getId()) {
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
            // Choosing yes hides the history question but leaves its stored value in the entity,
            // and it always shows the count row.
            case R.id.tv_smoking_ser:
                bean.setSmoke(true);
                tvSmokingSer.setSelected(true);
                tvSmokingNor.setSelected(false);
                flSmokingHistory.setVisibility(View.GONE);
                flSmokingSum.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_smoking_nor:
                bean.setSmoke(false);
                tvSmokingSer.setSelected(false);
                tvSmokingNor.setSelected(true);
                flSmokingHistory.setVisibility(View.VISIBLE);
                // The smoke flag was just set to false, so this resolves to the history flag
                // alone: history yes shows the count row, history no hides it.
                flSmokingSum.setVisibility(bean.isSmoke() || bean.isSmokeHistory() ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_snoring_ser:
                bean.setSnore(true);
                tvSnoringSer.setSelected(true);
                tvSnoringNor.setSelected(false);
                break;
            case R.id.tv_snoring_nor:
                bean.setSnore(false);
                tvSnoringSer.setSelected(false);
                tvSnoringNor.setSelected(true);
                break;

            // Yes on smoking history always shows the count row; this case is only reachable while
            // the history row is visible, i.e. for a non-smoker.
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
                // Hiding the count row does not clear the stored cigarettes-per-day value, which
                // stays in the entity as last entered.
                flSmokingSum.setVisibility(View.GONE);
                break;
            case R.id.tv_hypertension_history_ser:
                bean.setHypertension(true);
                tvHypertensionHistorySer.setSelected(true);
                tvHypertensionHistoryNor.setSelected(false);
                llHypertensionHistory.setVisibility(View.VISIBLE);
                break;
            // Hiding the hypertension section leaves the treatment flag in the entity unchanged.
            case R.id.tv_hypertension_history_nor:
                bean.setHypertension(false);
                tvHypertensionHistorySer.setSelected(false);
                tvHypertensionHistoryNor.setSelected(true);
                llHypertensionHistory.setVisibility(View.GONE);
                break;
            case R.id.tv_treatment_ser:
                bean.setTread(true);
                tvTreatmentSer.setSelected(true);
                tvTreatmentNor.setSelected(false);
                break;
            case R.id.tv_treatment_nor:
                bean.setTread(false);
                tvTreatmentSer.setSelected(false);
                tvTreatmentNor.setSelected(true);
                break;
            case R.id.tv_stroke_ser:
                bean.setStroke(true);
                tvStrokeSer.setSelected(true);
                tvStrokeNor.setSelected(false);
                break;
            case R.id.tv_stroke_nor:
                bean.setStroke(false);
                tvStrokeSer.setSelected(false);
                tvStrokeNor.setSelected(true);
                break;
            case R.id.tv_heartfailure_ser:
                bean.setHeartFailure(true);
                tvHeartfailureSer.setSelected(true);
                tvHeartfailureNor.setSelected(false);
                break;
            case R.id.tv_heartfailure_nor:
                bean.setHeartFailure(false);
                tvHeartfailureSer.setSelected(false);
                tvHeartfailureNor.setSelected(true);
                break;
            case R.id.tv_atrialfibrillation_ser:
                bean.setAtrialFibrillation(true);
                tvAtrialfibrillationSer.setSelected(true);
                tvAtrialfibrillationNor.setSelected(false);
                break;
            case R.id.tv_atrialfibrillation_nor:
                bean.setAtrialFibrillation(false);
                tvAtrialfibrillationSer.setSelected(false);
                tvAtrialfibrillationNor.setSelected(true);
                break;
            case R.id.tv_retinaldiseases_ser:
                bean.setRetinalDiseases(true);
                tvRetinaldiseasesSer.setSelected(true);
                tvRetinaldiseasesNor.setSelected(false);
                break;
            case R.id.tv_retinaldiseases_nor:
                bean.setRetinalDiseases(false);
                tvRetinaldiseasesSer.setSelected(false);
                tvRetinaldiseasesNor.setSelected(true);
                break;
            case R.id.tv_firstfelatehypertension_ser:
                bean.setFirstRelateHypertension50(true);
                tv_firstfelatehypertension_ser.setSelected(true);
                tvFirstfelatehypertensionNor.setSelected(false);
                break;
            case R.id.tv_firstfelatehypertension_nor:
                bean.setFirstRelateHypertension50(false);
                tv_firstfelatehypertension_ser.setSelected(false);
                tvFirstfelatehypertensionNor.setSelected(true);

                break;
            // Back is sent as 0 without the fast-click check applied to the forward button.
            case R.id.tv_last:
                onBabySelectedListener.onBabyClick(0);
                break;
            case R.id.tv_next:
                // When BaseFragment's beFastClick() returns true, the click is dropped and the
                // listener is not called.
                if (beFastClick()) {
                    break;
                }

                onBabySelectedListener.onBabyClick(1);
                break;
        }
    }

    /**
     * Callback for moving between questionnaire pages; this fragment only ever passes 0 for back
     * and 1 for forward.
     */
    public interface OnBabySelectedListener {
        void onBabyClick(int item);
    }
}

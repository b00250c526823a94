/*
 * Shows and edits the lifestyle and medical-history step of a HealthEntity questionnaire: smoking,
 * snoring, hypertension and related conditions, diabetes, tc and ldlc values with their units, and
 * blood pressure. init fills every control from the bean held by the fragment and attaches text
 * watchers that write each edited number straight back into that same bean, so the bean is live
 * state shared with the caller. Each yes/no answer is a pair of views whose selected flags are
 * kept opposite, and onViewClicked updates the bean and the pair together. Navigation is handed to
 * the OnBabySelectedListener, so setBean and setOnBabySelectedListener must both be called before
 * the view is used.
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
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.HealthEntity;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;

public class BasicInformationFragment3 extends BaseFragment {

    /**
     * These views are package-private and nothing in this class assigns them; they must all be
     * filled before init runs, since init and onViewClicked dereference them without null checks.
     */
    TextView tvLast;
    TextView tvNext;
    TextView tvSmokingSer;
    TextView tvSmokingNor;
    FrameLayout flSmokingHistory;
    TextView tvSmokingHistorySer;
    TextView tvSmokingHistoryNor;
    FrameLayout flSmokingSum;
    EditText etSmokingNum;
    TextView tvSnoringSer;
    TextView tvSnoringNor;
    TextView tvHypertensionHistorySer;
    TextView tvHypertensionHistoryNor;
    TextView tvTreatmentSer;
    TextView tvTreatmentNor;
    TextView tvStrokeSer;
    TextView tvStrokeNor;
    TextView tvHeartfailureSer;
    TextView tvHeartfailureNor;
    TextView tvAtrialfibrillationSer;
    TextView tvAtrialfibrillationNor;
    TextView tvRetinaldiseasesSer;
    TextView tvRetinaldiseasesNor;
    TextView tvDiabetesSer;
    TextView tvDiabetesNor;
    LinearLayout llHypertensionHistory;
    TextView tvFirstfelatehypertensionNor;
    TextView tv_firstfelatehypertension_ser;

    /**
     * The answers being edited; every handler reads or writes it without a null check, so it must
     * be set before init.
     */
    private HealthEntity bean;
    private OnBabySelectedListener onBabySelectedListener;
    private boolean questionnaire;

    EditText etTc;
    EditText etLdlc;
    TextView etDiastolic;
    TextView etSystolicBlood;
    TextView tvLdlcd;
    TextView tvLdlcl;
    TextView tvTcunitd;
    TextView tvTcunitl;

    public HealthEntity getBean() {
        return bean;
    }

    /**
     * Stores the caller's object itself, so edits made here are visible to whoever passed it in;
     * calling it after init does not refresh the controls.
     */
    public void setBean(HealthEntity bean) {
        this.bean = bean;
    }

    public OnBabySelectedListener getOnBabySelectedListener() {
        return onBabySelectedListener;
    }

    public void setOnBabySelectedListener(OnBabySelectedListener onBabySelectedListener) {
        this.onBabySelectedListener = onBabySelectedListener;
    }

    /**
     * Callback for leaving this step; in this class it receives 0 from the previous button and 1
     * from the next button.
     */
    public interface OnBabySelectedListener {
        void onBabyClick(int position);
    }

    /**
     * Stores the flag under "value_1", the key init reads back; a fragment created without these
     * arguments would fail in init because getArguments would return null.
     */
    public static BasicInformationFragment3 newInstance(boolean questionnaire) {
        Bundle args = new Bundle();
        BasicInformationFragment3 fragment = new BasicInformationFragment3();
        args.putBoolean("value_1", questionnaire);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_basic_information_item3;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // In this class the flag only chooses which label the next button shows.
        questionnaire = getArguments().getBoolean("value_1");
        if (questionnaire) {
            tvNext.setText("下一步");
        } else {
            tvNext.setText("完成");
        }
        // Each watcher parses the whole field after every edit and overwrites the matching bean
        // value, so the bean follows the text currently shown; the smoking count and blood
        // pressures use setValueNum, the tc and ldlc fields setValueNumF.
        etSmokingNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bean.setSmokeNumPerDay(CommonUtil.setValueNum(CommonUtil.getEditText(etSmokingNum)));
            }
        });
        // Zero is shown as an empty field, so a stored 0 and no entry look the same: a tc of 5.2
        // shows as 5.2, while 0 shows blank. Setting the text before attaching the watcher keeps
        // this fill from being written back.
        etTc.setText(bean.getTc() == 0 ? "" : "" + bean.getTc());
        etTc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bean.setTc(CommonUtil.setValueNumF(CommonUtil.getEditText(etTc)));
            }
        });
        etLdlc.setText(bean.getLdlc() == 0 ? "" : "" + bean.getLdlc());
        etLdlc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bean.setLdlc(CommonUtil.setValueNumF(CommonUtil.getEditText(etLdlc)));
            }
        });
        // etSystolicBlood and etDiastolic are plain TextViews, which also accept text watchers, so
        // they follow the same fill-then-watch pattern as the edit fields.
        etSystolicBlood.setText(bean.getLastSystolicBlood() == 0 ? "" : "" + bean.getLastSystolicBlood());
        etSystolicBlood.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bean.setLastSystolicBlood(CommonUtil.setValueNum(CommonUtil.getEditText(etSystolicBlood)));
            }
        });
        etDiastolic.setText(bean.getLastDiastolicBlood() == 0 ? "" : "" + bean.getLastDiastolicBlood());
        etDiastolic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bean.setLastDiastolicBlood(CommonUtil.setValueNum(CommonUtil.getEditText(etDiastolic)));
            }
        });
        // Unlike the other fields, this fill comes after the field's watcher was attached above,
        // so it also runs that watcher and stores the parsed text back into smokeNumPerDay.
        etSmokingNum.setText(bean.getSmokeNumPerDay() == 0 ? "" : "" + bean.getSmokeNumPerDay());

        // Each yes/no pair is set from one bean flag and its negation, so exactly one view of each
        // pair starts selected.
        tvSmokingSer.setSelected(bean.isSmoke());
        tvSmokingNor.setSelected(!bean.isSmoke());
        // The smoking-history frame shows only for someone not smoking now, and the count frame
        // when either current or past smoking is yes; e.g. smoke false with smokeHistory true
        // shows both frames, while both false hides the count.
        flSmokingHistory.setVisibility(bean.isSmoke() ? View.GONE : View.VISIBLE);
        flSmokingSum.setVisibility(bean.isSmoke() || bean.isSmokeHistory() ? View.VISIBLE : View.GONE);
        tvSmokingHistorySer.setSelected(bean.isSmokeHistory());
        tvSmokingHistoryNor.setSelected(!bean.isSmokeHistory());
        tvSnoringSer.setSelected(bean.isSnore());
        tvSnoringNor.setSelected(!bean.isSnore());
        tvHypertensionHistorySer.setSelected(bean.isHypertension());
        tvHypertensionHistoryNor.setSelected(!bean.isHypertension());
        // The hypertension block is visible only while hypertension is true.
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

        // The unit toggles start on the unit the bean already holds: MG_DL selects the *l button,
        // any other or no unit the *d button. init writes no unit to the bean. tcunit and
        // ldlcunit change only when a unit button is tapped.
        boolean tcMgDl = Constants.UnitType.MG_DL.name().equals(bean.getTcunit());
        tvTcunitd.setSelected(!tcMgDl);
        tvTcunitl.setSelected(tcMgDl);
        boolean ldlcMgDl = Constants.UnitType.MG_DL.name().equals(bean.getLdlcunit());
        tvLdlcd.setSelected(!ldlcMgDl);
        tvLdlcl.setSelected(ldlcMgDl);
    }

    /**
     * Dispatches bound clicks by view id; each yes/no case sets the bean flag and flips both views
     * of its pair, keeping bean and screen in step. Ids without a case are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_last:
                // Previous is passed on without the fast-click check that guards next; a missing
                // listener makes this throw.
                onBabySelectedListener.onBabyClick(0);
                break;
            case R.id.tv_next:
                // beFastClick comes from the base class; when it returns true the tap is dropped
                // before reaching the listener.
                if (beFastClick()) {
                    return;
                }
                // 1 asks the listener to move past this step.
                onBabySelectedListener.onBabyClick(1);
                break;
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
                // After setSmoke(false) this reduces to isSmokeHistory(), so the count frame stays
                // only if past smoking is already recorded as yes.
                flSmokingSum.setVisibility(bean.isSmoke() || bean.isSmokeHistory() ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_smoking_history_ser:
                bean.setSmokeHistory(true);
                tvSmokingHistorySer.setSelected(true);
                tvSmokingHistoryNor.setSelected(false);
                // Past smoking alone is enough to ask for the count, the same rule init applies.
                flSmokingSum.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_smoking_history_nor:
                bean.setSmokeHistory(false);
                tvSmokingHistorySer.setSelected(false);
                tvSmokingHistoryNor.setSelected(true);
                flSmokingSum.setVisibility(View.GONE);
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
            case R.id.tv_hypertension_history_ser:
                bean.setHypertension(true);
                tvHypertensionHistorySer.setSelected(true);
                tvHypertensionHistoryNor.setSelected(false);
                // Yes only reveals the block; the treatment, stroke and other sub-answers keep
                // whatever values they had.
                llHypertensionHistory.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_hypertension_history_nor:
                bean.setHypertension(false);
                tvHypertensionHistorySer.setSelected(false);
                tvHypertensionHistoryNor.setSelected(true);
                llHypertensionHistory.setVisibility(View.GONE);
                // Answering no also resets treatment, stroke, heart failure, atrial fibrillation
                // and retinal diseases to no in both bean and views, so these five cannot stay yes
                // while hypertension is no; diabetes and the first-relative answer are left
                // unchanged.
                bean.setTread(false);
                tvTreatmentSer.setSelected(false);
                tvTreatmentNor.setSelected(true);
                bean.setStroke(false);
                tvStrokeSer.setSelected(false);
                tvStrokeNor.setSelected(true);
                bean.setHeartFailure(false);
                tvHeartfailureSer.setSelected(false);
                tvHeartfailureNor.setSelected(true);
                bean.setAtrialFibrillation(false);
                tvAtrialfibrillationSer.setSelected(false);
                tvAtrialfibrillationNor.setSelected(true);
                bean.setRetinalDiseases(false);
                tvRetinaldiseasesSer.setSelected(false);
                tvRetinaldiseasesNor.setSelected(true);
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
            // Unit buttons write the unit name into the bean but leave the number untouched;
            // switching between MMOL_L and MG_DL does not convert tc.
            case R.id.tv_tcunitd:
                tvTcunitd.setSelected(true);
                tvTcunitl.setSelected(false);
                bean.setTcunit(Constants.UnitType.MMOL_L.name());
                break;
            case R.id.tv_tcunitl:
                tvTcunitd.setSelected(false);
                tvTcunitl.setSelected(true);
                bean.setTcunit(Constants.UnitType.MG_DL.name());
                break;
            // Same pattern for ldlc: the d button stores MMOL_L, the l button MG_DL, independent
            // of the tc unit.
            case R.id.tv_ldlcd:
                tvLdlcd.setSelected(true);
                tvLdlcl.setSelected(false);
                bean.setLdlcunit(Constants.UnitType.MMOL_L.name());
                break;
            case R.id.tv_ldlcl:
                tvLdlcd.setSelected(false);
                tvLdlcl.setSelected(true);
                bean.setLdlcunit(Constants.UnitType.MG_DL.name());
                break;
        }
    }

}

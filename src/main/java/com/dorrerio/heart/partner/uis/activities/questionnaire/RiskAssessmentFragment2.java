/*
 * Second questionnaire page, which edits the BloodPressureInfoEntity passed in through setBean.
 * init copies the bean into four inputs and two pairs of unit selectors, then attaches watchers
 * that write each edit back into that same object, so the owner's getBean sees live values without
 * any explicit save. Unit taps switch which view of a pair is selected and store MMOL_L or MG_DL
 * in the bean. The previous and next buttons report 0 or 1 to the listener. setBean must be called
 * before init runs, and the listener must be set before either button is tapped.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.BloodPressureInfoEntity;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

public class RiskAssessmentFragment2 extends BaseFragment {

    public interface OnBabySelectedListener {
        void onBabyClick(int type);
    }


    /**
     * Receives 0 from tv_last and 1 from tv_next; the fragment does no paging itself.
     */
    private OnBabySelectedListener onBabySelectedListener;

    public OnBabySelectedListener getOnBabySelectedListener() {
        return onBabySelectedListener;
    }

    public void setOnBabySelectedListener(OnBabySelectedListener onBabySelectedListener) {
        this.onBabySelectedListener = onBabySelectedListener;
    }
    /**
     * Shared with the caller and mutated in place by the watchers and unit clicks.
     */
    private BloodPressureInfoEntity bean;

    public BloodPressureInfoEntity getBean() {
        return bean;
    }

    public void setBean(BloodPressureInfoEntity bean) {
        this.bean = bean;
    }

    @BindView(R.id.et_tc)
    EditText etTc;
    @BindView(R.id.tv_tcunitd)
    TextView tvTcunitd;
    @BindView(R.id.tv_tcunitl)
    TextView tvTcunitl;
    @BindView(R.id.et_hdlc)
    EditText etHdlc;
    @BindView(R.id.tv_hdlcd)
    TextView tvHdlcd;
    @BindView(R.id.tv_hdlcl)
    TextView tvHdlcl;
    @BindView(R.id.et_systolic_blood)
    EditText etSystolicBlood;
    @BindView(R.id.et_diastolic_blood)
    EditText etDiastolicBlood;

    /**
     * The arguments Bundle stays empty; all data arrives through setBean.
     */
    public static RiskAssessmentFragment2 newInstance() {
        Bundle args = new Bundle();
        RiskAssessmentFragment2 fragment = new RiskAssessmentFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_risk_assessment_item2;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // Only an MG_DL unit selects tvTcunitl; any other value, including null or empty, selects
        // tvTcunitd. The bean's unit is left untouched, so an empty unit stays empty until a unit
        // view is tapped.
        if (!TextUtils.isEmpty(bean.getTcunit())
                && TextUtils.equals(Constants.UnitType.MG_DL.name(), bean.getTcunit())) {
            tvTcunitd.setSelected(!true);
            tvTcunitl.setSelected(true);
        } else {
            tvTcunitd.setSelected(true);
            tvTcunitl.setSelected(!true);
        }

        // A stored 0 is shown as an empty field, so blank and 0 look the same to the user,
        // matching the activity's blank check.
        etTc.setText(bean.getTc() == 0 ? "" : bean.getTc()+"");
        // The watcher is attached after setText, so filling the field from the bean does not write
        // back into it.
        etTc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-reads the whole field and overwrites bean's TC with the value
                // CommonUtil.setValueNum derives from it.
                bean.setTc(CommonUtil.setValueNum(CommonUtil.getEditText(etTc)));
            }
        });


        // HDL-C follows the same unit rule as TC: MG_DL selects tvHdlcl, and anything else selects
        // tvHdlcd.
        if (!TextUtils.isEmpty(bean.getHdlcunit())
                && TextUtils.equals(Constants.UnitType.MG_DL.name(), bean.getHdlcunit())) {
            tvHdlcd.setSelected(!true);
            tvHdlcl.setSelected(true);
        } else {
            tvHdlcd.setSelected(true);
            tvHdlcl.setSelected(!true);
        }

        etHdlc.setText(bean.getHdlc() == 0 ? "" : bean.getHdlc()+"");
        etHdlc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.setHdlc(CommonUtil.setValueNum(CommonUtil.getEditText(etHdlc)));
            }
        });


        // Systolic pressure uses the same pattern: 0 is shown as blank, and the watcher is
        // attached after the initial text.
        etSystolicBlood.setText(bean.getLastSystolicBlood() == 0 ? "" : bean.getLastSystolicBlood()+"");
        etSystolicBlood.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.setLastSystolicBlood(CommonUtil.setValueNum(CommonUtil.getEditText(etSystolicBlood)));
            }
        });


        // Diastolic pressure follows the same fill-then-watch order as the fields above.
        etDiastolicBlood.setText(bean.getLastDiastolicBlood() == 0 ? "" : bean.getLastDiastolicBlood()+"");
        etDiastolicBlood.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.setLastDiastolicBlood(CommonUtil.setValueNum(CommonUtil.getEditText(etDiastolicBlood)));
            }
        });
    }


    /**
     * Each unit tap sets both views of its pair so exactly one is selected, and writes the
     * matching unit name: views ending in d store MMOL_L, those ending in l store MG_DL.
     */
    @OnClick({R.id.tv_tcunitd, R.id.tv_tcunitl, R.id.tv_hdlcd, R.id.tv_hdlcl, R.id.tv_last, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_tcunitd:
                tvTcunitd.setSelected(true);
                tvTcunitl.setSelected(!true);
                bean.setTcunit(Constants.UnitType.MMOL_L.name());
                break;
            case R.id.tv_tcunitl:
                tvTcunitd.setSelected(!true);
                tvTcunitl.setSelected(true);
                bean.setTcunit(Constants.UnitType.MG_DL.name());
                break;
            case R.id.tv_hdlcd:
                tvHdlcd.setSelected(true);
                tvHdlcl.setSelected(!true);
                bean.setHdlcunit(Constants.UnitType.MMOL_L.name());
                break;
            case R.id.tv_hdlcl:
                tvHdlcd.setSelected(!true);
                tvHdlcl.setSelected(true);
                bean.setHdlcunit(Constants.UnitType.MG_DL.name());
                break;
            case R.id.tv_last:
                // The activity treats 0 as "go back one page" and 1 as "go forward, or submit on
                // the last page".
                onBabySelectedListener.onBabyClick(0);
                break;
            case R.id.tv_next:
                onBabySelectedListener.onBabyClick(1);
                break;
        }
    }
}

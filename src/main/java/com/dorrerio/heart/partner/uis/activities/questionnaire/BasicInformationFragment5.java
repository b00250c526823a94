/*
 * Shows and edits five yes/no conditions held in a DiseaseInfoEntity. Each condition is a pair of
 * TextViews in which the Ser view means true and the Nor view means false. init selects one view
 * of each pair from the bean's flags. onViewClicked writes the clicked answer into the bean and
 * updates the pair, so the bean and the screen stay in step without a save step. Clicks on tv_last
 * and tv_next go to the OnBabySelectedListener as 0 and 1; the bean must be set before init runs,
 * and the listener before those clicks arrive.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.DiseaseInfoEntity;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;

public class BasicInformationFragment5 extends BaseFragment {


    /**
     * onViewClicked reports 0 for tv_last and 1 for tv_next.
     */
    public interface OnBabySelectedListener {
        void onBabyClick(int position);

    }

    private OnBabySelectedListener onBabySelectedListener;
    private DiseaseInfoEntity bean;

    public DiseaseInfoEntity getBean() {
        return bean;
    }

    public void setBean(DiseaseInfoEntity bean) {
        this.bean = bean;
    }

    public OnBabySelectedListener getOnBabySelectedListener() {
        return onBabySelectedListener;
    }

    public void setOnBabySelectedListener(OnBabySelectedListener onBabySelectedListener) {
        this.onBabySelectedListener = onBabySelectedListener;
    }

    /**
     * The arguments stay empty; the data comes in through setBean.
     */
    public static BasicInformationFragment5 newInstance() {

        Bundle args = new Bundle();

        BasicInformationFragment5 fragment = new BasicInformationFragment5();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These package-private fields are never assigned in this class. init and onViewClicked assume
     * they are already set before use.
     */
    TextView  tvAnginapectoNor, tvAnginapectorSer, tvMyocardiallnfarctionNor, tvMyocardiallnfarctionSer;
    TextView  tvCoronaryNor, tvCoronarySer, tvCerebrallschemiaNor, tvCerebrallschemiaSer, tvRevascularizationNor, tvRevascularizationSer;

    @Override
    public void init(Bundle savedInstanceState) {

        // Each pair is set from one flag and its negation, so exactly one view is selected. For
        // example, isAnginaPector() returning true selects tvAnginapectorSer and clears
        // tvAnginapectoNor.
        tvAnginapectorSer.setSelected(bean.isAnginaPector());
        tvAnginapectoNor.setSelected(!bean.isAnginaPector());
        tvMyocardiallnfarctionSer.setSelected(bean.isMyocardialInfarction());
        tvMyocardiallnfarctionNor.setSelected(!bean.isMyocardialInfarction());
        // The tvCoronary pair maps to the CoronaryRevascularization flag, while the
        // tvRevascularization pair below maps to the separate Revascularization flag.
        tvCoronarySer.setSelected(bean.isCoronaryRevascularization());
        tvCoronaryNor.setSelected(!bean.isCoronaryRevascularization());
        tvCerebrallschemiaSer.setSelected(bean.isCerebralIschemia());
        tvCerebrallschemiaNor.setSelected(!bean.isCerebralIschemia());
        tvRevascularizationSer.setSelected(bean.isRevascularization());
        tvRevascularizationNor.setSelected(!bean.isRevascularization());

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_basic_information_item5;
    }

    /**
     * Each condition case writes the bean first and then sets both views of its pair, keeping the
     * two matched. Any ID not listed does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_anginapector_nor:
                bean.setAnginaPector(false);
                tvAnginapectorSer.setSelected(false);
                tvAnginapectoNor.setSelected(true);
                break;
            case R.id.tv_anginapector_ser:
                bean.setAnginaPector(true);
                tvAnginapectorSer.setSelected(true);
                tvAnginapectoNor.setSelected(false);
                break;
            case R.id.tv_cerebrallschemia_nor:
                bean.setCerebralIschemia(false);
                tvCerebrallschemiaSer.setSelected(false);
                tvCerebrallschemiaNor.setSelected(true);
                break;
            case R.id.tv_cerebrallschemia_ser:
                bean.setCerebralIschemia(true);
                tvCerebrallschemiaSer.setSelected(true);
                tvCerebrallschemiaNor.setSelected(false);
                break;
            case R.id.tv_coronary_nor:
                bean.setCoronaryRevascularization(false);
                tvCoronarySer.setSelected(false);
                tvCoronaryNor.setSelected(true);
                break;
            case R.id.tv_coronary_ser:
                bean.setCoronaryRevascularization(true);
                tvCoronarySer.setSelected(true);
                tvCoronaryNor.setSelected(false);
                break;
            case R.id.tv_myocardiallnfarction_nor:
                bean.setMyocardialInfarction(false);
                tvMyocardiallnfarctionSer.setSelected(false);
                tvMyocardiallnfarctionNor.setSelected(true);
                break;
            case R.id.tv_myocardiallnfarction_ser:
                bean.setMyocardialInfarction(true);
                tvMyocardiallnfarctionSer.setSelected(true);
                tvMyocardiallnfarctionNor.setSelected(false);
                break;
            case R.id.tv_revascularization_nor:
                bean.setRevascularization(false);
                tvRevascularizationSer.setSelected(false);
                tvRevascularizationNor.setSelected(true);
                break;
            case R.id.tv_revascularization_ser:
                bean.setRevascularization(true);
                tvRevascularizationSer.setSelected(true);
                tvRevascularizationNor.setSelected(false);
                break;
            case R.id.tv_last:
                // There is no null check, so a click here before setOnBabySelectedListener has
                // been called throws a NullPointerException.
                onBabySelectedListener.onBabyClick(0);
                break;
            case R.id.tv_next:

                onBabySelectedListener.onBabyClick(1);

                break;
        }
    }
}

/*
 * Shows four pairs of TextViews for a HypertensionInfoEntity and keeps four boolean flags of the
 * entity in step with which TextView of each pair is selected. setBean must be called before init
 * runs, since init reads all four flags from the bean. Later clicks on a pair write the chosen
 * value back into the same bean. Clicks on tv_last and tv_next change no data; they go to the
 * OnBabySelectedListener as index 0 or 1, so that listener must be set before either view is
 * tapped.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.HypertensionInfoEntity;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;

public class BasicInformationFragment6 extends BaseFragment {

    /**
     * Package-private so BasicInformationFragment6_ViewBinding, in the same package, can assign
     * these views and null them in unbind.
     */
    TextView tvNext;
    TextView tvLefthypertrophySer;
    TextView tvLefthypertrophyNor;
    TextView tvAtheromatousplaqueSer;
    TextView tvAtheromatousplaqueNor;
    TextView tvBlodpressureSer;
    TextView tvBlodpressureNor;
    TextView tvPulsevelocitySer;
    TextView tvPulsevelocityNor;
    /**
     * Edited in place and never copied here, so whoever passed it to setBean sees every change.
     */
    private HypertensionInfoEntity bean;

    public HypertensionInfoEntity getBean() {
        return bean;
    }

    public void setBean(HypertensionInfoEntity bean) {
        this.bean = bean;
    }

    public OnBabySelectedListener getOnBabySelectedListener() {
        return onBabySelectedListener;
    }

    public void setOnBabySelectedListener(OnBabySelectedListener onBabySelectedListener) {
        this.onBabySelectedListener = onBabySelectedListener;
    }

    /**
     * Stays null until setOnBabySelectedListener is called; onViewClicked uses it without a null
     * check.
     */
    private OnBabySelectedListener onBabySelectedListener;

    /**
     * The arguments Bundle is empty, so all state arrives afterwards through setBean and
     * setOnBabySelectedListener.
     */
    public static BasicInformationFragment6 newInstance() {
        Bundle args = new Bundle();
        BasicInformationFragment6 fragment = new BasicInformationFragment6();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_basic_information_item6;
    }

    /**
     * Each pair gets the flag and its negation, so exactly one TextView per pair is selected. For
     * example, isLeftHypertrophy() true selects tvLefthypertrophySer and clears
     * tvLefthypertrophyNor.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // The forward button's text is replaced with a fixed string on this page.
        tvNext.setText("保存");
        tvLefthypertrophySer.setSelected(bean.isLeftHypertrophy());
        tvLefthypertrophyNor.setSelected(!bean.isLeftHypertrophy());
        tvAtheromatousplaqueSer.setSelected(bean.isAtheromatousPlaque());
        tvAtheromatousplaqueNor.setSelected(!bean.isAtheromatousPlaque());
        tvBlodpressureSer.setSelected(bean.isBloodPressure());
        tvBlodpressureNor.setSelected(!bean.isBloodPressure());
        tvPulsevelocitySer.setSelected(bean.isPulseVelocity());
        tvPulsevelocityNor.setSelected(!bean.isPulseVelocity());
    }

    /**
     * Dispatches on the clicked view's id; an id not listed matches no case and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // tv_next reports index 1 and tv_last reports 0; neither touches the bean.
            case R.id.tv_next: {
                onBabySelectedListener.onBabyClick(1);
                break;
            }
            case R.id.tv_last:{
                onBabySelectedListener.onBabyClick(0);
                break;
            }
            // Each pair case writes the flag first, then sets both views, keeping the
            // one-selected-per-pair rule that init establishes.
            case R.id.tv_lefthypertrophy_ser: {
                bean.setLeftHypertrophy(true);
                tvLefthypertrophySer.setSelected(true);
                tvLefthypertrophyNor.setSelected(false);
                break;
            }
            case R.id.tv_lefthypertrophy_nor: {
                bean.setLeftHypertrophy(false);
                tvLefthypertrophySer.setSelected(false);
                tvLefthypertrophyNor.setSelected(true);
                break;
            }
            case R.id.tv_atheromatousplaque_ser: {
                bean.setAtheromatousPlaque(true);
                tvAtheromatousplaqueSer.setSelected(true);
                tvAtheromatousplaqueNor.setSelected(false);
                break;
            }
            case R.id.tv_atheromatousplaque_nor: {
                bean.setAtheromatousPlaque(false);
                tvAtheromatousplaqueSer.setSelected(false);
                tvAtheromatousplaqueNor.setSelected(true);
                break;
            }
            case R.id.tv_blodpressure_ser: {
                bean.setBloodPressure(true);
                tvBlodpressureSer.setSelected(true);
                tvBlodpressureNor.setSelected(false);
                break;
            }
            case R.id.tv_blodpressure_nor: {
                bean.setBloodPressure(false);
                tvBlodpressureSer.setSelected(false);
                tvBlodpressureNor.setSelected(true);
                break;
            }
            case R.id.tv_pulsevelocity_ser: {
                bean.setPulseVelocity(true);
                tvPulsevelocitySer.setSelected(true);
                tvPulsevelocityNor.setSelected(false);
                break;
            }
            case R.id.tv_pulsevelocity_nor: {
                bean.setPulseVelocity(false);
                tvPulsevelocitySer.setSelected(false);
                tvPulsevelocityNor.setSelected(true);
                break;
            }
        }
    }

    /**
     * Callback for the two navigation views; index is 0 for tv_last and 1 for tv_next.
     */
    public interface OnBabySelectedListener {
        void onBabyClick(int index);
    }
}

/*
 * Shows and edits one page of lab values held in a CoreInfoEntity: eight numeric EditText fields
 * and three unit toggles, each toggle being a pair of TextViews. init copies the bean into the
 * views and then attaches one TextWatcher per field, and each watcher writes every later edit
 * straight back into the bean, so the page has no separate save step. onViewClicked is reached
 * through the binding class. It flips a unit pair and records the chosen unit name in the bean, or
 * hands back/forward navigation to the OnBabySelectedListener.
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
import com.dorrerio.heart.partner.entities.CoreInfoEntity;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;

/**
 * Callers must supply the bean through setBean and the listener through setOnBabySelectedListener,
 * because neither is created here. init and onViewClicked dereference them without null checks.
 */
public class BasicInformationFragment4 extends BaseFragment {


    /**
     * Callback for the page's navigation views: onViewClicked passes 0 for tv_last and 1 for
     * tv_next, and no other values.
     */
    public interface OnBabySelectedListener {
        void onBabyClick(int position);

    }

    private OnBabySelectedListener onBabySelectedListener;
    private CoreInfoEntity bean;

    public CoreInfoEntity getBean() {
        return bean;
    }

    public void setBean(CoreInfoEntity bean) {
        this.bean = bean;
    }

    public OnBabySelectedListener getOnBabySelectedListener() {
        return onBabySelectedListener;
    }

    public void setOnBabySelectedListener(OnBabySelectedListener onBabySelectedListener) {
        this.onBabySelectedListener = onBabySelectedListener;
    }

    /**
     * The argument Bundle is left empty; the data this page shows arrives through setBean rather
     * than through arguments.
     */
    public static BasicInformationFragment4 newInstance() {

        Bundle args = new Bundle();

        BasicInformationFragment4 fragment = new BasicInformationFragment4();
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * These fields are package-private rather than private so
     * BasicInformationFragment4_ViewBinding, in the same package, can assign them. They are null
     * until that binding runs and again after its unbind.
     */
    EditText etTg, etHdlc, etEmptyblod, etBlodcreatinine, etGlycated,
            etPostblod, etUrinemicroalbumin, hyperhomocysteine;
    /**
     * Unit toggles come in d/l pairs. The d view stands for MMOL_L and the l view for MG_DL, as
     * onViewClicked records them in the bean.
     */
    TextView tvTgd, tvTgl, tvHdlcd, tvHdlcl, tvBlodcreatinined, tvBlodcreatininel;


    @Override
    public void init(Bundle savedInstanceState) {

        // Only a stored unit exactly equal to the MG_DL name selects the l view. A null, empty or
        // any other value falls to the else branch and selects the d (MMOL_L) view without writing
        // a unit into the bean, so the bean's unit stays unchanged until the user clicks a toggle.
        if (!TextUtils.isEmpty(bean.getTgunit()) && TextUtils.equals(Constants.UnitType.MG_DL.name(), bean.getTgunit())) {
            tvTgd.setSelected(false);
            tvTgl.setSelected(true);
        } else {
            tvTgd.setSelected(true);
            tvTgl.setSelected(false);
        }

        // The Hdlc pair follows the same rule as the Tg pair above.
        if (!TextUtils.isEmpty(bean.getHdlcunit()) && TextUtils.equals(Constants.UnitType.MG_DL.name(), bean.getHdlcunit())) {
            tvHdlcd.setSelected(false);
            tvHdlcl.setSelected(true);
        } else {
            tvHdlcd.setSelected(true);
            tvHdlcl.setSelected(false);
        }

        // The blood creatinine pair follows the same rule, again defaulting to the d view.
        if (!TextUtils.isEmpty(bean.getBloodCreatinineunit()) && TextUtils.equals(Constants.UnitType.MG_DL.name(), bean.getBloodCreatinineunit())) {
            tvBlodcreatinined.setSelected(false);
            tvBlodcreatininel.setSelected(true);
        } else {
            tvBlodcreatinined.setSelected(true);
            tvBlodcreatininel.setSelected(false);
        }

        // A stored 0 is shown as an empty field, so zero and "not entered" look the same on
        // screen. Any other number appears through string concatenation.
        etTg.setText(bean.getTg() == 0 ? "" : (bean.getTg() + ""));

        // The watcher is attached after setText, so filling the field from the bean does not echo
        // back into the bean; only the user's later edits do.
        etTg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change to the text, so the bean always holds the converted form
                // of whatever the field currently contains.
                bean.setTg(CommonUtil.setValueNumF(CommonUtil.getEditText(etTg)));
            }
        });

        // Hdlc uses the same zero-means-empty display and the same later-attached watcher as Tg,
        // as do the fields that follow.
        etHdlc.setText(bean.getHdlc() == 0 ? "" : (bean.getHdlc() + ""));

        etHdlc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bean.setHdlc(CommonUtil.setValueNumF(CommonUtil.getEditText(etHdlc)));
            }
        });

        etEmptyblod.setText(bean.getEmptyBlood() == 0 ? "" : (bean.getEmptyBlood() + ""));

        etEmptyblod.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bean.setEmptyBlood(CommonUtil.setValueNumF(CommonUtil.getEditText(etEmptyblod)));
            }
        });

        etBlodcreatinine.setText(bean.getBloodCreatinine() == 0 ? "" : (bean.getBloodCreatinine() + ""));

        etBlodcreatinine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bean.setBloodCreatinine(CommonUtil.setValueNumF(CommonUtil.getEditText(etBlodcreatinine)));
            }
        });

        etGlycated.setText(bean.getGlycatedHemoglobin() == 0 ? "" : (bean.getGlycatedHemoglobin() + ""));

        etGlycated.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bean.setGlycatedHemoglobin(CommonUtil.setValueNumF(CommonUtil.getEditText(etGlycated)));
            }
        });

        etPostblod.setText(bean.getPostBlood() == 0 ? "" : (bean.getPostBlood() + ""));

        etPostblod.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bean.setPostBlood(CommonUtil.setValueNumF(CommonUtil.getEditText(etPostblod)));
            }
        });

        //尿微量蛋白
        etUrinemicroalbumin.setText(bean.getUrineMicroalbumin() == 0 ? "" : (bean.getUrineMicroalbumin() + ""));

        etUrinemicroalbumin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Unlike the other seven fields, this one converts its text with
                // CommonUtil.setValueNum rather than setValueNumF.
                bean.setUrineMicroalbumin(CommonUtil.setValueNum(CommonUtil.getEditText(etUrinemicroalbumin)));
            }
        });
        //高同胱半胺酸
        hyperhomocysteine.setText(bean.getHyperhomocysteine() == 0 ? "" : bean.getHyperhomocysteine() + "");

        hyperhomocysteine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bean.setHyperhomocysteine(CommonUtil.setValueNumF(CommonUtil.getEditText(hyperhomocysteine)));
            }
        });

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_basic_information_item4;
    }

    /**
     * The binding class wires this method to all six toggles and to both navigation views. Each
     * toggle case sets both views of its pair, so exactly one stays selected, and stores the
     * matching unit name. For example, a click on tv_hdlcl selects tvHdlcl, clears tvHdlcd and
     * sets the Hdlc unit to MG_DL. Any other ID falls through the switch with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tgd:

                tvTgd.setSelected(true);
                tvTgl.setSelected(false);

                bean.setTgunit(Constants.UnitType.MMOL_L.name());

                break;
            case R.id.tv_tgl:

                tvTgd.setSelected(false);
                tvTgl.setSelected(true);

                bean.setTgunit(Constants.UnitType.MG_DL.name());

                break;
            case R.id.tv_hdlcd:

                tvHdlcd.setSelected(true);
                tvHdlcl.setSelected(false);

                bean.setHdlcunit(Constants.UnitType.MMOL_L.name());

                break;
            case R.id.tv_hdlcl:

                tvHdlcd.setSelected(false);
                tvHdlcl.setSelected(true);

                bean.setHdlcunit(Constants.UnitType.MG_DL.name());

                break;
            case R.id.tv_blodcreatinined:

                tvBlodcreatinined.setSelected(true);
                tvBlodcreatininel.setSelected(false);

                bean.setBloodCreatinineunit(Constants.UnitType.MMOL_L.name());

                break;
            case R.id.tv_blodcreatininel:

                tvBlodcreatinined.setSelected(false);
                tvBlodcreatininel.setSelected(true);

                bean.setBloodCreatinineunit(Constants.UnitType.MG_DL.name());

                break;
            case R.id.tv_last:
                // There is no null check here, so this relies on setOnBabySelectedListener having
                // been called first.
                onBabySelectedListener.onBabyClick(0);
                break;
            case R.id.tv_next:
                onBabySelectedListener.onBabyClick(1);
                break;
        }
    }

}

/*
 * Shows the second questionnaire page, where three rulers set height, weight and waist into a
 * HeightEntity and the BMI is shown live. The caller must set the bean and the listener before
 * use. init first rescales each stored value, falling back to a default when it is below the
 * ruler's minimum, and writes it back. It then positions each ruler and computes the starting BMI.
 * The last and next buttons report 0 or 1 to the listener.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.HeightEntity;
import com.dorrerio.heart.partner.uis.widgets.RulerView;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

public class BasicInformationFragment2 extends BaseFragment {
    private OnBabySelectedListener onBabySelectedListener;

    @BindView(R.id.ruler_height)
    RulerView rulerHeight;
    @BindView(R.id.ruler_weight)
    RulerView rulerWeight;
    @BindView(R.id.tv_height_num)
    TextView tvHeightNum;
    @BindView(R.id.tv_weight_num)
    TextView tvWeightNum;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;

    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_waist_num)
    TextView tvWaistNum;
    @BindView(R.id.ruler_waist)
    RulerView rulerWaist;

    private HeightEntity bean;

    public HeightEntity getBean() {
        return bean;
    }

    public void setBean(HeightEntity bean) {
        this.bean = bean;
    }

    public OnBabySelectedListener getOnBabySelectedListener() {
        return onBabySelectedListener;
    }

    public void setOnBabySelectedListener(OnBabySelectedListener onBabySelectedListener) {
        this.onBabySelectedListener = onBabySelectedListener;
    }

    /**
     * isEdit is carried under "value_1" and read back in init.
     */
    public static BasicInformationFragment2 newInstance(boolean isEdit) {
        Bundle bundle = new Bundle();
        BasicInformationFragment2 basicInformationFragment = new BasicInformationFragment2();
        bundle.putBoolean("value_1", isEdit);
        basicInformationFragment.setArguments(bundle);
        return basicInformationFragment;
    }

    private String BMI;

    @Override
    public int getContentViewId() {
        return R.layout.activity_basic_information_item2;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // In edit mode the back button is hidden, so only next can leave this page.
        boolean isEdit = getArguments().getBoolean("value_1");
        if (isEdit) tvLast.setVisibility(View.GONE);
        else tvLast.setVisibility(View.VISIBLE);

        // Each height change stores the new value and recomputes BMI as weight over height in
        // metres squared. For example, 176 cm becomes 1.76, squared is 3.0976, and 65 / 3.0976 is
        // about 20.98 before getOneFloat formats it.
        rulerHeight.setOnValueChangeListener(value -> {
            tvHeightNum.setText(String.format("%s", value));
            bean.setHeight(value);
            double weight = bean.getWeight();
            double height = Math.pow(value / 100F, 2);
            BMI = CommonUtil.getOneFloat(weight / height);
            tvBmi.setText(BMI);
        });
        // The stored height is divided by 10; below 80 it falls back to 176. For example, 1750
        // gives 175.0, while 0 gives 176. The ruler then spans 80 to 250 in steps of 0.5.
        float height = bean.getHeight() / 10F < 80 ? 170 + 6 : bean.getHeight() / 10F;
        bean.setHeight(height);
        tvHeightNum.setText(String.format("%s", CommonUtil.getOneFloat(height)));
        rulerHeight.setValue(height, 80, 250, 0.5F);

        rulerWeight.setOnValueChangeListener(value -> {
            tvWeightNum.setText(String.format("%s", value));
            bean.setWeight(value);
            double weight = value;
            double height1 = Math.pow(bean.getHeight() / 100F, 2);
            BMI = CommonUtil.getOneFloat(weight / height1);
            tvBmi.setText(BMI);
        });
        // Weight is divided by 1000 with a minimum of 20, so 70000 gives 70.0 and 0 falls back to
        // 65. The ruler spans 20 to 300.
        float weight = bean.getWeight() / 1000F < 20 ? 65 : bean.getWeight() / 1000F;
        bean.setWeight(weight);
        tvWeightNum.setText(String.format("%s", CommonUtil.getOneFloat(weight)));
        rulerWeight.setValue(weight, 20, 300, 0.5F);

        rulerWaist.setOnValueChangeListener(value -> {
            tvWaistNum.setText(String.format("%s", value));
            bean.setWaistline(value);
        });
        // Waist is divided by 10 with a minimum of 50, so 0 falls back to 85. The ruler spans 50
        // to 200, and waist changes do not affect BMI.
        float Waist = bean.getWaistline() / 10F < 50 ? 85 : bean.getWaistline() / 10F;
        bean.setWaistline(Waist);
        tvWaistNum.setText(String.format("%s", CommonUtil.getOneFloat(Waist)));
        rulerWaist.setValue(Waist, 50, 200, 0.5F);
        // BMI is computed once more here, after both height and weight have been rescaled, so the
        // first display uses the values the rulers now show.
        double weightNum = bean.getWeight();
        double heightNum = Math.pow(bean.getHeight() / 100F, 2);
        BMI = CommonUtil.getOneFloat(weightNum / heightNum);
        tvBmi.setText(BMI);
    }

    /**
     * The listener must be set before either button is tapped; position 0 means back and 1 means
     * next.
     */
    @OnClick({R.id.tv_last, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_last:
                onBabySelectedListener.onBabyClick(0);
                break;
            case R.id.tv_next:
                onBabySelectedListener.onBabyClick(1);
                break;
        }
    }

    public interface OnBabySelectedListener {
        void onBabyClick(int position);
    }
}

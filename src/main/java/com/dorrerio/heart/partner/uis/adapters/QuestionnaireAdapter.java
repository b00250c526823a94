/*
 * Drives a paged questionnaire in which each list item is one page, chosen by the entity class of
 * that item. Each page's bind stores its entity in an adapter field and shares one footer with
 * previous and next/save buttons. Option taps change the stored entity and call
 * notifyDataSetChanged, which rebinds every page so selections and dependent rows redraw. The
 * gender page also rebuilds a year-month-day wheel on each bind, keeping the date the old wheel
 * showed. The next button copies that wheel date into the gender entity's birthday, then hands the
 * last-bound gender, height and health entities to the registered listener.
 */
package com.dorrerio.heart.partner.uis.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.WheelTime;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.CoreInfoEntity;
import com.dorrerio.heart.partner.entities.DiseaseInfoEntity;
import com.dorrerio.heart.partner.entities.GenderEntity;
import com.dorrerio.heart.partner.entities.HeightEntity;
import com.dorrerio.heart.partner.entities.HypertensionInfoEntity;
import com.dorrerio.heart.partner.entities.LoginHealthEntity;
import com.dorrerio.heart.partner.uis.widgets.RulerView;
import com.leo.afbaselibrary.uis.adapters.ItemViewDelegate;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.TimeUtil;

import java.util.Calendar;
import java.util.List;

public class QuestionnaireAdapter extends MultiItemTypeAdapter<Object> {
    /**
     * Rebuilt on every gender page bind; read both when the next button is tapped and at the next
     * gender bind, to carry the shown date over.
     */
    private WheelTime wheelTime;
    /**
     * Enables the first three of the six wheel columns, which the picker library orders as year,
     * month, day, hour, minute and second, so only a date can be picked.
     */
    private boolean[] type = new boolean[]{true, true, true, false, false, false};
    private Calendar calendar;
    /**
     * While this is null, taps on the previous and next buttons do nothing.
     */
    private OnOperateClickListener onOperateClickListener;
    /**
     * These hold the entity most recently bound by each page's delegate, so the click handlers
     * work on whatever page was bound last for that type.
     */
    private GenderEntity genderbean;
    private HeightEntity heighthbean;
    private LoginHealthEntity healthbean;
    private CoreInfoEntity corebean;
    private DiseaseInfoEntity diseasebean;
    private HypertensionInfoEntity hypertensionbean;

    public QuestionnaireAdapter(Context context, List<Object> datas) {
        super(context, datas);
        // Starts at the day the adapter was built. Each gender page rebind then starts the date
        // wheels at the date last shown on the previous wheel.
        this.calendar = Calendar.getInstance();
        addItemViewDelegate(1, new GenderDelegate());
        addItemViewDelegate(2, new HeightDelegate());
        addItemViewDelegate(3, new HealthDelegate());
        addItemViewDelegate(4, new CoreDelegate());
        addItemViewDelegate(5, new DiseaseDelegate());
        addItemViewDelegate(6, new HypertensionDelegate());
    }

    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The two footer listeners are attached once, when a holder is created, and this holds for
        // every view type because every page layout uses the same button ids.
        CommonHolder holder = super.onCreateViewHolder(parent, viewType);
        View.OnClickListener onClickListener = v -> {
            if (onOperateClickListener != null) {
                switch (v.getId()) {
                    case R.id.tv_last:
                        onOperateClickListener.onLastQuestion();
                        break;
                    case R.id.tv_next:
                        // The birthday is taken from the wheel at tap time, so any scrolling done
                        // since the last bind is saved before the listener receives the entities.
                        genderbean.setBirthday(TimeUtil.getLongTime(wheelTime.getTime()));
                        onOperateClickListener.onNextQuestion(genderbean, heighthbean, healthbean);
                        break;
                }

            }
        };
        holder.setOnClickListener(R.id.tv_last, onClickListener);
        holder.setOnClickListener(R.id.tv_next, onClickListener);
        return holder;
    }

    /**
     * Example with six pages: position 0 hides the previous button, positions 1 to 4 show it with
     * the next label, and position 5 (size 6 minus 1) shows the save label.
     */
    private void updateOperateBtn(CommonHolder holder, int position) {
        holder.setVisible(R.id.tv_last, position > 0);
        if (position >= mItems.size() - 1) {
            holder.setText(R.id.tv_next, "保存");
        } else {
            holder.setTextNotHide(R.id.tv_next, "下一步");
        }
    }

    private class GenderDelegate implements ItemViewDelegate<Object> {

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof GenderEntity;
        }

        @Override
        public void convert(CommonHolder holder, Object bean, int position) {
            genderbean = (GenderEntity) bean;
            // Any value other than exactly "M", null included, renders as female.
            boolean man = TextUtils.equals(genderbean.getSex(), "M");
            holder.setSelected(R.id.ll_man, man);
            holder.setSelected(R.id.ll_female, !man);
            holder.setVisible(R.id.iv_icon_m, man);
            holder.setVisible(R.id.iv_icon_f, !man);
            // Tapping a gender writes the bean and then rebinds all pages, which in turn rebuilds
            // the date wheel below.
            holder.setOnClickListener(R.id.ll_man, v -> {
                genderbean.setSex("M");
                QuestionnaireAdapter.this.notifyDataSetChanged();
            });
            holder.setOnClickListener(R.id.ll_female, v -> {
                genderbean.setSex("F");
                QuestionnaireAdapter.this.notifyDataSetChanged();
            });

            // The date the old wheel shows is read back before it is replaced. Example: the user
            // scrolls to 1980-05-12, then taps female; the rebind sets calendar to that date and
            // the new wheel opens on it rather than on today.
            if (wheelTime != null) {
                calendar.setTimeInMillis(TimeUtil.getLongTime(wheelTime.getTime()));
            }
            // A new wheel is made on the same container at each bind, and the field is repointed
            // to it so the next button reads this wheel.
            wheelTime = new WheelTime((LinearLayout) holder.getView(R.id.timepicker), type, Gravity.CENTER, 22);
            wheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // Cyclic wheels wrap around, so scrolling past the last year, month or day continues
            // from the first.
            wheelTime.setCyclic(true);
            //设置分割线的颜色
            wheelTime.setDividerColor(Color.WHITE);
            //设置分割线的类型
            wheelTime.setDividerType(WheelView.DividerType.FILL);
            //设置分割线之间的文字的颜色
            wheelTime.setTextColorOut(0xffA8A8A8);
            wheelTime.setTextColorCenter(Color.BLACK);
            //选中项文字是否居中 默认居左，为了配合label
            wheelTime.isCenterLabel(false);
            updateOperateBtn(holder, position);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_basic_information_item1;
        }
    }

    private class HeightDelegate implements ItemViewDelegate<Object> {

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof HeightEntity;
        }

        @Override
        public void convert(CommonHolder holder, Object bean, int position) {
            // Each ruler's listener writes straight into the bound bean and its label, so the
            // stored value follows the ruler with no extra step.
            heighthbean = (HeightEntity) bean;
            RulerView ruler_height = (RulerView) holder.getView(R.id.ruler_height);
            ruler_height.setOnValueChangeListener(value -> {
                // The ruler value is cast to int, which drops any fraction before both the label
                // and the bean are updated; for example 172.8 gives 172.
                holder.setText(R.id.tv_height_num, String.format("%s", (int) value));
                heighthbean.setHeight((int) value);
            });
            // The label is filled from the bean first so it shows the stored value even before the
            // ruler reports a change.
            holder.setText(R.id.tv_height_num, String.format("%s", heighthbean.getHeight()));
            // Height is set with the bounds 80 and 250, weight with 20 and 300, and waistline with
            // 10 and 200, each with a step of 1.
            ruler_height.setValue(heighthbean.getHeight(), 80, 250, 1);

            RulerView ruler_weight = (RulerView) holder.getView(R.id.ruler_weight);
            ruler_weight.setOnValueChangeListener(value -> {
                holder.setText(R.id.tv_weight_num, String.format("%s", (int) value));
                heighthbean.setWeight((int) value);
            });
            holder.setText(R.id.tv_weight_num, String.format("%s", heighthbean.getWeight()));
            ruler_weight.setValue(heighthbean.getWeight(), 20, 300, 1);

            RulerView ruler_waist = (RulerView) holder.getView(R.id.ruler_waist);
            ruler_waist.setOnValueChangeListener(value -> {
                holder.setText(R.id.tv_waist_num, String.format("%s", (int) value));
                heighthbean.setWaistline((int) value);
            });
            holder.setText(R.id.tv_waist_num, String.format("%s", heighthbean.getWaistline()));
            ruler_waist.setValue(heighthbean.getWaistline(), 10, 200, 1);
            updateOperateBtn(holder, position);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_basic_information_item2;
        }
    }

    private class HealthDelegate implements ItemViewDelegate<Object>, View.OnClickListener {

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof LoginHealthEntity;
        }

        @Override
        public void convert(CommonHolder holder, Object bean, int position) {
            // Each yes/no question is a pair of views whose selected states come from one boolean,
            // so exactly one of each pair is selected.
            healthbean = (LoginHealthEntity) bean;
            holder.setSelected(R.id.tv_smoking_ser, healthbean.isSmoke());
            // All option views share this delegate as their click listener, and onClick tells them
            // apart by view id.
            holder.setOnClickListener(R.id.tv_smoking_ser, this);
            holder.setSelected(R.id.tv_smoking_nor, !healthbean.isSmoke());
            holder.setOnClickListener(R.id.tv_smoking_nor, this);
            holder.setSelected(R.id.tv_smoking_history_ser, healthbean.isSmokeHistory());
            holder.setOnClickListener(R.id.tv_smoking_history_ser, this);
            holder.setSelected(R.id.tv_smoking_history_nor, !healthbean.isSmokeHistory());
            holder.setOnClickListener(R.id.tv_smoking_history_nor, this);


            holder.setSelected(R.id.tv_snoring_ser, healthbean.isSnore());
            holder.setOnClickListener(R.id.tv_snoring_ser, this);
            holder.setSelected(R.id.tv_snoring_nor, !healthbean.isSnore());
            holder.setOnClickListener(R.id.tv_snoring_nor, this);

            holder.setSelected(R.id.tv_hypertension_history_ser, healthbean.isHypertension());
            holder.setOnClickListener(R.id.tv_hypertension_history_ser, this);
            holder.setSelected(R.id.tv_hypertension_history_nor, !healthbean.isHypertension());
            holder.setOnClickListener(R.id.tv_hypertension_history_nor, this);

            holder.setSelected(R.id.tv_treatment_ser, healthbean.isTread());
            holder.setOnClickListener(R.id.tv_treatment_ser, this);
            holder.setSelected(R.id.tv_treatment_nor, !healthbean.isTread());
            holder.setOnClickListener(R.id.tv_treatment_nor, this);

            holder.setSelected(R.id.tv_stroke_ser, healthbean.isStroke());
            holder.setOnClickListener(R.id.tv_stroke_ser, this);
            holder.setSelected(R.id.tv_stroke_nor, !healthbean.isStroke());
            holder.setOnClickListener(R.id.tv_stroke_nor, this);

            holder.setSelected(R.id.tv_heartfailure_ser, healthbean.isHeartFailure());
            holder.setOnClickListener(R.id.tv_heartfailure_ser, this);
            holder.setSelected(R.id.tv_heartfailure_nor, !healthbean.isHeartFailure());
            holder.setOnClickListener(R.id.tv_heartfailure_nor, this);


            holder.setSelected(R.id.tv_atrialfibrillation_ser, healthbean.isAtrialFibrillation());
            holder.setOnClickListener(R.id.tv_atrialfibrillation_ser, this);
            holder.setSelected(R.id.tv_atrialfibrillation_nor, !healthbean.isAtrialFibrillation());
            holder.setOnClickListener(R.id.tv_atrialfibrillation_nor, this);

            holder.setSelected(R.id.tv_retinaldiseases_ser, healthbean.isRetinalDiseases());
            holder.setOnClickListener(R.id.tv_retinaldiseases_ser, this);
            holder.setSelected(R.id.tv_retinaldiseases_nor, !healthbean.isRetinalDiseases());
            holder.setOnClickListener(R.id.tv_retinaldiseases_nor, this);

            holder.setSelected(R.id.tv_firstfelatehypertension_ser, healthbean.isFirstRelateHypertension50());
            holder.setOnClickListener(R.id.tv_firstfelatehypertension_ser, this);
            holder.setSelected(R.id.tv_firstfelatehypertension_nor, !healthbean.isFirstRelateHypertension50());
            holder.setOnClickListener(R.id.tv_firstfelatehypertension_nor, this);

            holder.setSelected(R.id.tv_diabetes_ser, healthbean.isDiabetes());
            holder.setOnClickListener(R.id.tv_diabetes_ser, this);
            holder.setSelected(R.id.tv_diabetes_nor, !healthbean.isDiabetes());
            holder.setOnClickListener(R.id.tv_diabetes_nor, this);

            // Dependent rows follow the answers. Example: smoke false and smokeHistory true shows
            // the past-smoking row and the amount row; smoke true hides the past-smoking row but
            // keeps the amount row; the hypertension history row shows only when hypertension is
            // true.
            holder.setVisible(R.id.fl_smoking_history, !healthbean.isSmoke());
            holder.setVisible(R.id.fl_smoking_sum, healthbean.isSmoke() || healthbean.isSmokeHistory());
            holder.setVisible(R.id.ll_hypertension_history, healthbean.isHypertension());
            updateOperateBtn(holder, position);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_basic_information_item3;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_smoking_ser:
                    healthbean.setSmoke(true);
                    notifyDataSetChanged();
                    break;
                case R.id.tv_smoking_nor:
                    healthbean.setSmoke(false);
                    notifyDataSetChanged();
                    break;
                case R.id.tv_smoking_history_ser:
                    healthbean.setSmokeHistory(true);
                    notifyDataSetChanged();
                    break;
                case R.id.tv_smoking_history_nor:
                    healthbean.setSmokeHistory(false);
                    notifyDataSetChanged();
                    break;


                case R.id.tv_snoring_ser:
                    healthbean.setSnore(true);
                    notifyDataSetChanged();
                    break;
                case R.id.tv_snoring_nor:
                    healthbean.setSnore(false);
                    notifyDataSetChanged();
                    break;

                case R.id.tv_hypertension_history_ser:
                    healthbean.setHypertension(true);
                    notifyDataSetChanged();
                    break;
                case R.id.tv_hypertension_history_nor:
                    healthbean.setHypertension(false);
                    notifyDataSetChanged();
                    break;

                case R.id.tv_treatment_ser:
                    healthbean.setTread(true);
                    notifyDataSetChanged();
                    break;
                case R.id.tv_treatment_nor:
                    healthbean.setTread(false);
                    notifyDataSetChanged();
                    break;

                case R.id.tv_stroke_ser:
                    healthbean.setStroke(true);
                    notifyDataSetChanged();
                    break;
                case R.id.tv_stroke_nor:
                    healthbean.setStroke(false);
                    notifyDataSetChanged();
                    break;

                case R.id.tv_heartfailure_ser:
                    healthbean.setHeartFailure(true);
                    notifyDataSetChanged();
                    break;
                case R.id.tv_heartfailure_nor:
                    healthbean.setHeartFailure(false);
                    notifyDataSetChanged();
                    break;

                case R.id.tv_atrialfibrillation_ser:
                    healthbean.setAtrialFibrillation(true);
                    notifyDataSetChanged();
                    break;
                case R.id.tv_atrialfibrillation_nor:
                    healthbean.setAtrialFibrillation(false);
                    notifyDataSetChanged();
                    break;

                case R.id.tv_retinaldiseases_ser:
                    healthbean.setRetinalDiseases(true);
                    notifyDataSetChanged();
                    break;
                case R.id.tv_retinaldiseases_nor:
                    healthbean.setRetinalDiseases(false);
                    notifyDataSetChanged();
                    break;

                case R.id.tv_firstfelatehypertension_ser:
                    healthbean.setFirstRelateHypertension50(true);
                    notifyDataSetChanged();
                    break;
                case R.id.tv_firstfelatehypertension_nor:
                    healthbean.setFirstRelateHypertension50(false);
                    notifyDataSetChanged();
                    break;

                case R.id.tv_diabetes_ser:
                    healthbean.setDiabetes(true);
                    notifyDataSetChanged();
                    break;
                case R.id.tv_diabetes_nor:
                    healthbean.setDiabetes(false);
                    notifyDataSetChanged();
                    break;
            }
        }
    }


    private class CoreDelegate implements ItemViewDelegate<Object> {

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof CoreInfoEntity;
        }

        @Override
        public void convert(CommonHolder holder, Object bean, int position) {
            // These last three pages only store their entity and set the footer buttons; none of
            // their entities is passed to the listener.
            corebean = (CoreInfoEntity) bean;
            updateOperateBtn(holder, position);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_basic_information_item4;
        }
    }

    private class DiseaseDelegate implements ItemViewDelegate<Object> {

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof DiseaseInfoEntity;
        }

        @Override
        public void convert(CommonHolder holder, Object bean, int position) {
            diseasebean = (DiseaseInfoEntity) bean;
            updateOperateBtn(holder, position);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_basic_information_item5;
        }
    }

    private class HypertensionDelegate implements ItemViewDelegate<Object> {

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof HypertensionInfoEntity;
        }

        @Override
        public void convert(CommonHolder holder, Object bean, int position) {
            hypertensionbean = (HypertensionInfoEntity) bean;
            updateOperateBtn(holder, position);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_basic_information_item6;
        }
    }

    /**
     * Takes effect for holders created earlier as well, because the footer lambdas read this field
     * at tap time.
     */
    public void setOnOperateClickListener(OnOperateClickListener onOperateClickListener) {
        this.onOperateClickListener = onOperateClickListener;
    }

    /**
     * Receives the footer actions: onLastQuestion for the previous button and onNextQuestion for
     * both the next and save buttons.
     */
    public interface OnOperateClickListener {
        void onLastQuestion();

        void onNextQuestion(GenderEntity genderEntity, HeightEntity heightEntity, LoginHealthEntity healthEntity);
    }
}

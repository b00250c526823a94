/*
 * Drives a paged questionnaire of basic information with three page layouts, chosen per item by
 * its type: gender with a birthday date wheel, height, weight and waist rulers, and yes/no health
 * questions. Each delegate's convert stores its bound entity in an adapter field and wires
 * controls that write straight into that entity, calling notifyDataSetChanged so the page rebinds
 * with the new choice. The previous and next buttons share one listener; next copies the wheel
 * date into the gender entity as the birthday and passes all three cached entities to the
 * registered OnOperateClickListener. That birthday write needs the gender page to have been bound
 * first, since that bind creates the wheel.
 */
package com.dorrerio.heart.partner.uis.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.WheelTime;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.GenderEntity;
import com.dorrerio.heart.partner.entities.HeightEntity;
import com.dorrerio.heart.partner.entities.LoginHealthEntity;
import com.dorrerio.heart.partner.uis.widgets.RulerView;
import com.leo.afbaselibrary.uis.adapters.ItemViewDelegate;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.TimeUtil;

import java.util.Calendar;
import java.util.List;

public class FillBasicInformationAdapter extends MultiItemTypeAdapter<Object> {
    // wheels shown by the picker: year, month, day only
    private boolean[] type = new boolean[]{true, true, true, false, false, false};
    /**
     * Replaced on each gender bind; the next button reads the date from whichever instance was
     * built last.
     */
    private WheelTime wheelTime;
    /**
     * Holds the date the wheels open at: the current time when the adapter is created, then the
     * date read back from the previous wheel before each rebuild.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Set only in GenderDelegate.convert, so it is null until the gender item has been bound,
     * which the next handler depends on.
     */
    private GenderEntity genderbean;
    /**
     * Like genderbean, these stay null until their own items are bound and are passed to
     * onNextQuestion as they stand.
     */
    private HeightEntity heighthbean;
    private LoginHealthEntity healthbean;
    private OnOperateClickListener onOperateClickListener;

    /**
     * Keys 1, 2 and 3 register the three delegates; each item is matched to a delegate by its
     * runtime class, so the list should hold GenderEntity, HeightEntity and LoginHealthEntity
     * objects.
     */
    public FillBasicInformationAdapter(Context context, List<Object> datas) {
        super(context, datas);
        addItemViewDelegate(1, new GenderDelegate());
        addItemViewDelegate(2, new HeightDelegate());
        addItemViewDelegate(3, new HealthDelegate());
    }

    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both button listeners are set once when the holder is created, not in convert, so every
        // holder shares the same listener and only updateOperateBtn changes per page.
        CommonHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.setOnClickListener(R.id.tv_last, listener);
        holder.setOnClickListener(R.id.tv_next, listener);
        return holder;
    }

    /**
     * Field initializers run before the constructor body, so this listener exists before any
     * holder is created; with no callback registered, taps on either button do nothing.
     */
    private View.OnClickListener listener = v -> {
        if (onOperateClickListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_last:
                onOperateClickListener.onLastQuestion();
                break;
            case R.id.tv_next:
                // The birthday comes from the wheel's selection at the moment of the tap,
                // converted to milliseconds, so wheel changes reach the entity only here.
                genderbean.setBirthday(TimeUtil.getLongTime(wheelTime.getTime()));
                onOperateClickListener.onNextQuestion(genderbean, heighthbean, healthbean);
                break;
            default:
                break;
        }
    };

    /**
     * Shows previous on every page but the first and gives next the finishing label on the last
     * page; e.g. with three items, position 0 hides previous, positions 0 and 1 read "下一步" and
     * position 2 reads "完成".
     */
    private void updateOperateBtn(CommonHolder holder, int position) {
        holder.setVisible(R.id.tv_last, position > 0);
        if (position >= mItems.size() - 1)
            holder.setText(R.id.tv_next, "完成");
        else
            holder.setTextNotHide(R.id.tv_next, "下一步");
    }

    private class GenderDelegate implements ItemViewDelegate<Object> {

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof GenderEntity;
        }

        @Override
        public void convert(CommonHolder holder, Object item, int position) {
            genderbean = (GenderEntity) item;
            // A missing sex is defaulted to "F" in the entity itself, so that default is what
            // onNextQuestion receives unless male is tapped.
            if (TextUtils.isEmpty(genderbean.getSex())) {
                genderbean.setSex("F");
            }
            // Any value other than exactly "M" counts as female for the highlight and icon.
            boolean isMale = TextUtils.equals(genderbean.getSex(), "M");
            holder.setSelected(R.id.ll_man, isMale);
            holder.setSelected(R.id.ll_female, !isMale);
            holder.setVisible(R.id.iv_icon_m, isMale);
            holder.setVisible(R.id.iv_icon_f, !isMale);
            // Tapping writes the sex and rebinds all items so highlight and icons refresh; the
            // rebind also rebuilds the date wheel, which is why calendar is refreshed below first.
            holder.setOnClickListener(R.id.ll_man, v -> {
                genderbean.setSex("M");
                notifyDataSetChanged();
            });
            holder.setOnClickListener(R.id.ll_female, v -> {
                genderbean.setSex("F");
                notifyDataSetChanged();
            });
            LinearLayout timepickerview = holder.getView(R.id.timepicker);
            // On the very first bind there is no wheel yet, so calendar keeps the date it was
            // created with.
            if (wheelTime != null) {
                calendar.setTimeInMillis(TimeUtil.getLongTime(wheelTime.getTime()));
            }
            // A new WheelTime is built on every bind. It starts at the date held in calendar,
            // which keeps the date last shown by the previous wheels.
            wheelTime = new WheelTime(timepickerview, type, 17, 22);
            // Year, the zero-based Calendar month and day of month are passed as read from
            // calendar.
            wheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            wheelTime.setCyclic(true);
            wheelTime.setDividerColor(0xffffffff);
            wheelTime.setDividerType(WheelView.DividerType.FILL);
            wheelTime.setTextColorOut(0xffa8a8a8);
            wheelTime.setTextColorCenter(0xff000000);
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
        public void convert(CommonHolder holder, Object item, int position) {
            heighthbean = (HeightEntity) item;
            RulerView rulerheight = holder.getView(R.id.ruler_height);
            // Listeners are attached before the initial setValue; each ruler change truncates the
            // float to int (172.6 becomes 172), updates the shown number and writes it into the
            // entity.
            rulerheight.setOnValueChangeListener(value -> {
                holder.setText(R.id.tv_height_num, String.format("%s", (int) value));
                heighthbean.setHeight((int) value);
            });
            // The label first shows the stored value, then the ruler is set up with 80, 250 and 1;
            // weight and waist below follow the same pattern with 20, 300 and 10, 200.
            holder.setText(R.id.tv_height_num, String.format("%s", heighthbean.getHeight()));
            rulerheight.setValue(heighthbean.getHeight(), 80, 250, 1);
            RulerView rulerweight = holder.getView(R.id.ruler_weight);
            rulerweight.setOnValueChangeListener(value -> {
                holder.setText(R.id.tv_weight_num, String.format("%s", (int) value));
                heighthbean.setWeight((int) value);
            });
            holder.setText(R.id.tv_weight_num, String.format("%s", heighthbean.getWeight()));
            rulerweight.setValue(heighthbean.getWeight(), 20, 300, 1);
            RulerView rulerwaist = holder.getView(R.id.ruler_waist);
            rulerwaist.setOnValueChangeListener(value -> {
                holder.setText(R.id.tv_waist_num, String.format("%s", (int) value));
                heighthbean.setWaistline((int) value);
            });
            holder.setText(R.id.tv_waist_num, String.format("%s", heighthbean.getWaistline()));
            rulerwaist.setValue(heighthbean.getWaistline(), 10, 200, 1);
            updateOperateBtn(holder, position);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_basic_information_item2;
        }
    }

    /**
     * Renders yes/no question pairs and handles their taps itself; each pair's _ser view is
     * selected when the flag is true and its _nor view when false, so exactly one of the two is
     * marked.
     */
    private class HealthDelegate implements ItemViewDelegate<Object>, View.OnClickListener {

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof LoginHealthEntity;
        }

        @Override
        public void convert(CommonHolder holder, Object item, int position) {
            healthbean = (LoginHealthEntity) item;
            holder.setSelected(R.id.tv_smoking_ser, healthbean.isSmoke());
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

            // Follow-up rows depend on answers: smoking history shows only for non-smokers, the
            // smoking amount row when smoking or history is true, and hypertension details only
            // when hypertension is true; e.g. smoke=false with history=true shows both smoking
            // rows, while smoke=true hides history but keeps the amount row.
            holder.setVisible(R.id.fl_smoking_history, !healthbean.isSmoke());
            holder.setVisible(R.id.fl_smoking_sum, (healthbean.isSmoke() || healthbean.isSmokeHistory()));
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
                default:
                    break;
            }
        }
    }

    /**
     * Passing null makes both buttons no-ops.
     */
    public void setOnOperateClickListener(OnOperateClickListener onOperateClickListener) {
        this.onOperateClickListener = onOperateClickListener;
    }

    /**
     * Callback for the shared buttons; onNextQuestion receives the entities as last bound, with
     * the birthday already written into the gender entity.
     */
    public interface OnOperateClickListener {
        void onLastQuestion();

        void onNextQuestion(GenderEntity genderEntity, HeightEntity heightEntity, LoginHealthEntity healthEntity);
    }
}

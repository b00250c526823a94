/*
 * Renders a list that mixes static tip rows with measurement-record rows from a postural blood
 * pressure check. Items are routed by runtime class. Any String gets the tip layout, and any
 * MeasurementListEntity gets a record row. A record row fills up to four reading slots, each with
 * systolic, diastolic and heart-rate text. It then sets a verdict label and shows result and
 * advice sections, which collapse when their text is empty.
 */
package com.dorrerio.heart.partner.uis.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.MeasurementListEntity;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.uis.adapters.ItemViewDelegate;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.List;

public class SupineHypertensionAdapter extends MultiItemTypeAdapter<Object> {

    /**
     * The list is typed Object so tips and records can share it. Neither delegate looks at
     * position, so the order of items in datas alone decides where tips appear.
     */
    public SupineHypertensionAdapter(Context context, List<Object> datas) {
        super(context, datas);
        addItemViewDelegate(1, new TipDelegate());
        addItemViewDelegate(2, new CommodityDelegate());
    }

    private static class CommodityDelegate implements ItemViewDelegate<Object> {

        private MultiItemTypeAdapter<MeasurementListEntity.DataBean> numericalAdapter;

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_postural_ypotension_list;
        }

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof MeasurementListEntity;
        }

        @Override
        public void convert(CommonHolder holder, Object o, int position) {
            MeasurementListEntity item = (MeasurementListEntity) o;
            // The name view is selected whenever the sick flag is set, even when the label below
            // falls back to the placeholder text.
            holder.setSelected(R.id.tv_name, item.isIsSick());
            holder.setText(R.id.tv_time, TimeUtil.getTimeItalic(item.getCreateTime()));
            // Applies the bold numeric typeface to all twelve reading views, four slots of three
            // values, on every bind.
            holder.setTypeface(CommonUtil.getDin_bold_otf(), R.id.tv_systolic_lood1, R.id.tv_diastolic_blood1, R.id.tv_heart_rate1,
                    R.id.tv_systolic_lood2, R.id.tv_diastolic_blood2, R.id.tv_heart_rate2, R.id.tv_systolic_lood3, R.id.tv_diastolic_blood3,
                    R.id.tv_heart_rate3, R.id.tv_systolic_lood4, R.id.tv_diastolic_blood4, R.id.tv_heart_rate4);
            // A recycled row keeps its texts, so slots without a reading are cleared first.
            for (int slot : new int[]{R.id.tv_systolic_lood1, R.id.tv_diastolic_blood1, R.id.tv_heart_rate1,
                    R.id.tv_systolic_lood2, R.id.tv_diastolic_blood2, R.id.tv_heart_rate2, R.id.tv_systolic_lood3, R.id.tv_diastolic_blood3,
                    R.id.tv_heart_rate3, R.id.tv_systolic_lood4, R.id.tv_diastolic_blood4, R.id.tv_heart_rate4}) {
                holder.setText(slot, "");
            }
            // Each block fills one slot from the reading at the same index, so only the first four
            // readings are shown. With three readings, slots 1 to 3 are filled and slot 4 keeps
            // the empty text set above.
            if (item.getData().size() > 0) {
                holder.setText(R.id.tv_systolic_lood1, "" + item.getData().get(0).getSystolicBlood());
                holder.setText(R.id.tv_diastolic_blood1, "" + item.getData().get(0).getDiastolicBlood());
                holder.setText(R.id.tv_heart_rate1, "" + item.getData().get(0).getHeartRate());
            }
            if (item.getData().size() > 1) {
                holder.setText(R.id.tv_systolic_lood2, "" + item.getData().get(1).getSystolicBlood());
                holder.setText(R.id.tv_diastolic_blood2, "" + item.getData().get(1).getDiastolicBlood());
                holder.setText(R.id.tv_heart_rate2, "" + item.getData().get(1).getHeartRate());
            }
            if (item.getData().size() > 2) {
                holder.setText(R.id.tv_systolic_lood3, "" + item.getData().get(2).getSystolicBlood());
                holder.setText(R.id.tv_diastolic_blood3, "" + item.getData().get(2).getDiastolicBlood());
                holder.setText(R.id.tv_heart_rate3, "" + item.getData().get(2).getHeartRate());
            }
            if (item.getData().size() > 3) {
                holder.setText(R.id.tv_systolic_lood4, "" + item.getData().get(3).getSystolicBlood());
                holder.setText(R.id.tv_diastolic_blood4, "" + item.getData().get(3).getDiastolicBlood());
                holder.setText(R.id.tv_heart_rate4, "" + item.getData().get(3).getHeartRate());
            }
            // A verdict needs at least two readings. With zero or one reading the label shows the
            // dash placeholder. Otherwise it reads orthostatic hypotension when the sick flag is
            // set, and not orthostatic hypotension when it is clear.
            if (item.getData().size() < 2){
                holder.setText(R.id.tv_name, "- -");
            }else {
                holder.setText(R.id.tv_name, item.isIsSick() ? "体位性低血压" : "非体位性低血压");
            }
            // Both sections are explicitly shown or hidden on every bind, so a recycled row never
            // keeps a section from an earlier item. Null or empty text hides the section.
            if (TextUtils.isEmpty(item.getResult())){
                holder.setVisible(R.id.ll_results, false);
            }else {
                holder.setVisible(R.id.ll_results, true);
                holder.setText(R.id.tv_results, item.getResult());
            }
            if (TextUtils.isEmpty(item.getAdvice())){
                holder.setVisible(R.id.ll_advice, false);
            }else {
                holder.setVisible(R.id.ll_advice, true);
                holder.setText(R.id.tv_advice, item.getAdvice());
            }
        }
    }

    /**
     * Tip rows carry no per-item data, so convert leaves the inflated layout unchanged. The
     * String's content is never read.
     */
    private static class TipDelegate implements ItemViewDelegate<Object> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_measure_tips;
        }

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof String;
        }

        @Override
        public void convert(CommonHolder holder, Object o, int position) {
        }
    }
}

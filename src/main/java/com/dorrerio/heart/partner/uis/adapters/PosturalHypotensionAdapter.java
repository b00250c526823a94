/*
 * Shows a list that mixes plain String entries with MeasurementListEntity records, giving each its
 * own row layout. A String row shows fixed instruction text and ignores the string's content. A
 * record row shows a diagnosis label, the creation time, the first reading and optional result and
 * advice sections. Rows are matched to a type by the runtime class of the item alone.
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

public class PosturalHypotensionAdapter extends MultiItemTypeAdapter<Object> {

    public PosturalHypotensionAdapter(Context context, List<Object> datas) {
        super(context, datas);

        // View type 1 is picked for any String and type 2 for any MeasurementListEntity, so items
        // of any other class match neither delegate.
        addItemViewDelegate(1, new TipDelegate());
        addItemViewDelegate(2, new CommodityDelegate());
    }

    private static class TipDelegate implements ItemViewDelegate<Object> {

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof String;
        }

        @Override
        public void convert(CommonHolder holder, Object bean, int position) {
            // The bound item is never read: every String row shows the same two lines of text.
            holder.setText(R.id.tv_suits_crowd, "平躺5-15分钟");
            holder.setText(R.id.tv_number, "进行1次测量");
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_measure_ptips;
        }

    }

    private static class CommodityDelegate implements ItemViewDelegate<Object> {

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof MeasurementListEntity;
        }

        @Override
        public void convert(CommonHolder holder, Object bean, int position) {
            MeasurementListEntity measurementListEntity = (MeasurementListEntity) bean;
            // The custom bold font is applied only to the three numeric reading fields.
            holder.setTypeface(CommonUtil.getDin_bold_otf(), R.id.tv_systolic_lood, R.id.tv_diastolic_blood, R.id.tv_heart_rate);
            // The label text and the selected state both follow isIsSick, so the two always agree.
            holder.setText(R.id.tv_name, measurementListEntity.isIsSick() ? "仰卧位高血压" : "非仰卧位高血压");
            holder.setSelected(R.id.tv_name, measurementListEntity.isIsSick());
            holder.setText(R.id.tv_time, TimeUtil.getTimeItalic(measurementListEntity.getCreateTime()));
            // Only the first entry of data is shown. When data is null or empty, the three reading
            // fields are cleared by this bind.
            if (CommonUtil.isNotEmpty(measurementListEntity.getData())) {
                MeasurementListEntity.DataBean dataBean = measurementListEntity.getData().get(0);
                holder.setText(R.id.tv_systolic_lood, dataBean.getSystolicBlood() + "");
                holder.setText(R.id.tv_diastolic_blood, dataBean.getDiastolicBlood() + "");
                holder.setText(R.id.tv_heart_rate, dataBean.getHeartRate() + "");
            } else {
                holder.setText(R.id.tv_systolic_lood, "");
                holder.setText(R.id.tv_diastolic_blood, "");
                holder.setText(R.id.tv_heart_rate, "");
            }
            // TextUtils.isEmpty treats null and "" alike, so either hides the section; both
            // branches set visibility because a reused row view may still carry the previous
            // item's state.
            if (TextUtils.isEmpty(measurementListEntity.getResult())) {
                holder.setVisible(R.id.ll_results, false);
            } else {
                holder.setVisible(R.id.ll_results, true);
                holder.setText(R.id.tv_results, measurementListEntity.getResult());
            }
            if (TextUtils.isEmpty(measurementListEntity.getAdvice())) {
                holder.setVisible(R.id.ll_advice, false);
            } else {
                holder.setVisible(R.id.ll_advice, true);
                holder.setText(R.id.tv_advice, measurementListEntity.getAdvice());
            }

        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_supine_hypertension_list;
        }

    }
}

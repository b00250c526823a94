/*
 * Shows a mixed list where each element picks its row layout by its runtime type. A String element
 * gets a fixed explanatory tip. A PageListEntity element gets a card holding a nested vertical
 * list of MeasurementListEntity rows. The card's ll_more view forwards taps to the ClickListner
 * passed to the constructor. An element of any other type matches neither delegate.
 */
package com.dorrerio.heart.partner.uis.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.MeasurementListEntity;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.ItemViewDelegate;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.ArrayList;
import java.util.List;

public class ClinicAdapter extends MultiItemTypeAdapter<Object> {

    public ClinicAdapter(Context context, List<Object> datas, ClickListner listner) {
        super(context, datas);
        addItemViewDelegate(1, new CommodityDelegate(context, listner));
        addItemViewDelegate(2, new TipDelegate());

    }

    /**
     * Receives taps on the card's ll_more view; it may be null, and taps are then ignored.
     */
    public interface ClickListner {
        void onClick(View view);
    }

    private static class TipDelegate implements ItemViewDelegate<Object> {


        @Override
        public boolean isForViewType(Object item, int position) {
            // Any String element matches; its content is never read, because convert always writes
            // the same tip text.
            return item instanceof String;
        }

        @Override
        public void convert(CommonHolder holder, Object o, int position) {
            holder.setText(R.id.tv_tip1, "白大衣血压：一种常见的特殊类型的高血压。指：诊室血压>=140/90mmHg，但是家庭自测血压<135/85mmHg");
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_clinic_tips;
        }
    }

    private static class CommodityDelegate implements ItemViewDelegate<Object> {
        private Context mContext;
        private ClickListner clickListner;

        public CommodityDelegate(Context mContext, ClickListner clickListner) {
            this.mContext = mContext;
            this.clickListner = clickListner;
        }

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof PageListEntity;
        }

        @Override
        public void convert(CommonHolder holder, Object o, int position) {
            // This cast is unchecked because isForViewType only tested for PageListEntity, so the
            // page content is assumed to hold MeasurementListEntity items.
            PageListEntity<MeasurementListEntity> entity = (PageListEntity<MeasurementListEntity>) o;
            // ll_more is shown only when totalElements is below totalPages. For example, 3
            // elements and 5 pages show it, while 10 elements and 1 page hide it.
            if (entity.getTotalElements() < entity.getTotalPages()) {
                holder.setVisible(R.id.ll_more, true);
            } else {
                holder.setVisible(R.id.ll_more, false);
            }
            RecyclerView rvClinic = (RecyclerView) holder.getView(R.id.rv_cliniclist);
            rvClinic.setLayoutManager(new LinearLayoutManager(mContext));
            // A new nested adapter is built on every bind and replaces the one stored in
            // numericalAdapter, so the field only holds the adapter of the card bound last.
            numericalAdapter = getNumericalAdapter();
            rvClinic.setAdapter(numericalAdapter);
            numericalAdapter.setmItems(entity.getContent());
            // The listener is checked for null when the tap happens, so a ClinicAdapter built with
            // a null ClickListner still binds its rows.
            holder.setOnClickListener(R.id.ll_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListner != null) {
                        clickListner.onClick(v);
                    }
                }
            });

        }

        private MultiItemTypeAdapter<MeasurementListEntity> numericalAdapter;

        /**
         * Each call returns a new row adapter that starts with an empty list; convert fills it
         * afterwards through setmItems.
         */
        protected MultiItemTypeAdapter<MeasurementListEntity> getNumericalAdapter() {
            return new BaseAdapter<MeasurementListEntity>(mContext, R.layout.item_clinic_number, new ArrayList<>()) {
                @Override
                protected void convert(CommonHolder holder, MeasurementListEntity item, int position) {
                    holder.setTypeface(CommonUtil.getDin_bold_otf(), R.id.tv_clinic, R.id.tv_family);
                    holder.setSelected(R.id.ll_all, item.isIsSick());
                    holder.setText(R.id.tv_time, TimeUtil.getyyyymmdd(item.getCreateTime()));
                    // Only the first entry of getData() is shown, and the list must hold at least
                    // one entry or get(0) throws. Systolic 140 and diastolic 90 become "140/90".
                    holder.setText(R.id.tv_clinic, item.getData().get(0).getSystolicBlood() + "/" + item.getData().get(0).getDiastolicBlood());
                    holder.setText(R.id.tv_family, String.format("%s", item.getUserBlood()) );

                }
            };
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_clinic_list;
        }
    }
}

/*
 * Binds each stored measurement into a list row: its one-based index, the time text from its
 * creation time, and its systolic, diastolic and heart-rate values drawn in a bold typeface.
 */
package com.dorrerio.heart.partner.uis.adapters;

import android.content.Context;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.MeasureItemEntity;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.TimeUtil;

import java.util.List;

public class MeasureLocalAdapter extends BaseAdapter<MeasureItemEntity> {

    public MeasureLocalAdapter(Context context, int layoutId, List<MeasureItemEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(CommonHolder holder, MeasureItemEntity item, int position) {
        // The bold typeface applies only to the three reading views, not to the time or index.
        holder.setTypeface(CommonUtil.getDin_bold_otf(), R.id.tv_systolic_blood, R.id.tv_diastolic_blood, R.id.tv_heart_rate);
        holder.setTextNotHide(R.id.tv_time, String.format("%s", TimeUtil.getTimeDuration(item.getCreateTime())));
        // The index counts from one, so position 0 shows "1".
        holder.setTextNotHide(R.id.tv_number, String.format("%s", position + 1));
        holder.setTextNotHide(R.id.tv_systolic_blood, item.getSystolicBlood() + "");
        holder.setTextNotHide(R.id.tv_diastolic_blood, item.getDiastolicBlood() + "");
        holder.setTextNotHide(R.id.tv_heart_rate, item.getHeartRate() + "");
    }
}

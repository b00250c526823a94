/*
 * Binds one measurement record per row, showing the creation time, systolic and diastolic blood
 * pressure, heart rate and a status label that falls back to a separate placeholder view when the
 * record has no tag.
 */
package com.dorrerio.heart.partner.uis.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.MeasureItemEntity;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.List;

public class AbnormalAdapter extends BaseAdapter<MeasureItemEntity> {
    public AbnormalAdapter(Context context, int layoutId, List<MeasureItemEntity> mItems) {
        super(context, layoutId, mItems);
    }

    @Override
    protected void convert(CommonHolder holder, MeasureItemEntity item, int position) {
        holder.setTextNotHide(R.id.tv_time, String.format("时间： %s", TimeUtil.getHmTime(item.getCreateTime())));
        // Each reading is turned into text by concatenating it with an empty string.
        holder.setTextNotHide(R.id.tv_systolic_blood, item.getSystolicBlood() + "");
        holder.setTextNotHide(R.id.tv_diastolic_blood, item.getDiastolicBlood() + "");
        holder.setTextNotHide(R.id.tv_hear_rate, item.getHeartRate() + "");
        // TextUtils.isEmpty is true for both a null and an empty tag; both branches set both
        // views, so exactly one of tv_status and tv_status_un_know is visible in any row.
        if (TextUtils.isEmpty(item.getTag())) {
            holder.setVisible(R.id.tv_status, false);
            holder.setVisible(R.id.tv_status_un_know, true);
        } else {
            holder.setVisible(R.id.tv_status, true);
            holder.setVisible(R.id.tv_status_un_know, false);
            holder.setTextNotHide(R.id.tv_status, item.getTag());
        }
    }
}

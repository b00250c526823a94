/*
 * Binds a mixed list into one dynamic blood-pressure report: a single summary entity, String date
 * headers, and one row per reading. Each delegate claims items by their runtime type, so the order
 * of objects in the list sets the order of rows and layouts. The summary row also reads the saved
 * day/night measuring period from shared preferences and draws two line charts with the chart
 * utility.
 */
package com.dorrerio.heart.partner.uis.adapters;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.BloodMeasureTimeEntity;
import com.dorrerio.heart.partner.entities.DynamicDataEntity;
import com.dorrerio.heart.partner.entities.DynamicTestEntity;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.DynamicChartUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.uis.adapters.ItemViewDelegate;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.List;

public class DynamicTestAdapter extends MultiItemTypeAdapter<Object> {
    public DynamicTestAdapter(Context context, List<Object> datas) {
        super(context, datas);
        // Each delegate is matched by its isForViewType check, not by list position. An item that
        // is not a DynamicTestEntity, a DataBean or a String matches none of these three
        // delegates.
        addItemViewDelegate(1, new MainReportClass());
        addItemViewDelegate(2, new DataReportClass());
        addItemViewDelegate(3, new DataReportTimeClass());
    }

    private class MainReportClass implements ItemViewDelegate<Object> {

        @Override
        public boolean isForViewType(Object item, int position) {
            // Only summary objects reach this delegate, so the cast in convert cannot meet another
            // type.
            return item instanceof DynamicTestEntity;
        }

        @Override
        public void convert(CommonHolder holder, Object o, int position) {
            DynamicTestEntity entity = (DynamicTestEntity) o;
            // Formatting with %s turns whatever the count getter returns into text without a
            // separate conversion per type.
            holder.setTextNotHide(R.id.tv_morning, String.format("%s",entity.getCountDataMorning()));
            holder.setTextNotHide(R.id.tv_night, String.format("%s",entity.getCountDataNight()));
            holder.setTextNotHide(R.id.tv_create_date, TimeUtil.getTimeNoHour(entity.getStartTime()));
            holder.setTextNotHide(R.id.tv_time_start, TimeUtil.getHmTime(entity.getStartTime()));
            holder.setTextNotHide(R.id.tv_time_end, TimeUtil.getHmTime(entity.getEndTime()));
            // The reference range is a fixed text and does not come from the entity.
            holder.setTextNotHide(R.id.tv_average_blood_pressure, "正常参考值：<130/80mmHg");
            holder.setTextNotHide(R.id.tv_diastolic_blood, String.valueOf(entity.getAverageDiastolicBlood()));
            holder.setTextNotHide(R.id.tv_systolic_blood, String.valueOf(entity.getAverageSystolicBlood()));
            holder.setTextNotHide(R.id.tv_heart_rate, String.valueOf(entity.getAverageHeartRate()));
            holder.setTextNotHide(R.id.tv_max_diastolic_blood, String.valueOf(entity.getMaxDiastolicBlood()));
            holder.setTextNotHide(R.id.tv_min_diastolic_blood, String.valueOf(entity.getMinDiastolicBlood()));
            holder.setTextNotHide(R.id.tv_max_diastolic_time, String.format("最高收缩压%s", TimeUtil.getHmTime(entity.getMaxDiastolicTime())));
            holder.setTextNotHide(R.id.tv_min_diastolic_time, String.format("最低收缩压%s", TimeUtil.getHmTime(entity.getMinDiastolicTime())));
            holder.setTextNotHide(R.id.tv_max_systolic_blood, String.valueOf(entity.getMaxSystolicBlood()));
            holder.setTextNotHide(R.id.tv_min_systolic_blood, String.valueOf(entity.getMinSystolicBlood()));
            holder.setTextNotHide(R.id.tv_max_systolic_time, String.format("最高舒张压%s", TimeUtil.getHmTime(entity.getMaxSystolicTime())));
            holder.setTextNotHide(R.id.tv_min_systolic_time, String.format("最低舒张压%s", TimeUtil.getHmTime(entity.getMinSystolicTime())));
            holder.setTextNotHide(R.id.tv_max_heart_rate, String.valueOf(entity.getMaxHeartRate()));
            holder.setTextNotHide(R.id.tv_min_heart_rate, String.valueOf(entity.getMinHeartRate()));
            holder.setTextNotHide(R.id.tv_max_heart_time, String.format("最高心率%s", TimeUtil.getHmTime(entity.getMaxHeartRateTime())));
            holder.setTextNotHide(R.id.tv_min_heart_time, String.format("最低心率%s", TimeUtil.getHmTime(entity.getMinHeartRateTime())));
            holder.setTextNotHide(R.id.tv_night_diastolic_blood, String.valueOf(entity.getAvgNightSystolicBlood()));
            holder.setTextNotHide(R.id.tv_night_systolic_blood, String.valueOf(entity.getAvgNightDiastolicBlood()));
            holder.setTextNotHide(R.id.tv_night_heart_rate, String.valueOf(entity.getAvgNightHeartRate()));
            holder.setTextNotHide(R.id.tv_day_diastolic_blood, String.valueOf(entity.getAvgMorningSystolicBlood()));
            holder.setTextNotHide(R.id.tv_day_systolic_blood, String.valueOf(entity.getAvgMorningDiastolicBlood()));
            holder.setTextNotHide(R.id.tv_day_heart_rate, String.valueOf(entity.getAvgMorningHeartRate()));
            holder.setTextNotHide(R.id.tv_variation_diastolic_blood, String.valueOf(entity.getArv()));
            // The same threshold drives three views so they stay consistent. For example, arv 16
            // gives the high label, the selected state and a visible variation hint. Arv 15 gives
            // the normal label, no selection and a hidden hint.
            holder.setText(R.id.tv_behigh, entity.getArv() > 15 ? "偏高" : "正常");
            holder.setSelected(R.id.tv_behigh, entity.getArv() > 15);
            holder.setVisible(R.id.tv_blood_variation, entity.getArv() > 15);
            // getNoneNullStr guards the curve type so a missing value does not reach setText
            // directly.
            holder.setText(R.id.tv_bedeep, CommonUtil.getNoneNullStr(entity.getCurveType()));
            // Both charts are fed the same recorded-data list. The blood-pressure chart and the
            // heart-rate chart each pick their own series from it inside the chart utility.
            DynamicChartUtil.getInstance(mContext).showBloodPressureChart((LineChart) holder.getView(R.id.lc_diastolic_chart), entity.getRecodData());
            DynamicChartUtil.getInstance(mContext).showHeartRateChart((LineChart) holder.getView(R.id.lc_heard_rate_chart), entity.getRecodData());
            // The period is read from preferences each time this row is bound. A change to the
            // saved times shows up on the next rebind without rebuilding the adapter.
            BloodMeasureTimeEntity measureTime = DataSharedPreferences.getMeasureTime();
            // The two labels reuse the same two boundaries in opposite order: nightEnd then
            // morningStart for one, and morningStart then nightEnd for the other.
            holder.setTextNotHide(R.id.tv_time_day, String.format("睡眠时间 %s-%s", TimeUtil.getHmTime(measureTime.getNightEnd()), TimeUtil.getHmTime(measureTime.getMorningStart())));
            holder.setTextNotHide(R.id.tv_time_night, String.format("白天时间 %s-%s", TimeUtil.getHmTime(measureTime.getMorningStart()), TimeUtil.getHmTime(measureTime.getNightEnd())));
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_dynamic_main_report;
        }
    }

    private class DataReportClass implements ItemViewDelegate<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof DynamicDataEntity.DataBean;
        }

        @Override
        public void convert(CommonHolder holder, Object o, int position) {
            DynamicDataEntity.DataBean dataBean = (DynamicDataEntity.DataBean) o;
            // Stripes alternate on the adapter position, which also counts header and summary
            // rows. A row's shade can therefore shift when a date header is inserted above it.
            holder.setSelected(R.id.ll_root, position % 2 == 0);
            holder.setTextNotHide(R.id.tv_create_time, TimeUtil.getHmTime(dataBean.getCreateTime()));
            holder.setTextNotHide(R.id.tv_diastolic_blood, CommonUtil.setCurrentValue(dataBean.getDiastolicBlood()));
            holder.setTextNotHide(R.id.tv_systolic_blood, CommonUtil.setCurrentValue(dataBean.getSystolicBlood()));
            holder.setTextNotHide(R.id.tv_heart_rate, CommonUtil.setCurrentValue(dataBean.getHeartRate()));
            // A reading of 0 is treated as absent: it is never highlighted. A nonzero value is
            // highlighted (selected) only when its range check returns false.
            if (dataBean.getDiastolicBlood() != 0) {
                holder.setSelected(R.id.tv_diastolic_blood, !CommonUtil.systolicBeNormaol(dataBean.getDiastolicBlood()));
            } else {
                holder.setSelected(R.id.tv_diastolic_blood, false);
            }
            // Same zero rule as above: an empty systolic value keeps the normal style.
            if (dataBean.getSystolicBlood() != 0) {
                holder.setSelected(R.id.tv_systolic_blood, !CommonUtil.diastolicBeNormaol(dataBean.getSystolicBlood()));
            } else {
                holder.setSelected(R.id.tv_systolic_blood, false);
            }
            // Heart rate follows the same rule: 0 means no measurement and stays unflagged.
            if (dataBean.getHeartRate() != 0) {
                holder.setSelected(R.id.tv_heart_rate, !CommonUtil.heartRateBeNormaol(dataBean.getHeartRate()));
            } else {
                holder.setSelected(R.id.tv_heart_rate, false);
            }
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_dynamic_data_report;
        }
    }

    private class DataReportTimeClass implements ItemViewDelegate<Object> {

        @Override
        public boolean isForViewType(Object item, int position) {
            // Every String in the list is taken as a date header, so no other String data can be
            // mixed into the list without showing up as a header.
            return item instanceof String;
        }

        @Override
        public void convert(CommonHolder holder, Object o, int position) {
            // The string is shown exactly as given; any date formatting has to be done by whoever
            // builds the list.
            holder.setTextNotHide(R.id.tv_create_date, (String) o);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_dynamic_data_time_report;
        }
    }
}

/*
 * Shows a collapsible history of measurements, grouped first by month and then by day. loadData
 * fetches the month entries into mItems and loads measurements for the first one. Tapping a month
 * row's toggle calls getMonthDate, which collapses an open row, reopens a row whose days are
 * cached, or fetches that month, groups its measurements by day and opens the row. Three nested
 * adapters render this: month rows, then day rows inside them, then measurement rows that each
 * hold a flexbox of tag labels. Measurement binding shares one StringBuffer, sb, and the adapter
 * fields are reassigned on every bind.
 */
package com.dorrerio.heart.partner.uis.activities.history;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.MeasureItemEntity;
import com.dorrerio.heart.partner.entities.SingleByMonthListEntity;
import com.dorrerio.heart.partner.entities.YearEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class HistoryListActivity extends BaseStateRefreshingLoadingActivity<YearEntity> {
    /**
     * Header container; HistoryListActivity_ViewBinding assigns it, and init passes it to
     * StatusBarUtil.
     */
    LinearLayout llHead;

    /**
     * Reassigned on every month-row bind, so it refers only to the adapter of the most recently
     * bound row.
     */
    private MultiItemTypeAdapter<SingleByMonthListEntity> monthAdapter;
    private MultiItemTypeAdapter<MeasureItemEntity> lableAdapter;
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        StatusBarUtil.setHeadViewPadding(this,llHead);
    }

    @Override
    protected MultiItemTypeAdapter<YearEntity> getAdapter() {
        // Outer list: one row per YearEntity in mItems, and each row holds its own nested
        // RecyclerView of day groups.
        return new BaseAdapter<YearEntity>(this, R.layout.item_activity_abnormal_ym,mItems) {
            @Override
            protected void convert(CommonHolder holder, YearEntity item, int position) {
                holder.setText(R.id.tv_time, CommonUtil.getNoneNullStr(item.getEffectiveMonth()));//获取有效月份
                // The label reads 收起 (collapse) while the row is open and 展开 (expand) while it is
                // closed, matching the rv_month visibility set below.
                holder.setText(R.id.tv_open, item.isHasopen()?"收起":"展开");
                RecyclerView rv_month = holder.getView(R.id.rv_month);
                rv_month.setLayoutManager(new LinearLayoutManager(HistoryListActivity.this));
                // A new adapter is made on every bind, so each row's inner list shows only its own
                // days; when the month list is null or empty, the adapter keeps its empty list.
                monthAdapter = getMonthAdapter();
                if (item.getMonthList()!=null&&item.getMonthList().size()!=0){
                    monthAdapter.setmItems(item.getMonthList());
                }
                rv_month.setAdapter(monthAdapter);
                holder.setVisible(R.id.rv_month,item.isHasopen());
                holder.setOnClickListener(R.id.tv_open, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap turns the row's month text back into milliseconds and passes no
                        // listener, so no loadingComplete call follows a tap.
                        long longTime = getLongTime(item.getEffectiveMonth());
                        getMonthDate(longTime,position, null);
                    }
                });
            }
        };
    }
    /**
     * Middle list: one row per SingleByMonthListEntity, meaning one day group built in
     * getMonthDate, and each row has its own list of measurements.
     */
    protected MultiItemTypeAdapter<SingleByMonthListEntity> getMonthAdapter() {
        return new BaseAdapter<SingleByMonthListEntity>(this, R.layout.item_single_measurement, new ArrayList<>()) {
            @Override
            protected void convert(CommonHolder holder, SingleByMonthListEntity item, int position) {
                RecyclerView rv_measurement_list = holder.getView(R.id.rv_measurement_list);
                rv_measurement_list.setLayoutManager(new LinearLayoutManager(HistoryListActivity.this));
                lableAdapter = getChildAdapter();
                if (item.getSingleByWeekEntities()!=null&&item.getSingleByWeekEntities().size()!=0){
                    lableAdapter.setmItems(item.getSingleByWeekEntities());
                }
                rv_measurement_list.setAdapter(lableAdapter);
            }
        };
    }
    private MultiItemTypeAdapter<MeasureItemEntity> getChildAdapter() {
        // Inner list: one row per measurement, showing the time, blood pressure, heart rate, a
        // status label and the tags.
        return new BaseAdapter<MeasureItemEntity>(this, R.layout.item_measurement, new ArrayList<>()) {

            @Override
            protected void convert(CommonHolder holder, MeasureItemEntity item, int position) {
                holder.setTypeface(CommonUtil.getDin_bold_otf(),R.id.tv_blood_pressure, R.id.tv_heart_rate);
                holder.setText(R.id.tv_time, TimeUtil.getTimeDuration(item.getCreateTime()));
                // Blood pressure reads as systolic over diastolic, so 120 and 80 give 120/80; both
                // numbers and the conclusion take their colour and background from the same
                // status.
                holder.setText(R.id.tv_blood_pressure, String.format("%s/%s", item.getSystolicBlood(), item.getDiastolicBlood()));
                holder.setTextColor(R.id.tv_blood_pressure, Constants.MeasureStatusType.getColors(item.getStatus()));

                holder.setText(R.id.tv_heart_rate, String.format("%s", item.getHeartRate()));
                holder.setTextColor(R.id.tv_heart_rate, Constants.MeasureStatusType.getColors(item.getStatus()));

                holder.setText(R.id.tv_conclusion, Constants.MeasureStatusType.getAlias(item.getStatus()));
                holder.setBackgroundRes(R.id.tv_conclusion, Constants.MeasureStatusType.getRs(item.getStatus()));

                // sb is a field shared by every measurement row, so it is emptied first; without
                // this, the previous row's text would stay in front.
                sb.setLength(0);
                if (!TextUtils.isEmpty(item.getEnvironment())) {
                    sb.append(item.getEnvironment());
                }

                // A comma goes in only between two non-empty parts: environment A and tag B give
                // A,B; an empty environment with tag B gives B; both empty give an empty string.
                if (!TextUtils.isEmpty(item.getTag())) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(item.getTag());
                }

                RecyclerView rvHighRiskPeople = holder.getView(R.id.rv_lable);
                // Tag labels flow left to right and wrap onto a new line when the row is full.
                FlexboxLayoutManager manager = new FlexboxLayoutManager(HistoryListActivity.this);
                manager.setFlexWrap(FlexWrap.WRAP);
                manager.setFlexDirection(FlexDirection.ROW);
                manager.setAlignItems(AlignItems.STRETCH);
                manager.setJustifyContent(JustifyContent.FLEX_START);
                rvHighRiskPeople.setLayoutManager(manager);

                // As with the other nested lists, a new adapter per bind keeps each measurement's
                // tags separate; this field tracks only the latest one.
                highriskadapter = getHighRiskAdapter();
                // The joined text goes through CommonUtil.splitToList, and the resulting list
                // becomes the tag adapter's items.
                highriskadapter.setmItems(CommonUtil.splitToList(sb.toString()));
                rvHighRiskPeople.setAdapter(highriskadapter);
            }

        };
    }
    private MultiItemTypeAdapter<String> highriskadapter;
    private StringBuffer sb = new StringBuffer();
    /**
     * Leaf adapter: each string in its list becomes one label.
     */
    protected MultiItemTypeAdapter<String> getHighRiskAdapter() {
        return new BaseAdapter<String>(this, R.layout.tag_measurement_item, new ArrayList<>()) {

            @Override
            protected void convert(CommonHolder holder, String item, int position) {
                holder.setText(R.id.tv_tags, item);
            }
        };
    }
    /**
     * page is not used; every call fetches the full month list.
     */
    @Override
    protected void loadData(int page) {
        NetService.getInstance().getMonthList().compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<YearEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On failure the base class is told loading failed and the error message
                        // is shown; mItems is left unchanged.
                        loadingComplete(false,10000);
                        showToast(ex.getDisplayMessage());

                    }

                    @Override
                    protected void onResultNext(List<YearEntity> data) {
                        // mItems is cleared before the copy so a refresh does not append to the
                        // old months; a null or empty result leaves the list empty.
                        mItems.clear();
                        if (CommonUtil.isNotEmpty(data)){
                            mItems.addAll(data);
                        }
                        // Only the first month is loaded up front. loadingComplete(true, 1) runs
                        // from the listener, which getMonthDate calls once the fetch ends, even on
                        // error; with no month at all, loading ends here and the empty state shows.
                        if (CommonUtil.isNotEmpty(mItems)){
                            long longTime = getLongTime(data.get(0).getEffectiveMonth());
                            getMonthDate(longTime,0,new DateCompleteListnenr() {
                                @Override
                                public void dataComplete() {
                                    loadingComplete(true,1);
                                }
                            });
                        } else {
                            loadingComplete(true,1);
                        }
                    }
                });
    }

    /**
     * Toggles the row at position. An open row is closed. A closed row with cached day groups is
     * reopened without a request. Otherwise the month starting at time is fetched under a progress
     * dialog, and the row opens only if the result has measurements. listnenr may be null and is
     * invoked only from the fetch callbacks.
     */
    private void getMonthDate(long time, int position, DateCompleteListnenr listnenr) {
        if (mItems.get(position).isHasopen()){
            mItems.get(position).setHasopen(false);
            // notifyItemChanged runs convert again for that row, which reapplies the label text
            // and the rv_month visibility from the flag.
            mAdapter.notifyItemChanged(position);
        }else{
            if (CommonUtil.isNotEmpty(mItems.get(position).getMonthList())){
                mItems.get(position).setHasopen(true);
                mAdapter.notifyItemChanged(position);
                return;
            }
            showProgressDialog(getString(R.string.wait));
            NetService.getInstance().getMeasureList(time).compose(bindLifeCycle())
                    .subscribe(new CustomApiCallback<List<MeasureItemEntity>>() {
                        @Override
                        protected void onResultError(ApiException ex) {
                            // On error the row stays closed and nothing is cached, so the next tap
                            // sends the request again.
                            hideProgress();
                            showToast(ex.getDisplayMessage());
                            if (listnenr!=null){
                                listnenr.dataComplete();
                            }
                        }

                        @Override
                        protected void onResultNext(List<MeasureItemEntity> data) {
                            hideProgress();

                            // When the result is empty, the row stays closed and only the listener
                            // is called.
                            if (CommonUtil.isNotEmpty(data)){
                                //需要以该条数组数据中时间分类
                                LinkedHashMap<String, List<MeasureItemEntity>> map = new LinkedHashMap<>();
                                //分类
                                for (MeasureItemEntity entity:data){
                                    // Measurements are grouped by the day text of their create
                                    // time. The LinkedHashMap keeps days in the order they first
                                    // appear, so times on day A, day A and day B give the groups
                                    // [A, A] and [B].
                                    if(map.containsKey(com.dorrerio.heart.partner.utils.TimeUtil.getYmdTimeItalic(entity.getCreateTime()))){
                                        List<MeasureItemEntity> list = map.get(com.dorrerio.heart.partner.utils.TimeUtil.getYmdTimeItalic(entity.getCreateTime()));
                                        if (list != null) {
                                            list.add(entity);
                                            map.put(com.dorrerio.heart.partner.utils.TimeUtil.getYmdTimeItalic(entity.getCreateTime()),list);
                                        }
                                    }else{
                                        List<MeasureItemEntity> list = new ArrayList<>();
                                        list.add(entity);
                                        map.put(com.dorrerio.heart.partner.utils.TimeUtil.getYmdTimeItalic(entity.getCreateTime()),list);
                                    }
                                }
                                // Each day's list becomes one SingleByMonthListEntity, in map
                                // order, and together they form the row's day groups.
                                Iterator<String> iterator = map.keySet().iterator();
                                List<SingleByMonthListEntity> list = new ArrayList<>();
                                while (iterator.hasNext()){
                                    List<MeasureItemEntity> measureItemEntities = map.get(iterator.next().toString());
                                    SingleByMonthListEntity singleByMonthListEntity = new SingleByMonthListEntity(measureItemEntities);
                                    list.add(singleByMonthListEntity);
                                }

                                // The listener runs before the row's groups and open flag are set.
                                if (listnenr!=null){
                                    listnenr.dataComplete();
                                }
                                // Caching the groups here is what lets a later tap reopen the row
                                // without another request.
                                mItems.get(position).setMonthList(list);
                                mItems.get(position).setHasopen(true);
                                mAdapter.notifyItemChanged(position);
                            } else if (listnenr!=null){
                                listnenr.dataComplete();
                            }
                        }
                    });

        }
    }
    /**
     * Callback for the end of a month fetch; getMonthDate calls it on both the error and the
     * result path whenever a request is made.
     */
    public interface DateCompleteListnenr{
        void dataComplete();
    }
    /**
     * Parses month text made of year digits, 年, the month and 月 into epoch milliseconds for the
     * start of that month in the default time zone; text that throws ParseException gives 0.
     */
    public long getLongTime(String str){
        long date = 0;
        // A new formatter is built on each call because SimpleDateFormat keeps internal state
        // while parsing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        try {
            date = sdf.parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    @Override
    protected void statusbarLightMode() {
        StatusBarUtil.setTransparent(this,false);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_history_list;
    }

    @Override
    protected String getTitleText() {
        // The title means history data.
        return "历史数据";
    }

    @Override
    protected boolean isShowDivider() {
        // Month rows are drawn without dividers between them.
        return false;
    }
}

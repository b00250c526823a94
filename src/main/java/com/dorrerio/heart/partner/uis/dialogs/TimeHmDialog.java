/*
 * A modal picker for an hour and a minute, shown from a given timestamp and reporting the choice
 * back through OnTimeSelectedListener. show() stores the caller's data and limits, splits the
 * timestamp's "HH:mm" text into hour and minute, and moves both wheels to them. On commit,
 * onViewClicked reads the wheel positions and getSelectTime joins them with the date of the
 * dateTime field, which initView sets to the current time. The show argument supplies only the
 * hour and minute. The listener then receives the millisecond result, the data, and both limits
 * unchanged.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.FormatUtils;
import com.leo.afbaselibrary.utils.TimeUtil;

import java.util.List;

public class TimeHmDialog<T> extends BaseDialog{
    public interface OnTimeSelectedListener<T> {
        void onTimeResult(long time, T data, long limitStart, long limitEnd);
    }
    WheelView wvHour;
    WheelView wvMinute;
    private OnTimeSelectedListener<T> listener;
    private long dateTime;
    /**
     * Starting wheel values; show() and each commit overwrite them.
     */
    private int hour=6,minute=0;
    private T data;
    private long limitStart, limitEnd;

    public TimeHmDialog(Context context, OnTimeSelectedListener<T> listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void initView() {
        initWheel(wvHour, FormatUtils.getInstance().getDefaultHours());
        initWheel(wvMinute, FormatUtils.getInstance().getDefaultMinutes());
        dateTime = System.currentTimeMillis();
    }
    /**
     * Gives both wheels the same non-cyclic, centred look and an adapter over the supplied labels.
     */
    private void initWheel(WheelView wheelView, List<String> mData) {
        wheelView.setCyclic(false);
        wheelView.setGravity(Gravity.CENTER);
        wheelView.setTextSize(21);
        wheelView.setDividerColor(0xffffff);
        if (getContext() != null)
            wheelView.setTextColorCenter(ContextCompat.getColor(getContext(), R.color.text_black_100));
        if (getContext() != null)
            wheelView.setTextColorOut(ContextCompat.getColor(getContext(), R.color.text_black_40));
        wheelView.setAdapter(new ArrayWheelAdapter<>(mData));
    }


    /**
     * Formats the date text of dateTime, a space, and the two-digit hour and minute. It parses
     * that string with ymdHmToLong, so both helpers must use the same date layout.
     */
    private long getSelectTime() {
        String result = String.format("%s %s:%s",
                TimeUtil.getYMdTime(dateTime),
                CommonUtil.getTwoDigits(hour),
                CommonUtil.getTwoDigits(minute));
        return com.dorrerio.heart.partner.utils.TimeUtil.ymdHmToLong(result);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_hmtime_selector;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // The item index itself is taken as the hour and the minute, so the default hour
                // and minute lists must run in order from zero.
                hour = wvHour.getCurrentItem();
                minute = wvMinute.getCurrentItem();
                // Without a listener the dialog stays open and the choice is dropped.
                if (listener != null) {
                    listener.onTimeResult(getSelectTime(), data, limitStart, limitEnd);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    public void show(T data, long dateTime, long limitStart, long limitEnd) {
        super.show();
        this.data = data;
        this.limitStart = limitStart;
        this.limitEnd = limitEnd;
        String hmTime = com.dorrerio.heart.partner.utils.TimeUtil.getHmTime(dateTime);
        // Assumes getHmTime returns "HH:mm": for "09:30", characters 0-2 give 9 and characters 3-5
        // give 30.
        hour = CommonUtil.parseInt(hmTime.substring(0, 2));
        minute = CommonUtil.parseInt(hmTime.substring(3, 5));
        wvHour.setCurrentItem(hour);
        wvMinute.setCurrentItem(minute);
    }
}

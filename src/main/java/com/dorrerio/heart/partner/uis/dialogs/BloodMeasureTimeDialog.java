/*
 * Lets the user edit the morning and night measuring windows of a BloodMeasureTimeEntity. initView
 * copies the four times into text views and keeps each raw long in the view's tag as the working
 * value. Clicking a time opens one shared TimeHmDialog bounded by the neighbouring tags, and a
 * valid pick rewrites only that view. Cancel reloads from the entity, while commit copies the tags
 * back into it and hands it to the listener, so the entity changes only on commit.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.BloodMeasureTimeEntity;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.utils.ToastUtils;

public class BloodMeasureTimeDialog extends BaseDialog {

    TextView tvTimeMorningStart;
    TextView tvTimeMorningEnd;
    TextView tvTimeNightStart;
    TextView tvTimeNightEnd;

    private BloodMeasureTimeEntity timeEntity;
    private OnModifyTimeListener listener;

    private TimeHmDialog<TextView> timeSelector;

    public BloodMeasureTimeDialog(Context context, BloodMeasureTimeEntity timeEntity, OnModifyTimeListener listener) {
        super(context);
        this.timeEntity = timeEntity;
        this.listener = listener;
    }

    @Override
    public void initView() {
        tvTimeMorningStart.setText(TimeUtil.getHmTime(timeEntity.getMorningStart()));
        // The tag, not the displayed text, is the value later read for bounds and for commit, so
        // text and tag must always be set together.
        tvTimeMorningStart.setTag(timeEntity.getMorningStart());
        tvTimeMorningEnd.setText(TimeUtil.getHmTime(timeEntity.getMorningEnd()));
        tvTimeMorningEnd.setTag(timeEntity.getMorningEnd());
        tvTimeNightStart.setText(TimeUtil.getHmTime(timeEntity.getNightStart()));
        tvTimeNightStart.setTag(timeEntity.getNightStart());
        tvTimeNightEnd.setText(TimeUtil.getHmTime(timeEntity.getNightEnd()));
        tvTimeNightEnd.setTag(timeEntity.getNightEnd());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_blood_measure_time;
    }

    public void onViewClicked(View view) {
        // The bounds chain each time between its neighbours, keeping morning start, morning end,
        // night start and night end in non-decreasing order. A bound of 0 marks an open end, so
        // the first time has no lower limit and the last has no upper limit.
        switch (view.getId()) {
            case R.id.tv_time_morning_start:
                showTimeSelector(tvTimeMorningStart,
                        0, (long) tvTimeMorningEnd.getTag());
                break;
            case R.id.tv_time_morning_end:
                showTimeSelector(tvTimeMorningEnd,
                        (long) tvTimeMorningStart.getTag(), (long) tvTimeNightStart.getTag());
                break;
            case R.id.tv_time_night_start:
                showTimeSelector(tvTimeNightStart,
                        (long) tvTimeMorningEnd.getTag(), (long) tvTimeNightEnd.getTag());
                break;
            case R.id.tv_time_night_end:
                showTimeSelector(tvTimeNightEnd,
                        (long) tvTimeNightStart.getTag(), 0);
                break;
            case R.id.tv_cancel:
                // Because the entity is written only on commit, re-running initView discards every
                // pick made since the dialog opened.
                initView();
                break;
            case R.id.tv_commit:
                // With no listener, commit does nothing and the dialog stays open.
                if (listener != null) {
                    timeEntity.setMorningStart((long) tvTimeMorningStart.getTag());
                    timeEntity.setMorningEnd((long) tvTimeMorningEnd.getTag());
                    timeEntity.setNightStart((long) tvTimeNightStart.getTag());
                    timeEntity.setNightEnd((long) tvTimeNightEnd.getTag());
                    listener.onEntityResult(timeEntity);
                    dismiss();
                }
                break;
        }
    }

    private void showTimeSelector(TextView textView, long startTime, long endTime) {
        // Created once and reused. The callback takes the target view and bounds as parameters
        // instead of capturing them, so one listener serves all four fields.
        if (timeSelector == null) {
            timeSelector = new TimeHmDialog<>(mContext, new TimeHmDialog.OnTimeSelectedListener<TextView>() {
                @Override
                public void onTimeResult(long time, TextView bean, long startTime, long endTime) {
                    // An out-of-range pick leaves the view's text and tag unchanged.
                    if (doesTimeOutOfRange(time, startTime, endTime)) {
                        ToastUtils.toast(mContext, "您选择的时间不符合，请重新选择");
                        return;
                    }
                    bean.setText(TimeUtil.getHmTime(time));
                    bean.setTag(time);
                }
            });
        }
        timeSelector.show(textView, (long) textView.getTag(), startTime, endTime);
    }

    private boolean doesTimeOutOfRange(long time, long startTime, long endTime) {
        // Compares formatted strings rather than raw longs, so only what getHmTime prints matters,
        // and zero-padded HH:mm text sorts in time order. Example: 07:30 against 06:00 to 09:00
        // passes, 09:15 fails, and a time equal to a bound passes.
        String times = TimeUtil.getHmTime(time);
        String start = startTime == 0 ? "00:00" : TimeUtil.getHmTime(startTime);
        String end = endTime == 0 ? "23:59" : TimeUtil.getHmTime(endTime);
        return times.compareTo(start) < 0 || times.compareTo(end) > 0;
    }

    public interface OnModifyTimeListener {
        void onEntityResult(BloodMeasureTimeEntity entity);
    }
}

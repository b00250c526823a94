/*
 * Stand-in for Android-PickerView's date picker (com.bigkoo.pickerview.TimePickerView, 3.x API):
 * a bottom sheet of date wheels (the fields flagged in setType: year, month, day, hour, minute,
 * second), starting at now and limited to the range given. Confirm reports the chosen date to the
 * OnTimeSelectListener.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.WheelTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The library's Builder also offers setDate for the starting choice; this one always starts at the
 * current time.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Dialog dialog;

    private TimePickerView(Builder builder) {
        Context context = builder.context;
        LinearLayout row = new LinearLayout(context);
        WheelView[] wheels = new WheelView[6];
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new WheelView(context);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        final WheelTime wheelTime = new WheelTime(wheels, builder.type, Gravity.CENTER, 18);
        wheelTime.setRangDate(builder.startDate, builder.endDate);
        Calendar now = Calendar.getInstance();
        wheelTime.setPicker(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
        final OnTimeSelectListener listener = builder.listener;
        dialog = PickerDialog.create(context, builder.title, row, confirmButton -> {
            try {
                // A parse failure throws here, and a null listener fails; the library's
                // TimePickerView checks for a null listener and only prints a parse failure.
                Date date = new SimpleDateFormat("y-M-d H:m:s", Locale.US).parse(wheelTime.getTime());
                listener.onTimeSelect(date, confirmButton);
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar startDate;
        private Calendar endDate;
        private String title = "";

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Which wheels show: year, month, day, hour, minute, second.
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /**
         * The earliest and latest date offered; null leaves that end open.
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}

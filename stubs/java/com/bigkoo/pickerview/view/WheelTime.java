/*
 * Stand-in for Android-PickerView's date wheels (com.bigkoo.pickerview.view.WheelTime): drives the
 * year, month, day, hour, minute and second WheelViews found in the given view by the ids "year",
 * "month", "day", "hour", "min" and "second" (a wheel that is missing is left out; a wheel whose
 * flag in type is false is hidden). The months and days offered follow the chosen year and month
 * and stay inside the range set by setRangDate. getTime() gives the choice as "y-M-d H:m:s"
 * (month 1-based, no zero padding), e.g. "1990-3-7 0:0:0".
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class WheelTime {

    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;

    private final WheelView[] wheels = new WheelView[6];
    private final int[] values = {1990, 1, 1, 0, 0, 0};
    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;

    public WheelTime(View view, boolean[] type, int gravity, int textSize) {
        for (int i = 0; i < WHEEL_IDS.length; i++) {
            int id = view.getResources().getIdentifier(WHEEL_IDS[i], "id", view.getContext().getPackageName());
            View wheel = id == 0 ? null : view.findViewById(id);
            wheels[i] = wheel instanceof WheelView ? (WheelView) wheel : null;
        }
        setUp(type, gravity, textSize);
    }

    /**
     * For a picker that made its own six wheels (year to second).
     */
    public WheelTime(WheelView[] wheels, boolean[] type, int gravity, int textSize) {
        System.arraycopy(wheels, 0, this.wheels, 0, this.wheels.length);
        setUp(type, gravity, textSize);
    }

    private void setUp(boolean[] type, int gravity, int textSize) {
        for (int i = 0; i < wheels.length; i++) {
            final WheelView wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            final int field = i;
            wheel.setVisibility(i < type.length && type[i] ? View.VISIBLE : View.GONE);
            wheel.setGravity(gravity);
            wheel.setTextSize(textSize);
            wheel.setOnItemSelectedListener(index -> {
                values[field] = ((NumericWheelAdapter) wheel.getAdapter()).getItem(index);
                applyRanges();
            });
        }
    }

    /**
     * Limits the choice to start .. end; a null end leaves that end as it was.
     */
    public void setRangDate(Calendar start, Calendar end) {
        if (start != null) {
            startYear = start.get(Calendar.YEAR);
            startMonth = start.get(Calendar.MONTH) + 1;
            startDay = start.get(Calendar.DAY_OF_MONTH);
        }
        if (end != null) {
            endYear = end.get(Calendar.YEAR);
            endMonth = end.get(Calendar.MONTH) + 1;
            endDay = end.get(Calendar.DAY_OF_MONTH);
        }
        applyRanges();
    }

    /**
     * Shows the date; month is 0-based (as in java.util.Calendar).
     */
    public void setPicker(int year, int month, int day) {
        setPicker(year, month, day, 0, 0, 0);
    }

    public void setPicker(int year, int month, int day, int hour, int minute, int second) {
        values[YEAR] = year;
        values[MONTH] = month + 1;
        values[DAY] = day;
        values[HOUR] = hour;
        values[MINUTE] = minute;
        values[SECOND] = second;
        applyRanges();
    }

    public String getTime() {
        return values[YEAR] + "-" + values[MONTH] + "-" + values[DAY] + " "
                + values[HOUR] + ":" + values[MINUTE] + ":" + values[SECOND];
    }

    private void applyRanges() {
        setRange(YEAR, startYear, endYear);
        boolean atStartYear = values[YEAR] == startYear;
        boolean atEndYear = values[YEAR] == endYear;
        setRange(MONTH, atStartYear ? startMonth : 1, atEndYear ? endMonth : 12);
        int days = new GregorianCalendar(values[YEAR], values[MONTH] - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        int firstDay = atStartYear && values[MONTH] == startMonth ? startDay : 1;
        int lastDay = atEndYear && values[MONTH] == endMonth ? Math.min(endDay, days) : days;
        setRange(DAY, firstDay, lastDay);
        setRange(HOUR, 0, 23);
        setRange(MINUTE, 0, 59);
        setRange(SECOND, 0, 59);
    }

    private void setRange(int field, int min, int max) {
        values[field] = Math.max(min, Math.min(values[field], max));
        WheelView wheel = wheels[field];
        if (wheel != null) {
            wheel.setAdapter(new NumericWheelAdapter(min, max));
            wheel.setCurrentItem(values[field] - min);
        }
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                wheel.setCyclic(cyclic);
            }
        }
    }

    public void setDividerColor(int color) {
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                wheel.setDividerColor(color);
            }
        }
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                wheel.setDividerType(dividerType);
            }
        }
    }

    public void setTextColorOut(int color) {
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                wheel.setTextColorOut(color);
            }
        }
    }

    public void setTextColorCenter(int color) {
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                wheel.setTextColorCenter(color);
            }
        }
    }

    public void isCenterLabel(boolean centerLabel) {
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                wheel.isCenterLabel(centerLabel);
            }
        }
    }
}

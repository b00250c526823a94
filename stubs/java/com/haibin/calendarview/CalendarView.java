/*
 * Stand-in for haibin CalendarView (com.haibin.calendarview.CalendarView): a bar of weekday names
 * (Sunday first) over the weeks of one month, or of one week once its CalendarLayout has shrunk
 * it. Days outside setRange are greyed and can't be chosen. A tap chooses a day
 * (OnCalendarSelectListener), or, when an OnCalendarRangeSelectListener is set, the start and
 * then the end of a range. A horizontal swipe or scrollToNext/scrollToPre moves a month (a week
 * in week view), within the range; a change of the shown month or year is reported to their
 * listeners. The marks given to setSchemeDate are drawn on their days. The layout attribute
 * week_view may name a WeekView subclass (with a Context constructor) to draw the rows.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        /**
         * Not called by this stand-in: taps outside the range go to onSelectOutOfRange.
         */
        void onCalendarSelectOutOfRange(Calendar calendar);

        /**
         * A tapped day outside the range; isOutOfMinRange when it lies before the range.
         */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int MAX_WEEKS = 6;

    private final LinearLayout weekBar;
    private final WeekView[] weekViews = new WeekView[MAX_WEEKS];
    private final int touchSlop;
    private OnCalendarSelectListener selectListener;
    private OnCalendarRangeSelectListener rangeSelectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;
    private OnViewChangeListener viewChangeListener;
    private Calendar minDate = day(1971, 1, 1);
    private Calendar maxDate = day(2055, 12, 31);
    private Map<String, Calendar> schemes = new HashMap<>();
    private final Calendar today;
    private Calendar anchor;
    private Calendar selected;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private boolean monthView = true;
    private float downX;
    private float downY;
    private boolean swiping;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        anchor = today;

        weekBar = new LinearLayout(context);
        int barHeight = CalendarUtil.dipToPx(context, 36);
        for (String name : WEEKDAYS) {
            TextView text = new TextView(context);
            text.setText(name);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(0xFF333333);
            weekBar.addView(text, new LayoutParams(0, barHeight, 1));
        }
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        String weekViewClass = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("week_view".equals(attrs.getAttributeName(i))) {
                weekViewClass = attrs.getAttributeValue(i);
            }
        }
        for (int i = 0; i < MAX_WEEKS; i++) {
            weekViews[i] = newWeekView(context, weekViewClass);
            weekViews[i].calendarView = this;
            addView(weekViews[i], new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        rebuild();
    }

    private static WeekView newWeekView(Context context, String className) {
        if (className != null) {
            try {
                return (WeekView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.e("CalendarView", "can't use week_view " + className, e);
            }
        }
        return new DefaultWeekView(context);
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private static Calendar day(java.util.Calendar c) {
        return day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static java.util.Calendar toJava(Calendar calendar) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        return c;
    }

    /**
     * The first day shown: the Sunday on or before the 1st of the anchor's month (month view) or
     * on or before the anchor (week view).
     */
    private java.util.Calendar firstShownDay() {
        java.util.Calendar c = toJava(anchor);
        if (monthView) {
            c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        c.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - c.get(java.util.Calendar.DAY_OF_WEEK));
        return c;
    }

    private void rebuild() {
        java.util.Calendar c = firstShownDay();
        int weeks = 1;
        if (monthView) {
            java.util.Calendar first = toJava(anchor);
            first.set(java.util.Calendar.DAY_OF_MONTH, 1);
            int lead = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
            weeks = (lead + first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7;
        }
        for (int w = 0; w < MAX_WEEKS; w++) {
            WeekView view = weekViews[w];
            view.days.clear();
            view.setVisibility(w < weeks ? VISIBLE : GONE);
            if (w >= weeks) {
                continue;
            }
            for (int d = 0; d < 7; d++) {
                Calendar calendar = day(c);
                calendar.setCurrentMonth(!monthView || (calendar.getYear() == anchor.getYear() && calendar.getMonth() == anchor.getMonth()));
                calendar.setAvailable(inRange(calendar));
                Calendar marked = schemes.get(calendar.toString());
                if (marked != null) {
                    calendar.setScheme(marked.getScheme());
                }
                view.days.add(calendar);
                c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
            view.invalidate();
        }
    }

    private boolean inRange(Calendar calendar) {
        return calendar.compareTo(minDate) >= 0 && calendar.compareTo(maxDate) <= 0;
    }

    /**
     * Shows the period holding newAnchor and reports a change of month and year.
     */
    private void moveTo(Calendar newAnchor) {
        Calendar old = anchor;
        anchor = newAnchor;
        rebuild();
        if (old.getYear() != anchor.getYear() && yearChangeListener != null) {
            yearChangeListener.onYearChange(anchor.getYear());
        }
        if ((old.getYear() != anchor.getYear() || old.getMonth() != anchor.getMonth()) && monthChangeListener != null) {
            monthChangeListener.onMonthChange(anchor.getYear(), anchor.getMonth());
        }
    }

    boolean isSelected(Calendar calendar) {
        if (rangeSelectListener != null) {
            if (rangeStart == null) {
                return false;
            }
            Calendar end = rangeEnd == null ? rangeStart : rangeEnd;
            return calendar.compareTo(rangeStart) >= 0 && calendar.compareTo(end) <= 0;
        }
        return calendar.equals(selected);
    }

    void onDayClicked(Calendar calendar) {
        if (!calendar.isAvailable()) {
            if (rangeSelectListener != null) {
                rangeSelectListener.onSelectOutOfRange(calendar, calendar.compareTo(minDate) < 0);
            } else if (selectListener != null) {
                selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        if (rangeSelectListener != null) {
            boolean isEnd = rangeStart != null && rangeEnd == null && calendar.compareTo(rangeStart) >= 0;
            if (isEnd) {
                rangeEnd = calendar;
            } else {
                rangeStart = calendar;
                rangeEnd = null;
            }
            rebuild();
            rangeSelectListener.onCalendarRangeSelect(calendar, isEnd);
            return;
        }
        selected = calendar;
        if (monthView && !calendar.isCurrentMonth()) {
            moveTo(calendar);
        } else {
            anchor = calendar;
            rebuild();
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, true);
        }
    }

    /**
     * Switches between the month and the one-week view (for CalendarLayout).
     */
    void setMonthView(boolean monthView) {
        if (this.monthView == monthView) {
            return;
        }
        this.monthView = monthView;
        if (!monthView && selected != null && selected.getYear() == anchor.getYear() && selected.getMonth() == anchor.getMonth()) {
            anchor = selected;
        }
        rebuild();
        if (viewChangeListener != null) {
            viewChangeListener.onViewChange(monthView);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewChangeListener = listener;
    }

    /**
     * The selectable days, first to last inclusive (months 1-based).
     */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minDate = day(minYear, minMonth, minDay);
        maxDate = day(maxYear, maxMonth, maxDay);
        rebuild();
    }

    /**
     * The marks to draw, keyed by Calendar.toString() of their day.
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<>() : schemeDates;
        rebuild();
    }

    /**
     * Sets the background and text colour of the weekday bar.
     */
    public void setWeeColor(Drawable background, int textColor) {
        weekBar.setBackground(background);
        for (int i = 0; i < weekBar.getChildCount(); i++) {
            ((TextView) weekBar.getChildAt(i)).setTextColor(textColor);
        }
    }

    public void scrollToCurrent() {
        scrollToCurrent(false);
    }

    /**
     * Shows today and, unless a range is being picked, chooses it (when it is selectable).
     */
    public void scrollToCurrent(boolean smoothScroll) {
        scrollToCalendar(today.getYear(), today.getMonth(), today.getDay(), smoothScroll, true);
    }

    /**
     * Shows the given day and, unless a range is being picked, chooses it (when it is
     * selectable), telling the select listener when invokeListener is set.
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.set(java.util.Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)));
        Calendar target = day(c);
        boolean choose = rangeSelectListener == null && inRange(target);
        if (choose) {
            selected = target;
        }
        moveTo(target);
        if (choose && invokeListener && selectListener != null) {
            selectListener.onCalendarSelect(target, false);
        }
    }

    public void scrollToNext() {
        step(1);
    }

    public void scrollToPre() {
        step(-1);
    }

    /**
     * Moves a month (or a week in week view) forward or back, unless that period lies wholly
     * outside the range.
     */
    private void step(int direction) {
        java.util.Calendar first = toJava(anchor);
        java.util.Calendar last;
        if (monthView) {
            first.set(java.util.Calendar.DAY_OF_MONTH, 1);
            first.add(java.util.Calendar.MONTH, direction);
            last = (java.util.Calendar) first.clone();
            last.set(java.util.Calendar.DAY_OF_MONTH, last.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        } else {
            first.add(java.util.Calendar.DAY_OF_MONTH, 7 * direction + java.util.Calendar.SUNDAY - first.get(java.util.Calendar.DAY_OF_WEEK));
            last = (java.util.Calendar) first.clone();
            last.add(java.util.Calendar.DAY_OF_MONTH, 6);
        }
        if (day(last).compareTo(minDate) < 0 || day(first).compareTo(maxDate) > 0) {
            return;
        }
        moveTo(day(first));
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    /**
     * The chosen day, or null before any.
     */
    public Calendar getSelectedCalendar() {
        return selected;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    swiping = true;
                }
                break;
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && swiping) {
            swiping = false;
            if (event.getX() < downX) {
                scrollToNext();
            } else {
                scrollToPre();
            }
        }
        return true;
    }
}

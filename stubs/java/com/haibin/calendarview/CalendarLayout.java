/*
 * Stand-in for haibin CalendarView's container (com.haibin.calendarview.CalendarLayout): a
 * vertical layout holding a CalendarView above the content. It shows the calendar as a month
 * (expanded) or as the week of the chosen day (shrunk): by expand/shrink, or by an upward drag
 * (shrink) and a downward drag while the content is scrolled to its top (expand). The content
 * tells that through CalendarScrollView. mDefaultStatus (0 expanded, 1 shrunk) is the state the
 * layout takes again when it is attached to a window.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public interface CalendarScrollView {
        boolean isScrollToTop();
    }

    private static final int STATUS_EXPAND = 0;
    private static final int STATUS_SHRINK = 1;

    private final int touchSlop;
    private int mDefaultStatus = STATUS_EXPAND;
    private boolean expanded = true;
    private float downX;
    private float downY;
    private boolean handled;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setmDefaultStatus(int status) {
        mDefaultStatus = status;
    }

    public boolean isExpand() {
        return expanded;
    }

    /**
     * Shows the whole month; false when it already shows or there is no CalendarView.
     */
    public boolean expand(int duration) {
        return setExpanded(true);
    }

    /**
     * Shows only the chosen day's week; false when it already shows or there is no CalendarView.
     */
    public boolean shrink(int duration) {
        return setExpanded(false);
    }

    private boolean setExpanded(boolean expand) {
        CalendarView calendarView = findCalendarView();
        if (calendarView == null || expanded == expand) {
            return false;
        }
        expanded = expand;
        calendarView.setMonthView(expand);
        return true;
    }

    private CalendarView findCalendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) {
                return (CalendarView) getChildAt(i);
            }
        }
        return null;
    }

    private boolean contentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarScrollView) {
                return ((CalendarScrollView) child).isScrollToTop();
            }
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setExpanded(mDefaultStatus != STATUS_SHRINK);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                handled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!handled && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(event.getX() - downX)) {
                    handled = true;
                    if (dy < 0 && expanded) {
                        shrink(0);
                    } else if (dy > 0 && !expanded && contentAtTop()) {
                        expand(0);
                    }
                }
                break;
        }
        return false;
    }
}

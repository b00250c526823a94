/*
 * Lets a calendarview CalendarLayout ask whether the content below the calendar is scrolled to its
 * top. The layout expects a NestedScrollView as its first child. onLayout captures that child
 * whenever the bounds change. isScrollToTop reads the child's scroll position and records the
 * answer in betop.
 */
package com.dorrerio.heart.partner.uis.widgets;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.haibin.calendarview.CalendarLayout;

public class CalendarRelativeLayout extends RelativeLayout implements CalendarLayout.CalendarScrollView {
    private NestedScrollView nestedScrollView;
    boolean betop;

    public CalendarRelativeLayout(Context context) {
        this(context, null);
    }

    public CalendarRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // The cast throws if the first child is not a NestedScrollView.
            nestedScrollView = (NestedScrollView) getChildAt(0);
        }
    }

    @Override
    public boolean isScrollToTop() {
        // Each call replaces the scroll listener. The result reflects the current scroll position,
        // including before any scroll. Calling this before the first layout fails because
        // nestedScrollView is still null.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Keeps betop in step with scrolling between calls.
                if (scrollY == 0){
                    betop = true;
                }else {
                    betop = false;
                }
            }
        });
        // This direct read is the value returned; the listener only updates betop afterwards.
        betop = nestedScrollView.getScrollY() == 0;
        return betop;
    }
}

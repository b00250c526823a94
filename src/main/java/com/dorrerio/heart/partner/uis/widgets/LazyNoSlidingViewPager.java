package com.dorrerio.heart.partner.uis.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.leo.afbaselibrary.widgets.lazyViewPager.LazyViewPager;

public class LazyNoSlidingViewPager extends LazyViewPager {
    private boolean slide = false;

    public void setScrollable(boolean scrollable){
        this.slide = scrollable;
    }

    public LazyNoSlidingViewPager(Context context) {
        super(context);
    }

    public LazyNoSlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Default false: the pager neither intercepts nor consumes touches, so swiping never pages,
     * while setCurrentItem still does. True hands touches to the base pager, which swipes.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return slide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slide && super.onTouchEvent(ev);
    }
}

package com.dorrerio.heart.partner.uis.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoSlidingViewPager extends ViewPager {

    /**
     * Starts false, so touches are not taken until setScrollable(true).
     */
    private boolean slide = false;

    public NoSlidingViewPager(Context context) {
        super(context);
    }

    public NoSlidingViewPager(Context context, AttributeSet attr){
        super(context, attr);
    }

    public void setScrollable(boolean slide) {
        this.slide = slide;
    }



    /**
     * Both overrides call super only when slide is true, so the base pager handles swiping,
     * and false leaves touches to the pages.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        return slide && super.onInterceptTouchEvent(arg0);// false可以关闭scroller 这是绝对禁止滑动的， 但是slide变量提供了更好的解决办法
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        return slide && super.onTouchEvent(arg0);// false可以关闭scroller 这是绝对禁止滑动的， 但是slide变量提供了更好的解决办法
    }
}

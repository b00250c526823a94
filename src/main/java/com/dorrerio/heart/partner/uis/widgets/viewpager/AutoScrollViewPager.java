/*
 * Turns a ViewPager into an endless carousel that advances one page on a timer. setAdapter wraps
 * the given adapter in one that reports Integer.MAX_VALUE pages and maps each position back by
 * modulo. It then jumps to a middle position and starts the timer. Timer ticks run on a background
 * thread and post the page change to the UI thread, while touches, detaching and pausing stop or
 * skip ticks. init swaps the pager's scroller through reflection so each page change animates over
 * DURATION milliseconds.
 */
package com.dorrerio.heart.partner.uis.widgets.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class AutoScrollViewPager extends ViewPager {
    private Timer timer;
    private TimerTask timerTask;
    private PagerAdapter baseAdapter;
    /**
     * Animation length in milliseconds forced on every scroll by the scroller installed in init.
     */
    private static final int DURATION = 800;
    /**
     * Tick interval in milliseconds. setAdapter defaults it to 3000 when unset, and setTime only
     * affects timers scheduled afterwards.
     */
    private int time;
    private boolean pauseAutoScroll;

    public AutoScrollViewPager(Context context) {
        super(context);
        init();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        baseAdapter = adapter;
        if (timer == null)
            timer = new Timer();
        if (time <= 0)
            time = 3000;
        super.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // With two or more pages the count is effectively endless, so swiping never
                // reaches an end; with one page the real count is reported.
                return baseAdapter.getCount() > 1 ? Integer.MAX_VALUE : baseAdapter.getCount();//when ==1 ,useless
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return baseAdapter.isViewFromObject(view, o);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Position modulo the real count: with 3 pages, position 1501 shows page 1.
                return baseAdapter.instantiateItem(container, position % adapter.getCount());
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                baseAdapter.destroyItem(container, position % adapter.getCount(), object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;//防止出现数据的时候，不刷新问题
            }
        });
        // Starting at count × 500 (1500 for 3 pages) lands on page 0 with room to swipe backward
        // as well as forward.
        setCurrentItem(baseAdapter.getCount() * 500, false);
        startAutoScroll();
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Schedules at most one task. A fresh Timer is made if stopAutoScroll dropped the old one,
     * because a cancelled Timer cannot schedule again.
     */
    public void startAutoScroll() {
        if (baseAdapter == null || baseAdapter.getCount() < 2)
            return;//only when >=2 then can autoscroll
        if (timerTask ==null){
            timerTask=new TimerTask() {
                @Override
                public void run() {
                    // Paused ticks are skipped but the timer keeps running.
                    if (pauseAutoScroll)
                        return;
                    startNextPage();
                }
            };
            if (timer == null)
                timer = new Timer();
            timer.schedule(timerTask,time, time);
        }
    }


    public void setPauseAutoScroll(boolean pauseAutoScroll) {
        this.pauseAutoScroll = pauseAutoScroll;
    }

    public boolean isPauseAutoScroll() {
        return pauseAutoScroll;
    }

    public void stopAutoScroll() {

        if (null != timerTask) {
            timerTask.cancel();//有bug，就是及时cancel也不会保证下面就不执行了
            timerTask=null;
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Runs on the Timer thread, so the page change is posted to the view's thread.
     */
    private void startNextPage() {
        if (baseAdapter.getCount() > 1) {
            AutoScrollViewPager.this.post(new Runnable() {
                @Override
                public void run() {
                    setCurrentItem(getCurrentItem() + 1);
                }
            });
        } else {
            stopAutoScroll();
        }
    }

    /**
     * Replaces ViewPager's private mScroller with a scroller that ignores the requested duration
     * and uses DURATION. If the field cannot be found or set, the stock scroller stays.
     */
    private void init() {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(this, new Scroller(getContext()) {
                        @Override
                        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                            super.startScroll(startX, startY, dx, dy, DURATION);
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger down stops the timer so it cannot change pages mid-drag. Lifting or cancelling
        // restarts it, with a full interval before the next tick.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoScroll();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes ticking after a detach, which had stopped it.
        if (getAdapter() != null) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }


}

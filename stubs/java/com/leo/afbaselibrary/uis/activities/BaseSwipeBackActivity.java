/*
 * Stand-in for com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity (base library
 * com.leo.afbaselibrary, no registry serves it): a header screen that closes when swiped right from
 * its left edge, unless setSwipeBackEnable(false).
 */
package com.leo.afbaselibrary.uis.activities;

import android.view.MotionEvent;

public abstract class BaseSwipeBackActivity extends BaseHeaderActivity {
    private static final int EDGE_DP = 20;

    private boolean swipeBackEnable = true;
    private boolean tracking;
    private float downX;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        tracking = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    tracking = downX < EDGE_DP * getResources().getDisplayMetrics().density;
                    break;
                case MotionEvent.ACTION_UP:
                    if (tracking && ev.getX() - downX > getWindow().getDecorView().getWidth() / 3f) {
                        tracking = false;
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(ev);
                        finish();
                        return true;
                    }
                    tracking = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    tracking = false;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

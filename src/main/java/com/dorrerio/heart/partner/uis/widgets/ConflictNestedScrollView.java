/*
 * A NestedScrollView that leaves horizontal drags to its children while still scrolling
 * vertically. onInterceptTouchEvent records the down point and, on each move, compares the
 * horizontal and vertical distance from it. A move wider than the touch slop and more horizontal
 * than vertical marks the gesture as a child drag. From then until the next down, up or cancel,
 * the view declines to intercept.
 */
package com.dorrerio.heart.partner.uis.widgets;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

// 将view 包裹使用
public class ConflictNestedScrollView extends NestedScrollView {

    private float startX;
    private float startY;

    private final int mTouchSlop;
    private boolean mIsViewDrag;

    public ConflictNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float endX;
        float endY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsViewDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsViewDrag)
                    return false;
                endY = ev.getY();
                endX = ev.getX();

                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);

                // With a slop of 24, dx 30 and dy 10 mark a child drag, while dx 30 and dy 40 fall
                // through to the normal intercept check.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsViewDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsViewDrag = false;
                break;

        }
        // 此处使用滑动，是为了使scrollview 能正常使用
        return super.onInterceptTouchEvent(ev);
    }

}

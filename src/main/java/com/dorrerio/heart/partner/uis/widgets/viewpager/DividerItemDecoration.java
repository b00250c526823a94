/*
 * Decorates RecyclerView items with no spacing and no extra drawing: both orientations set zero
 * offsets and onDraw only calls the base class.
 */
package com.dorrerio.heart.partner.uis.widgets.viewpager;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import static android.support.v7.widget.LinearLayoutManager.HORIZONTAL;
import static android.support.v7.widget.LinearLayoutManager.VERTICAL;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    //方向
    private int mOrientation =VERTICAL;
    /**
     * Accepts only LinearLayoutManager's HORIZONTAL or VERTICAL and throws
     * IllegalArgumentException for anything else; the default is VERTICAL.
     */
    public void setmOrientation(int mOrientation) {
        if (mOrientation != HORIZONTAL && mOrientation != VERTICAL) {
            throw new IllegalArgumentException("非法的方向类型");
        }
        this.mOrientation = mOrientation;
    }

    public DividerItemDecoration() {

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    /**
     * 获取item的偏移量
     *
     * @param outRect
     * @param view
     * @param parent
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Both branches set all four offsets to 0, so items sit flush whichever orientation is
        // set.
        if (mOrientation == VERTICAL) {
            outRect.set(0, 0,0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}

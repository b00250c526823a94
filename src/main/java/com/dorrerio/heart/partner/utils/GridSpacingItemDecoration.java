/*
 * Gives grid cells of a RecyclerView equal spacing. Offsets are computed from each item's column
 * so that every column gets the same total width. With includeEdge, the outer edges and the top of
 * the first row also get spacing; without it, spacing appears only between cells.
 */
package com.dorrerio.heart.partner.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recycleview设置item之间的距离
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    /**
     *
     * @param spanCount 列数
     * @param spacing 间距
     * @param includeEdge 是否包含边缘
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The column comes from the adapter position, which assumes every item takes up one span.
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {
            // With 3 columns and spacing 30, the left and right offsets are 30 and 10, then 20 and
            // 20, then 10 and 30: each column loses 40, and the gaps between cells are 30. Integer
            // division may round these when spacing does not divide evenly.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges, the same 3 columns with spacing 30 get 0 and 20, 10 and 10, 20 and 0,
            // so gaps stay 30 and the outer sides get none.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }
}

/*
 * Stand-in for flexbox's FlexboxLayoutManager (com.google.android.flexbox.FlexboxLayoutManager) on
 * the support library's RecyclerView: lays the items out left to right in rows, starting a new row
 * when the next item would not fit (FlexWrap.WRAP), with the items of a row stretched to the
 * row's height (AlignItems.STRETCH). The list scrolls vertically when the rows are taller than
 * the view.
 */
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out every item on each layout pass in left-to-right rows that wrap when the next item would
 * pass the right edge, stretches shorter items to their row's height, and scrolls by one vertical
 * offset clamped to the content height. Unlike flexbox, this stub never reads flexDirection or
 * justifyContent once they are set. It also binds and attaches every item, even those off screen,
 * where flexbox fills only the visible area and recycles the rest.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int flexDirection = FlexDirection.ROW;
    private int flexWrap = FlexWrap.WRAP;
    private int alignItems = AlignItems.STRETCH;
    private int justifyContent = JustifyContent.FLEX_START;
    private int contentHeight;
    private int scrollOffset;

    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        List<View> line = new ArrayList<>();
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (flexWrap == FlexWrap.WRAP && !line.isEmpty() && x + width > right) {
                layoutLine(line, y, lineHeight);
                y += lineHeight;
                x = left;
                lineHeight = 0;
                line.clear();
            }
            line.add(child);
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
        layoutLine(line, y, lineHeight);
        contentHeight = y + lineHeight + getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        offsetChildrenVertical(-scrollOffset);
    }

    /**
     * Places one row's items side by side from the left, each as tall as the row when the items
     * are stretched.
     */
    private void layoutLine(List<View> line, int top, int lineHeight) {
        int x = getPaddingLeft();
        for (View child : line) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int decorationHeight = getDecoratedMeasuredHeight(child) - child.getMeasuredHeight();
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (alignItems == AlignItems.STRETCH && height < lineHeight) {
                int innerHeight = lineHeight - lp.topMargin - lp.bottomMargin - decorationHeight;
                child.measure(View.MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(innerHeight, View.MeasureSpec.EXACTLY));
                height = lineHeight;
            }
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            layoutDecoratedWithMargins(child, x, top, x + width, top + height);
            x += width;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollOffset + dy, contentHeight - getHeight()));
        int scrolled = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-scrolled);
        return scrolled;
    }
}

/*
 * The base strip's drawing is replaced by three layers built from inherited fields: a full-width
 * underline, a rounded indicator of lineLength placed by the current tab and the paging offset,
 * and optional dividers.
 */
package com.dorrerio.heart.partner.uis.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.widgets.PagerSlidingTabStrip;

/**
 * A tab strip whose indicator has one fixed length, 20dp, centred under the current tab whatever
 * the tab's width, and slides to the next tab's centre while paging.
 */
public class FixedLengthPagerTabStrip extends PagerSlidingTabStrip {
    /**
     * The indicator's width in pixels, which is the same for every tab.
     */
    private int lineLength = ScreenUtil.dp2px(20);

    public FixedLengthPagerTabStrip(Context context) {
        super(context);
    }

    public FixedLengthPagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedLengthPagerTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawSelf(Canvas canvas) {
        // With no tabs there is no current child to measure, so nothing is drawn.
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        // When clear is set, the underline, indicator and dividers are all white.
        final int height = getHeight();
        rectPaint.setColor(clear ? Color.WHITE : underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        rectPaint.setColor(clear ? Color.WHITE : indicatorColor);
        final View currentTab = tabsContainer.getChildAt(currentPosition);
        // Left plus right is twice the tab's centre; minus the length and halved, it gives the
        // line's left edge.
        float lineLeft = (currentTab.getLeft() + currentTab.getRight() - lineLength) / 2f;
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            final View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            final float nextLineLeft = (nextTab.getLeft() + nextTab.getRight() - lineLength) / 2f;
            // The two left edges are blended by the paging offset. For example, with lineLength
            // 40, a tab at 0 to 100 gives 30 and a next tab at 100 to 300 gives 180, so an offset
            // of 0.5 gives 105.
            lineLeft = currentPositionOffset * nextLineLeft + (1f - currentPositionOffset) * lineLeft;
        }
        RectF rectF = new RectF(lineLeft, height - indicatorHeight, lineLeft + lineLength, height);
        // A radius of half the height gives the indicator fully round ends.
        canvas.drawRoundRect(rectF, indicatorHeight / 2f, indicatorHeight / 2f, rectPaint);

        if (isDrawDivider) {
            dividerPaint.setColor(clear ? Color.WHITE : dividerColor);
            // No divider after the last tab.
            for (int i = 0; i < tabCount - 1; i++) {
                final View tab = tabsContainer.getChildAt(i);
                canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
            }
        }
    }
}

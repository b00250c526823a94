/*
 * Tab strip variant that draws an underline, a rounded sliding indicator and optional dividers
 * from the base strip's shared state, and the clear flag turns all three white. It keeps the base
 * class's tab styling and click handling and replaces only drawing. The indicator has a fixed 70dp
 * width and sits 5.5dp above the bottom edge.
 */
package com.dorrerio.heart.partner.uis.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.widgets.PagerSlidingTabStrip;

public class LoginPagerSlidingTagStrip extends PagerSlidingTabStrip {
    private int lineMargin = ScreenUtil.dp2px(5.5f);

    public LoginPagerSlidingTagStrip(Context context) {
        super(context);
    }

    public LoginPagerSlidingTagStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginPagerSlidingTagStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawSelf(Canvas canvas) {
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        final int height = getHeight();
        // 绘制底部线
        if (clear){
            rectPaint.setColor(Color.WHITE);
        } else {
            rectPaint.setColor(underlineColor);
        }
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        if (clear){
            rectPaint.setColor(Color.WHITE);
        } else {
            rectPaint.setColor(indicatorColor);
        }

        // 取得当前要画的小滑块
        final TextView currentTab = (TextView) tabsContainer.getChildAt(currentPosition);
        // The width is fixed whatever the tab size and is centered on the current tab; a tab from
        // 0 to 300 with drawSize 210 gives edges 45 and 255.
        final int drawSize = ScreenUtil.dp2px(70);
        float lineLeft = ((currentTab.getRight() - currentTab.getLeft()) - drawSize) / 2 + currentTab.getLeft();
        float lineRight = lineLeft + drawSize;
        // 如果正处在偏移状态
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            // 得到下一个tab
            final View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // While scrolling, the target on the next tab is inset 4dp per side, and both edges
            // blend linearly toward it by currentPositionOffset.
            final float nextTabLeft = ((nextTab.getRight() - nextTab.getLeft()) - drawSize) / 2 + ScreenUtil.dp2px(4) + nextTab.getLeft();
            final float nextTabRight = nextTabLeft + drawSize - ScreenUtil.dp2px(4) * 2;
            // 根据偏移值计算左边和右边
            lineLeft = (currentPositionOffset * nextTabLeft + (1f - currentPositionOffset) * lineLeft);
            lineRight = (currentPositionOffset * nextTabRight + (1f - currentPositionOffset) * lineRight);
        }
        // The indicator's bottom is lineMargin above the view's bottom, with corners rounded by
        // half the indicator height.
        RectF rectF = new RectF(lineLeft, height - indicatorHeight - lineMargin, lineRight, height - lineMargin);
        canvas.drawRoundRect(rectF, indicatorHeight / 2, indicatorHeight / 2, rectPaint);
        if (clear){
            dividerPaint.setColor(Color.WHITE);
        } else {
            dividerPaint.setColor(dividerColor);
        }
        // 画分割线
        if (isDrawDivider){
            // Dividers go at the right edge of every tab but the last.
            for (int i = 0; i < tabCount - 1; i++) {
                final View tab = tabsContainer.getChildAt(i);
                canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
            }
        }
    }
}

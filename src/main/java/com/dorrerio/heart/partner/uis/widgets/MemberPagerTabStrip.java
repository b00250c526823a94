/*
 * Changes how the tab strip draws and styles its tabs. It paints the full-width underline, an
 * indicator under the current tab that slides toward the next tab while paging, and optional
 * dividers. It also restyles the tab text so only the selected tab gets the selected colour and
 * size. When the inherited clear flag is set, lines are painted white and no tab is styled as
 * selected. Both overrides rely on state kept by PagerSlidingTabStrip, such as tabCount,
 * currentPosition and currentPositionOffset.
 */
package com.dorrerio.heart.partner.uis.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.widgets.PagerSlidingTabStrip;

public class MemberPagerTabStrip extends PagerSlidingTabStrip {
    public MemberPagerTabStrip(Context context) {
        super(context);
    }

    public MemberPagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberPagerTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawSelf(Canvas canvas) {

        // Nothing is drawn in the layout editor or when there are no tabs, so
        // getChildAt(currentPosition) below always has a tab to return.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        // draw underline

        if (clear) {
            rectPaint.setColor(Color.WHITE);//与背景颜色一致
        } else {
            rectPaint.setColor(underlineColor);
        }
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        // draw indicator line

        if (clear) {
            rectPaint.setColor(Color.WHITE);//与背景颜色一致
        } else {
            rectPaint.setColor(indicatorColor);
        }

        // Each tab child must be a TextView or this cast throws. The indicator starts at the full
        // bounds of the current tab.
        TextView currentTab = (TextView) tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();

        // if there is an offset, start interpolating left and right coordinates between current and next tab
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {

            TextView nextTab = (TextView) tabsContainer.getChildAt(currentPosition + 1);
            int nextTextWidth = (int) nextTab.getPaint().measureText(nextTab.getText().toString());
            // The target under the next tab is its centred text, inset by 8dp on each side.
            // Example: tab left 100, width 200, text width 80, 8dp = 16px gives left = 100 + 60 +
            // 16 = 176 and right = 176 + 80 - 32 = 224.
            final float nextTabLeft = nextTab.getLeft()+(nextTab.getRight()-nextTab.getLeft()-nextTextWidth)/2+ ScreenUtil.dp2px(8);
            final float nextTabRight = nextTabLeft + nextTextWidth - ScreenUtil.dp2px(8)*2;

            // Linear interpolation by the page offset; at offset 0.5 with a current left of 0 and
            // a target of 176, the left edge is 88.
            lineLeft = (currentPositionOffset * nextTabLeft + (1f - currentPositionOffset) * lineLeft);
            lineRight = (currentPositionOffset * nextTabRight + (1f - currentPositionOffset) * lineRight);
        }

        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        // draw divider
        if (clear) {
            dividerPaint.setColor(Color.WHITE);
        } else {
            dividerPaint.setColor(dividerColor);
        }
        if (isDrawDivider) {
            // Draws tabCount - 1 lines, one at the right edge of every tab except the last.
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
            }
        }

    }

    @Override
    protected void updateTabStyles() {

        for (int i = 0; i < tabCount; i++) {

            View v = tabsContainer.getChildAt(i);
            v.setBackgroundResource(tabBackgroundResId);

            if (v instanceof TextView) {

                TextView tab = (TextView) v;
                // unselected tabs use a 16sp title
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.sp2px(16));
                tab.setTypeface(tabTypeface, tabTypefaceStyle);
                tab.setTextColor(tabTextColor);

                // setAllCaps() is only available from API 14, so the upper case is made manually if we are on a
                // pre-ICS-build
                if (textAllCaps) {
                    if (Build.VERSION.SDK_INT >= 14) {
                        tab.setAllCaps(true);
                    } else {
                        tab.setText(tab.getText().toString().toUpperCase(locale));
                    }
                }

                // Runs after the shared styling above, so the selected tab's colour and
                // tabTextSize override the defaults; when clear is set, this step is skipped.
                if (i == selectedPosition && !clear) {
                    tab.setTextColor(selectedTabTextColor);
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                }
            }
        }

    }
}

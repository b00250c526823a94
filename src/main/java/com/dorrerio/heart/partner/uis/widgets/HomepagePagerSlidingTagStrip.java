/*
 * Tab strip for a ViewPager that draws its own underline, a rounded indicator that slides between
 * tabs, and optional dividers, and restyles each tab's text by selection. drawSelf reads the base
 * strip's shared state (currentPosition, currentPositionOffset, tabCount, paints and colors) plus
 * the clear flag, which paints underline, indicator and dividers white while it is set. A tab
 * click resets clear to false before it moves the pager. updateTabStyles walks every tab and makes
 * the selected one larger, recolored and bold, while text shaped like number, word, number gets
 * spans from getSpannableString instead of a typeface change. addTab gives the second and last
 * tabs larger layout weights when tabs expand.
 */
package com.dorrerio.heart.partner.uis.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.widgets.PagerSlidingTabStrip;

import java.util.regex.Pattern;

public class HomepagePagerSlidingTagStrip extends PagerSlidingTabStrip {
    /**
     * Gap in pixels between the indicator's bottom edge and the view's bottom.
     */
    private int lineMargin = ScreenUtil.dp2px(4);

    public HomepagePagerSlidingTagStrip(Context context) {
        super(context);
    }

    public HomepagePagerSlidingTagStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomepagePagerSlidingTagStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawSelf(Canvas canvas) {
        // Nothing is drawn in the layout editor or before tabs exist; the cast below also needs a
        // child at currentPosition.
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
        // The underline spans the full tab container width along the bottom and is underlineHeight
        // tall.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        if (clear){
            rectPaint.setColor(Color.WHITE);
        } else {
            rectPaint.setColor(indicatorColor);
        }

        // 取得当前要画的小滑块
        final TextView currentTab = (TextView) tabsContainer.getChildAt(currentPosition);
        // The indicator width equals the tab text size in pixels, centered on the tab. For
        // example, a tab from 0 to 200 with drawSize 40 gives lineLeft 80 and lineRight 120. The
        // subtraction and halving are integer math, so an odd difference rounds toward zero.
        final int drawSize = tabTextSize;
        float lineLeft = ((currentTab.getRight() - currentTab.getLeft()) - drawSize) / 2 + currentTab.getLeft();
        float lineRight = lineLeft + drawSize;
        // 如果正处在偏移状态
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            // 得到下一个tab
            final View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // The target on the next tab is centered like the current one but inset 4dp on each
            // side, so it is 8dp narrower than drawSize.
            final float nextTabLeft = ((nextTab.getRight() - nextTab.getLeft()) - drawSize) / 2 + ScreenUtil.dp2px(4) + nextTab.getLeft();
            final float nextTabRight = nextTabLeft + drawSize - ScreenUtil.dp2px(4) * 2;
            // 根据偏移值计算左边和右边
            lineLeft = (currentPositionOffset * nextTabLeft + (1f - currentPositionOffset) * lineLeft);
            // Both edges are linear blends by scroll offset. With offset 0.5, a right edge of 120
            // and nextTabRight of 332 give 226, and the left edge is blended the same way.
            lineRight = (currentPositionOffset * nextTabRight + (1f - currentPositionOffset) * lineRight);
        }
        // The indicator is indicatorHeight tall and sits lineMargin above the bottom; a corner
        // radius of half its height rounds its ends.
        RectF rectF = new RectF(lineLeft, height - indicatorHeight - lineMargin, lineRight, height - lineMargin);
        canvas.drawRoundRect(rectF, indicatorHeight / 2, indicatorHeight / 2, rectPaint);
        if (clear){
            dividerPaint.setColor(Color.WHITE);
        } else {
            dividerPaint.setColor(dividerColor);
        }
        // 画分割线
        if (isDrawDivider){
            // One divider goes at the right edge of each tab except the last, inset dividerPadding
            // from top and bottom.
            for (int i = 0; i < tabCount - 1; i++) {
                final View tab = tabsContainer.getChildAt(i);
                canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
            }
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    protected void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            final View tab = tabsContainer.getChildAt(i);
            tab.setBackgroundResource(tabBackgroundResId);
            if (tab instanceof TextView) {
                final TextView textView = (TextView) tab;
                if (textAllCaps) {
                    // in ICE_CREAM_SANDWICH you can use textView.setAllCaps(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        textView.setAllCaps(true);
                    } else {
                        // Before ICE_CREAM_SANDWICH the text itself is uppercased with the strip's
                        // locale, so later steps read the uppercased string.
                        textView.setText(textView.getText().toString().toUpperCase(locale));
                    }
                }
                 
                // toString drops any spans set on an earlier pass, so each call rebuilds spans
                // from plain text rather than stacking them.
                String text = textView.getText().toString();
                // 判断文本是否为 数字 文字 数字 这种以空格分隔的格式
                boolean isLinked = Pattern.compile("\\d+\\s\\S+\\s\\d+").matcher(text).find();
                // For "12 steps 30" the pattern matches, spaceIndex is 2 and lastSpaceIndex is 8,
                // so the middle span covers " steps".
                int spaceIndex = text.indexOf(" ");
                int lastSpaceIndex = text.lastIndexOf(" ");

                // Selected styling applies only while clear is false; when clear is set, every
                // tab, the selected one included, gets the normal style and color.
                if (i == selectedPosition && !clear) {
                    if (isLinked) {
                        SpannableString spannableString = getSpannableString(text, spaceIndex, lastSpaceIndex);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spaceIndex, lastSpaceIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(spannableString);
                    } else {
                        // 设置加粗
                        textView.setTypeface(tabTypeface, Typeface.BOLD);
                    }
                    // Selected text is 2sp larger than the normal size, converted through sp2px.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize + sp2px(2));
                    textView.setTextColor(selectedTabTextColor);
                } else {
                    if (isLinked) {
                        SpannableString spannableString = getSpannableString(text, spaceIndex, lastSpaceIndex);
                        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), spaceIndex, lastSpaceIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(spannableString);
                    } else {
                        // 取消加粗
                        textView.setTypeface(tabTypeface, Typeface.NORMAL);
                    }
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                    textView.setTextColor(tabTextColor);
                }
            }
        }
    }

    /**
     * Converts sp to pixels with the system scaled density and truncates; 2sp at scaledDensity 3
     * gives 6.
     */
    public static int sp2px(float spVal) {
        return (int) (spVal * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    private SpannableString getSpannableString(String text, int spaceIndex, int lastSpaceIndex) {
        // Checks for any digit 1 to 9 anywhere in the text. The leading part always gets
        // 0x00ffffff, while the trailing part gets 0xff9B9B9B only when such a digit exists; for
        // "0 steps 0" it also gets 0x00ffffff.
        boolean isRedTextGreenText = Pattern.compile("[1-9]{1}").matcher(text).find();
        SpannableString spannableString = new SpannableString(text);
        if (isRedTextGreenText) {
            // Both outer parts, from 0 to the first space and from the last space to the end, are
            // set to 12dip; the last space itself falls in the trailing range.
            spannableString.setSpan(new ForegroundColorSpan(0xff9B9B9B), lastSpaceIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), lastSpaceIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0x00ffffff), 0, spaceIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, spaceIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(0x00ffffff), lastSpaceIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), lastSpaceIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0x00ffffff), 0, spaceIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, spaceIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    protected void addTab(final int position, View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click resets clear so that the next draw uses the real colors, then selects
                // the page and notifies the optional tab listener.
                clear = false ;
                pager.setCurrentItem(position);
                if(onTabClickListener != null){
                    onTabClickListener.onClick(position);
                }
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // When shouldExpand is set, position 1 gets weight 1.3 and the last tab gets 1.8. With
        // exactly two tabs the last one is position 1, so it takes the 1.3 branch.
        if (position == 1) {
            tabsContainer.addView(tab, position, shouldExpand ? new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1.3f) : defaultTabLayoutParams);
        } else if (position == tabCount - 1) {
            tabsContainer.addView(tab, position, shouldExpand ? new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1.8f) : defaultTabLayoutParams);
        } else {
            tabsContainer.addView(tab, position, shouldExpand ? expandedTabLayoutParams : defaultTabLayoutParams);
        }
    }
}

/*
 * Stand-in for com.leo.afbaselibrary.widgets.PagerSlidingTabStrip of the base library
 * com.leo.afbaselibrary (no public artifact): a scrolling row of text tabs for a ViewPager (one
 * TextView per page, titled by the adapter's page titles) with an underline, a moving indicator
 * and optional dividers. Subclasses restyle it through the protected fields and the hooks
 * drawSelf (called from onDraw), updateTabStyles and addTab. The strip listens to the pager
 * itself and hands the page events on to the listener set with setOnPageChangeListener.
 */
package com.leo.afbaselibrary.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leo.afbaselibrary.R;

import java.util.Locale;

public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * How tabs take their width: DEFAULT shares the strip's width among the tabs when
     * shouldExpand is set (else each wraps its text); ITEM_WARP always wraps each tab's text.
     */
    public enum TabAddWay {
        DEFAULT, ITEM_WARP
    }

    public interface OnTabClickListener {
        void onClick(int position);
    }

    /**
     * Told the position of each newly selected page.
     */
    public interface Comments {
        void onPageSelected(int position);
    }

    protected LinearLayout.LayoutParams defaultTabLayoutParams;
    protected LinearLayout.LayoutParams expandedTabLayoutParams;

    private final PageListener pageListener = new PageListener();
    private ViewPager.OnPageChangeListener delegatePageListener;
    private Comments comments;
    protected OnTabClickListener onTabClickListener;

    protected LinearLayout tabsContainer;
    protected ViewPager pager;

    protected int tabCount;
    /** The page the strip is scrolled to (the left one while dragging). */
    protected int currentPosition = 0;
    /** The selected page. */
    protected int selectedPosition = 0;
    protected float currentPositionOffset = 0f;

    protected Paint rectPaint;
    protected Paint dividerPaint;

    protected int indicatorColor;
    protected int underlineColor;
    protected int dividerColor;

    protected boolean shouldExpand = true;
    protected boolean textAllCaps = false;
    protected boolean isDrawDivider = false;
    /** Paints underline, indicator and dividers white and shows no tab as selected. */
    protected boolean clear = false;

    protected int scrollOffset;
    protected int indicatorHeight;
    protected int underlineHeight;
    protected int dividerPadding;
    protected int tabPadding;
    protected int dividerWidth;

    /** In px. */
    protected int tabTextSize;
    protected int tabTextColor;
    protected int selectedTabTextColor;
    protected Typeface tabTypeface = null;
    protected int tabTypefaceStyle = Typeface.NORMAL;

    protected int tabBackgroundResId = 0;

    protected Locale locale;

    private TabAddWay tabAddWay = TabAddWay.DEFAULT;
    private int lastScrollX = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        scrollOffset = dp(52);
        indicatorHeight = dp(3);
        underlineHeight = dp(1);
        dividerPadding = dp(12);
        tabPadding = dp(16);
        dividerWidth = dp(1);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());

        indicatorColor = ContextCompat.getColor(context, R.color.afbase_tab_strip_indicator);
        underlineColor = ContextCompat.getColor(context, R.color.afbase_tab_strip_underline);
        dividerColor = ContextCompat.getColor(context, R.color.afbase_tab_strip_divider);
        tabTextColor = ContextCompat.getColor(context, R.color.afbase_tab_strip_text);
        selectedTabTextColor = ContextCompat.getColor(context, R.color.afbase_tab_strip_text_selected);

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);

        defaultTabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        expandedTabLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public void setComments(Comments comments) {
        this.comments = comments;
    }

    public void setTabAddWay(TabAddWay tabAddWay) {
        this.tabAddWay = tabAddWay;
    }

    /**
     * The tab text size in px.
     */
    public void setTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
        updateTabStyles();
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTextTab(i, title == null ? "" : title.toString());
        }
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        updateTabStyles();
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                currentPosition = pager.getCurrentItem();
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private void addTextTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        addTab(position, tab);
    }

    protected void addTab(final int position, View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(v -> {
            pager.setCurrentItem(position);
            if (onTabClickListener != null) {
                onTabClickListener.onClick(position);
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        boolean expand = shouldExpand && tabAddWay != TabAddWay.ITEM_WARP;
        tabsContainer.addView(tab, position, expand ? expandedTabLayoutParams : defaultTabLayoutParams);
    }

    protected void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            v.setBackgroundResource(tabBackgroundResId);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                tab.setTypeface(tabTypeface, tabTypefaceStyle);
                tab.setTextColor(i == selectedPosition && !clear ? selectedTabTextColor : tabTextColor);
                tab.setAllCaps(textAllCaps);
            }
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        View child = tabsContainer.getChildAt(position);
        if (child == null) {
            return;
        }
        int newScrollX = child.getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSelf(canvas);
    }

    /**
     * Draws the underline, the indicator under the current tab (moving towards the next one while
     * the pager is dragged) and the dividers between tabs.
     */
    protected void drawSelf(Canvas canvas) {
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        rectPaint.setColor(clear ? 0xFFFFFFFF : underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        rectPaint.setColor(clear ? 0xFFFFFFFF : indicatorColor);
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        if (isDrawDivider) {
            dividerPaint.setColor(clear ? 0xFFFFFFFF : dividerColor);
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
            }
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View child = tabsContainer.getChildAt(position);
            if (child != null) {
                scrollToChild(position, (int) (positionOffset * child.getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
            if (comments != null) {
                comments.onPageSelected(position);
            }
        }
    }
}

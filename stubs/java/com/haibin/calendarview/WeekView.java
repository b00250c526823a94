/*
 * Stand-in for haibin CalendarView's week row (com.haibin.calendarview.WeekView): seven days side
 * by side, each cell drawn by the subclass's hooks (selected background, mark, text). A tap on a
 * cell is handed to the CalendarView. The app can give its own subclass to the CalendarView with
 * the layout attribute week_view (the class name).
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class WeekView extends View {

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    CalendarView calendarView;
    final List<Calendar> days = new ArrayList<>();

    public WeekView(Context context) {
        super(context);
        float textSize = CalendarUtil.dipToPx(context, 14);
        setUpTextPaint(mCurMonthTextPaint, 0xFF111111, textSize);
        setUpTextPaint(mOtherMonthTextPaint, 0xFFBBBBBB, textSize);
        setUpTextPaint(mSelectTextPaint, 0xFFFFFFFF, textSize);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF17D3B1);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFFFA6400);
        mItemHeight = CalendarUtil.dipToPx(context, 50);
    }

    private static void setUpTextPaint(Paint paint, int color, float textSize) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(textSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mItemHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        onPreviewHook();
        for (int i = 0; i < days.size(); i++) {
            Calendar calendar = days.get(i);
            int x = i * mItemWidth;
            boolean hasScheme = calendar.hasScheme();
            boolean isSelected = calendarView != null && calendarView.isSelected(calendar);
            boolean drawScheme = true;
            if (isSelected) {
                drawScheme = onDrawSelected(canvas, calendar, x, hasScheme);
            }
            if (hasScheme && drawScheme) {
                onDrawScheme(canvas, calendar, x);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mItemWidth > 0 && !days.isEmpty()) {
            int index = Math.max(0, Math.min((int) (event.getX() / mItemWidth), days.size() - 1));
            Calendar calendar = days.get(index);
            if (calendarView != null && !onCalendarIntercept(calendar)) {
                calendarView.onDayClicked(calendar);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Whether a day is blocked from being chosen; no day is blocked here.
     */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    /**
     * Called before the cells are drawn, once the cell size is known.
     */
    protected void onPreviewHook() {
    }

    /**
     * Draws the background of the chosen day; returns whether its mark should be drawn as well.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}

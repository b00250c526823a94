/*
 * The scale position is kept as offset and the value as selectedIndex, a count of steps from min;
 * offset equals selectedIndex times tickSpacing except during a drag. setValue sets both from a
 * value. Dragging moves offset, rounds it to an index and reports any change, and lifting the
 * finger snaps offset back to that index. onDraw places index i at centerX + i × tickSpacing −
 * offset and draws only the ticks that can be on screen.
 */
package com.dorrerio.heart.partner.uis.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal scale that the user drags under a fixed centre mark to pick a value between min and
 * max in steps. Every tenth step has a longer tick with its value. The listener hears each new
 * value while dragging; setValue does not call it.
 */
public class RulerView extends View {

    private float minValue = 0;
    private float maxValue = 100;
    private float step = 1;
    /**
     * The index of the value under the mark, from 0 to maxIndex.
     */
    private int selectedIndex;
    private int maxIndex = 100;
    /**
     * How far the scale is dragged, in pixels from min.
     */
    private float offset;
    private float lastX;
    /**
     * Pixels between neighbouring ticks, which is 8dp.
     */
    private float tickSpacing;

    private Paint tickPaint;
    private Paint textPaint;
    private Paint markPaint;
    private OnValueChangeListener listener;

    public RulerView(Context context) {
        super(context);
        init();
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        tickSpacing = dp(8);
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(0xFFCCCCCC);
        tickPaint.setStrokeWidth(dp(1));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFF999999);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markPaint.setColor(0xFF14D2B8);
        markPaint.setStrokeWidth(dp(3));
        markPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Sets the scale and the value under the mark. A value outside min to max is held at the
     * nearest end, and it is rounded to the nearest step.
     */
    public void setValue(float selected, float min, float max, float step) {
        this.minValue = min;
        this.maxValue = max;
        // A step of 0 or less becomes 1, so the divisions below stay finite.
        this.step = step > 0 ? step : 1;
        // For example, min 30, max 200 and step 0.5 give a maxIndex of 340; a selected value of
        // 72.3 gives round(84.6) = 85, which is the value 72.5.
        this.maxIndex = Math.max(0, Math.round((max - min) / this.step));
        this.selectedIndex = clampIndex(Math.round((selected - min) / this.step));
        this.offset = selectedIndex * tickSpacing;
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private int clampIndex(int index) {
        return Math.max(0, Math.min(maxIndex, index));
    }

    private float valueAt(int index) {
        return minValue + index * step;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is taken from the spec as given, while the height asks for 70dp.
        setMeasuredDimension(width, resolveSize((int) dp(70), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float top = getPaddingTop();
        float shortTick = dp(12);
        float longTick = dp(24);
        // Only indices within half a width of offset are drawn. For example, centerX 200,
        // tickSpacing 10 and offset 500 give first 30 and last 70, and tick 30 lands at x 0.
        int first = clampIndex((int) Math.floor((offset - centerX) / tickSpacing));
        int last = clampIndex((int) Math.ceil((offset + centerX) / tickSpacing));
        for (int i = first; i <= last; i++) {
            float x = centerX + i * tickSpacing - offset;
            // Long ticks fall on every tenth index counted from min, so the labels read min, min +
            // 10 steps, and so on.
            boolean big = i % 10 == 0;
            canvas.drawLine(x, top, x, top + (big ? longTick : shortTick), tickPaint);
            if (big) {
                canvas.drawText(format(valueAt(i)), x, top + longTick + dp(16), textPaint);
            }
        }
        canvas.drawLine(centerX, top, centerX, top + longTick + dp(4), markPaint);
    }

    private String format(float value) {
        // Whole values drop the ".0", so 72.0 shows as 72 while 72.5 shows as 72.5.
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning true on ACTION_DOWN is what makes the later move and up events come to
                // this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging right lowers offset, which brings smaller values under the mark; offset
                // stays between 0 and the last tick.
                offset = Math.max(0, Math.min(maxIndex * tickSpacing, offset - (event.getX() - lastX)));
                lastX = event.getX();
                // The nearest tick to the mark becomes the index; for example, an offset of 126
                // with a spacing of 10 gives 13.
                updateSelected(clampIndex(Math.round(offset / tickSpacing)));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps the scale so the selected tick sits exactly under the mark.
                offset = selectedIndex * tickSpacing;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void updateSelected(int index) {
        // The listener hears only changes of index, not every move.
        if (index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        if (listener != null) {
            listener.onValueChange(valueAt(index));
        }
    }

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }
}

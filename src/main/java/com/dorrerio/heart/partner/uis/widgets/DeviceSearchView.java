/*
 * A repeating animator moves phase from 0 to 1 every PERIOD ms and invalidates. onDraw spreads
 * RING_COUNT rings evenly over that cycle, each growing from the dot's edge to the view's
 * half-size while fading out. stop clears both the animator and the phase, and onDraw draws rings
 * only while an animator is set.
 */
package com.dorrerio.heart.partner.uis.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Shows that a search is running: between start and stop, rings spread from the centre and fade
 * out. When stopped only the centre dot is drawn.
 */
public class DeviceSearchView extends View {

    private static final int RING_COUNT = 3;
    private static final long PERIOD = 2000;

    private Paint ringPaint;
    private Paint dotPaint;
    /**
     * Progress through the current cycle, from 0 to 1.
     */
    private float phase;
    private ValueAnimator animator;

    public DeviceSearchView(Context context) {
        super(context);
        init();
    }

    public DeviceSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeviceSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(0xFF14D2B8);
    }

    public void start() {
        // Ignored while running, so only one animator writes phase.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(PERIOD);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        // The dot's radius is a fifth of the largest radius that fits, and the rings start at its
        // edge.
        float dotRadius = maxRadius / 5;
        if (animator != null) {
            for (int i = 0; i < RING_COUNT; i++) {
                // Rings are a third of a cycle apart; phase 0.5 gives ring 1 a fraction of 0.833,
                // so with maxRadius 100 and a dot of 20 its radius is 20 + 80 × 0.833 ≈ 86.7.
                float fraction = (phase + (float) i / RING_COUNT) % 1f;
                // Alpha falls from 255 at the dot to 0 at the rim, over the dot's colour; a
                // fraction of 0.833 gives an alpha of 42.
                ringPaint.setColor(0x14D2B8 | ((int) ((1 - fraction) * 255) << 24));
                canvas.drawCircle(cx, cy, dotRadius + (maxRadius - dotRadius) * fraction, ringPaint);
            }
        }
        canvas.drawCircle(cx, cy, dotRadius, dotPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator once the view leaves the window.
        stop();
        super.onDetachedFromWindow();
    }
}

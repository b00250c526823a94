/*
 * Three paints are built once, and onSizeChanged fits a square arc rectangle to the view, after
 * which the sweep gradient is rebuilt whenever the rectangle or the colours change. onDraw reads
 * the shared value, maxValue and rotation fields to draw the track, then the value arc turned by
 * rotation, then the percentage. The setters change a field and invalidate, while playRotating
 * drives rotation from an animator that stopRotating or detaching ends.
 */
package com.dorrerio.heart.partner.uis.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dorrerio.heart.partner.constants.Constants;

/**
 * A ring that shows value of DEFAULT_MAX_VALUE as a gradient arc from the top, clockwise, with the
 * value as a percentage in its middle. playRotating turns the arc round until stopRotating, to
 * show that something is in progress. Sizes and times are the Constants.DEFAULT_* values.
 */
public class CircleProgress extends View {

    private float value = Constants.DEFAULT_VALUE;
    private float maxValue = Constants.DEFAULT_MAX_VALUE;
    private float startAngle = Constants.DEFAULT_START_ANGLE;
    private float sweepAngle = Constants.DEFAULT_SWEEP_ANGLE;
    /**
     * The first and last colours match, so the gradient, which spans a full turn, meets itself
     * without a visible seam.
     */
    private int[] gradientColors = {0xFF14D2B8, 0xFF43C2D0, 0xFF14D2B8};
    private boolean showText = true;
    /**
     * Degrees the value arc is turned by; it is 0 when not rotating and is used only for the value
     * arc.
     */
    private float rotation;

    private Paint trackPaint;
    private Paint arcPaint;
    private Paint textPaint;
    private RectF arcRect = new RectF();
    private SweepGradient sweepGradient;
    private ValueAnimator rotateAnimator;

    public CircleProgress(Context context) {
        super(context);
        init();
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Track and arc share one stroke width, so the value arc covers the track exactly, and only
     * the value arc has round ends. Every constructor calls this, so the paints exist before any
     * measure or draw.
     */
    private void init() {
        float arcWidth = dp(Constants.DEFAULT_ARC_WIDTH);
        trackPaint = new Paint();
        trackPaint.setAntiAlias(Constants.ANTI_ALIAS);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(arcWidth);
        trackPaint.setColor(0x7FE0E4EB);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(Constants.ANTI_ALIAS);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setAntiAlias(Constants.ANTI_ALIAS);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, Constants.DEFAULT_VALUE_SIZE, getResources().getDisplayMetrics()));
        textPaint.setColor(0xFF333333);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps this size unless the parent demands an exact size or caps it lower.
        int size = (int) dp(Constants.DEFAULT_SIZE);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the stroke lies outside the path, so the circle is inset by that much to keep the
        // stroke within the padded area.
        float inset = arcPaint.getStrokeWidth() / 2;
        // For example, with no padding, w 300, h 200 and stroke 20, the inset is 10 and the
        // diameter 180, and the square runs from 60,10 to 240,190.
        float diameter = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) - 2 * inset;
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - diameter) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - diameter) / 2;
        arcRect.set(left, top, left + diameter, top + diameter);
        updateGradient();
    }

    private void updateGradient() {
        // Before the first layout the rectangle is empty, so colours set then are kept and applied
        // when onSizeChanged calls this.
        if (arcRect.isEmpty()) {
            return;
        }
        sweepGradient = new SweepGradient(arcRect.centerX(), arcRect.centerY(), gradientColors, null);
        // The gradient starts where the arc starts.
        Matrix matrix = new Matrix();
        matrix.setRotate(startAngle, arcRect.centerX(), arcRect.centerY());
        sweepGradient.setLocalMatrix(matrix);
        arcPaint.setShader(sweepGradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (arcRect.isEmpty()) {
            return;
        }
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, trackPaint);
        // For example, a sweepAngle of 360 with value 25 and maxValue 100 gives a 90 degree arc.
        float sweep = sweepAngle * value / maxValue;
        if (sweep > 0) {
            // Rotation is applied only between save and restore, so the track and the text stay
            // still.
            canvas.save();
            canvas.rotate(rotation, arcRect.centerX(), arcRect.centerY());
            canvas.drawArc(arcRect, startAngle, sweep, false, arcPaint);
            canvas.restore();
        }
        if (showText) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Because ascent is negative, subtracting half of ascent plus descent puts the text's
            // vertical middle on the centre.
            float baseline = arcRect.centerY() - (metrics.ascent + metrics.descent) / 2;
            // Math.round gives a whole percent, so 33.3 of 100 shows 33%; the %% writes the
            // percent sign.
            canvas.drawText(String.format("%s%%", Math.round(value * 100 / maxValue)), arcRect.centerX(), baseline, textPaint);
        }
    }

    /**
     * Values outside 0 to DEFAULT_MAX_VALUE are held at the nearest end.
     */
    public void setValue(float value) {
        this.value = Math.max(0, Math.min(maxValue, value));
        invalidate();
    }

    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
        updateGradient();
        invalidate();
    }

    /**
     * Hides the text in the middle of the ring.
     */
    public void clearAllText() {
        showText = false;
        invalidate();
    }

    /**
     * Turns the arc once round every DEFAULT_ANIM_TIME milliseconds until stopRotating.
     */
    public void playRotating() {
        // A second call while running is ignored, so only one animator updates rotation.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            return;
        }
        // Running 0 to 360 with a linear interpolator and infinite repeat turns the arc at an even
        // speed, and since 360 looks the same as 0 the restart does not jump.
        rotateAnimator = ValueAnimator.ofFloat(0, 360);
        rotateAnimator.setDuration(Constants.DEFAULT_ANIM_TIME);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addUpdateListener(animation -> {
            rotation = (float) animation.getAnimatedValue();
            invalidate();
        });
        rotateAnimator.start();
    }

    /**
     * This also works when not rotating, and it always resets rotation to 0 so the arc is drawn
     * from startAngle again.
     */
    public void stopRotating() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        rotation = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the animator so that it no longer invalidates the view once the view is off the
        // window.
        stopRotating();
        super.onDetachedFromWindow();
    }
}

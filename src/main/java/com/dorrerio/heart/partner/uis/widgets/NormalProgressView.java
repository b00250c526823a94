/*
 * Draws a ring made of a thin full circle as the track and, on top, a thicker round-capped arc
 * coloured by a sweep gradient. The arc starts at the top and sweeps clockwise by percent of a
 * full turn. Each constructor reads the attributes first and then builds the paints from them in
 * initVariable, so those two calls must stay in that order. The ring geometry is computed on the
 * first draw that has a size and then cached; setPercent changes only the arc length and triggers
 * a redraw.
 */
package com.dorrerio.heart.partner.uis.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.utils.ScreenUtil;

public class NormalProgressView extends View {
    private float percent;
    private int mStrokeColor;
    private float mStrokeWidth;
    private Paint mStrokePaint;

    private int mProgressColorStart;
    private int mProgressColorEnt;
    private float mProgressWidth;
    private Paint mProgressPaint;

    private float mRadius;
    private int mXCenter;
    private int mYCenter;
    RectF oval;
    SweepGradient sweepGradient;
    private Matrix sweepGradientMatrix;
    private int[] arcColors;
    private float[] arcPostion;

    public NormalProgressView(Context context) {
        super(context);
        initAttrs(context, null);
        initVariable();
    }

    public NormalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initVariable();
    }

    public NormalProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initVariable();
    }

    public NormalProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // With no attributes, every field keeps its zero default, so both paints get a zero stroke
        // width and colour 0, which is fully transparent.
        if (null == attrs)
            return;

        if (this.mProgressWidth != 0)
            return;

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NormalProgressView, 0, 0);

        // indices into R.styleable.NormalProgressView
        this.mStrokeWidth = typedArray.getDimension(5, ScreenUtil.dp2px(2F));
        this.mStrokeColor = typedArray.getColor(4, 0x7FE0E4EB);

        this.mProgressWidth = typedArray.getDimension(3, ScreenUtil.dp2px(8F));
        this.mProgressColorStart = typedArray.getColor(2, 0xFF14D2B8);
        this.mProgressColorEnt = typedArray.getColor(1, 0xFF14D2B8);

        // onDraw treats percent as a fraction of a full turn: 0.25 gives a 90-degree arc.
        this.percent = CommonUtil.getPercentageWithLimit(typedArray.getFloat(0, 0));
        typedArray.recycle();
    }

    private void initVariable() {
        if (null != oval)
            return;

        oval = new RectF();

        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setDither(true);
        mStrokePaint.setColor(mStrokeColor);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        mStrokePaint.setStrokeCap(Paint.Cap.SQUARE);

        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setDither(true);
        mProgressPaint.setColor(mProgressColorStart);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mProgressWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Geometry is computed only while mRadius is not positive, so it is cached after the first
        // draw with a real size, and later size changes do not recompute it.
        if (mRadius <= 0) {
            // Half the progress width is removed so the thick stroke, which is centred on the
            // circle, stays inside the padding. Example: 200 x 200, no padding, width 8 gives
            // xCenter 96, radius 96, centre 100, and an oval from 4 to 196.
            float xCenter = (getWidth() - getPaddingLeft() - getPaddingRight() - mProgressWidth) / 2;
            float yCenter = (getHeight() - getPaddingTop() - getPaddingBottom() - mProgressWidth) / 2;
            mRadius = Math.min(xCenter, yCenter);

            mXCenter = (int) (getPaddingLeft() + mProgressWidth / 2 + xCenter);
            mYCenter = (int) (getPaddingTop() + mProgressWidth / 2 + yCenter);

            oval.left = mXCenter - mRadius;
            oval.top = mYCenter - mRadius;
            oval.right = mXCenter + mRadius;
            oval.bottom = mYCenter + mRadius;
        }
        // Skips drawing while the view has no usable size.
        if (mRadius <= 0 || mYCenter <= 0 || mXCenter <= 0) {
            return;
        }
        canvas.drawCircle(mXCenter, mYCenter, mRadius, mStrokePaint);
        if (percent > 0) {
            if (null == arcColors) {
                arcColors = new int[3];
                // The colours run start, end, start at positions 0, percent, 1, so the arc blends
                // from the start colour at the top to the end colour at its tip.
                arcColors[0] = arcColors[2] = mProgressColorStart;
                arcColors[1] = mProgressColorEnt;
            } else {
                arcColors[0] = arcColors[2] = mProgressColorStart;
                arcColors[1] = mProgressColorEnt;
            }
            if (null == arcPostion) {
                arcPostion = new float[]{0, percent, 1};
            } else {
                arcPostion[1] = percent;
            }
            // A new gradient is built on each draw because its middle position follows percent.
            sweepGradient = new SweepGradient(mXCenter, mYCenter, arcColors, arcPostion);
            if (null == sweepGradientMatrix) {
                sweepGradientMatrix = new Matrix();
                // SweepGradient starts at the 3 o'clock position, so rotating it by -90 around the
                // centre lines up its start with the arc's start at the top. The matrix is built
                // once, from the cached centre.
                sweepGradientMatrix.setRotate(-90, mXCenter, mYCenter);
            }
            sweepGradient.setLocalMatrix(sweepGradientMatrix);
            mProgressPaint.setShader(sweepGradient);
            canvas.drawArc(oval, -90, percent * 360, false, mProgressPaint);
        }
    }

    public void setPercent(float percent) {
        this.percent = CommonUtil.getPercentageWithLimit(percent);
        // postInvalidate requests a redraw and can be called off the UI thread.
        postInvalidate();
    }
}

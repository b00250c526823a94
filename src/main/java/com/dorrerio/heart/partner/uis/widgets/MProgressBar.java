/*
 * Draws a horizontal progress bar: a rounded grey track, a gradient fill whose width follows a
 * percentage capped at 100, the percentage as text, and a bitmap marker near the end of the fill.
 * The constructor reads styled attributes over the field defaults first, then builds the paints
 * from those values. onDraw rebuilds the gradient and rectangles from the current width and
 * percentage on every pass. setProgress stores a new percentage and invalidates, which triggers a
 * redraw.
 */
package com.dorrerio.heart.partner.uis.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dorrerio.heart.partner.R;

public class MProgressBar extends View {
    /**
     * 进度条背景 宽
     */
    private float pWidth = DP2px(13);
    /**
     * 背景颜色
     */
    private int pNorColor = 0xFFF1F2F3;
    /**
     * 完成进度的颜色
     */
    private int pSerColor = 0xFF01B09A;
    /**
     * 文字颜色
     */
    private int pTextColor = 0xFFFFFFFF;
    /**
     * 文字大小
     */
    private int pTextSize = 10;
    /**
     * 完成进度
     */
    private int pPercentage = 20;
    private Paint mNorPaint, mSerPaint, mTextPaint;
    private Bitmap mBitmap;
    private LinearGradient linerGrad;

    /**
     * 从 sp 的单位 转成为 px(像素)
     */
    private float sp2px(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private float DP2px(float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    public MProgressBar(Context context) {
        this(context, null);

    }

    public MProgressBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);

    }

    public MProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        iniArrts(context, attributeSet);
        // The paints copy the color and size fields, so attributes must be read first or the
        // paints would keep the defaults.
        iniPaint();
    }

    /**
     * 得到自定义的属性
     *
     * @param context
     * @param attributeSet
     */
    private void iniArrts(Context context, AttributeSet attributeSet) {
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.MProgressBar);
        // Attributes are read by position in the styleable array, so these indices must match the
        // declared attribute order; each call falls back to the field's current default.
        pWidth = array.getDimension(5, pWidth);
        pNorColor = array.getColor(0, pNorColor);
        pSerColor = array.getColor(2, pSerColor);
        pTextColor = array.getColor(3, pTextColor);
        // The default of 10 is treated as sp and converted to pixels, while an attribute value is
        // taken as already in pixels.
        pTextSize = array.getDimensionPixelSize(4, (int) sp2px(pTextSize));
        pPercentage = array.getInt(1, pPercentage);
        // Decoded once here and reused by every onDraw, which dereferences it without a null
        // check.
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_progressbar);
        array.recycle();
    }

    /**
     * 初始化画笔
     */
    private void iniPaint() {
        //初始化背景画笔
        mNorPaint = new Paint();
        mNorPaint.setAntiAlias(true);
        mNorPaint.setColor(pNorColor);
        mNorPaint.setStyle(Paint.Style.FILL);
        //初始化完成进度的画笔
        mSerPaint = new Paint();
        mSerPaint.setAntiAlias(true);
        mSerPaint.setColor(pSerColor);
        mSerPaint.setStyle(Paint.Style.FILL);
        //初始化文字画笔
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(pTextColor);
        mTextPaint.setTextSize(pTextSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制背景
        RectF rectNor = new RectF(0, DP2px(17), getWidth(), DP2px(17) + pWidth);
        canvas.drawRoundRect(rectNor, pWidth / 2, pWidth / 2, mNorPaint);
        //绘制完成进度条
        //用于得到进度条的渐变色，线性渐变
        linerGrad = new LinearGradient(0, DP2px(17), getWidth() * (pPercentage > 100 ? 100 : pPercentage) / 100, DP2px(17) + pWidth,
                0xFF27DB94, 0xFF14D2B8, Shader.TileMode.REPEAT);
        mSerPaint.setShader(linerGrad);
        RectF rectSer = new RectF(0, DP2px(17), getWidth() * (pPercentage > 100 ? 100 : pPercentage) / 100, DP2px(17) + pWidth);
        canvas.drawRoundRect(rectSer, pWidth / 2, pWidth / 2, mSerPaint);
        //绘制文字
        //文字的x坐标
        int x = getWidth() * (pPercentage > 100 ? 100 : pPercentage) / 100 / 2;
        //文字的半长度
        float textLenght = mTextPaint.measureText("" + (pPercentage > 100 ? 100 : pPercentage) + "%") / 2;
        float x1 = x - textLenght;
        // drawText takes the left edge, so x1 centres the text on x; when x is less than the full
        // text length the label would crowd the left edge, and it moves to the view's centre
        // instead.
        if (x - textLenght < textLenght) {
            x1 = getWidth() / 2;
        }
        //绘制文字的baserLine
        Paint.FontMetricsInt fontMetricsInt = mTextPaint.getFontMetricsInt();
        // Adding and subtracting 6.5dp cancels out, so the baseline is the view height minus the
        // font's bottom, which puts the text's lowest point at the view's bottom edge.
        int bsa = getHeight() - (int) DP2px(6.5f) + ((int) DP2px(6.5f) - fontMetricsInt.bottom);
        canvas.drawText("" + (pPercentage > 100 ? 100 : pPercentage) + "%", x1, bsa, mTextPaint);
        //绘制图片
        float x2 = getWidth() * (pPercentage > 100 ? 100 : pPercentage) / 100 - DP2px(6.5f);
        if ((x2 + mBitmap.getWidth()) > getWidth()) {
            x2 = getWidth() - DP2px(13);
        }
        if (x2 < 0) {
            x2 = 0;
        }
        canvas.drawBitmap(mBitmap, x2, 0, null);
    }

    /**
     * Values above 100 are stored as given but drawn as 100.
     */
    public void setProgress(int pPercentage) {
        this.pPercentage = pPercentage;//数据
        invalidate();//刷新界面
    }
}

/*
 * Draws a track of three equal colored segments with round end caps, plus a ring-shaped marker
 * placed along it by a value on a 0 to 100 scale. The marker's fill color is the color of the
 * segment the value falls into. setLineValue stores the value and uses postInvalidate, which may
 * be called off the UI thread, to schedule a redraw.
 */
package com.dorrerio.heart.partner.uis.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.leo.afbaselibrary.utils.ScreenUtil;

public class MeasureStatusView extends View {

    private Paint linePaint;
    private int lineHeight = ScreenUtil.dp2px(3.5f);
    private int[] colors = {0xFFFFC000, 0xFF00B382, 0xFFFF8400};
    private Paint circlePaint;
    private float LineValue = 0;
    private float circleR = ScreenUtil.dp2px(7);
    private float circleWidth = ScreenUtil.dp2px(1);

    public MeasureStatusView(Context context) {
        super(context);
        initPaint();
    }

    public MeasureStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MeasureStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);//画笔类型，空心还是实心
        linePaint.setStrokeWidth(1);
        linePaint.setDither(true);


        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);//画笔类型，空心还是实心
        circlePaint.setStrokeWidth(ScreenUtil.dp2px(1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        //横线轨道
        float every = (float) width / 3;
        float shiftX = lineHeight / 2.0f;
        float maxWidth = every * 3;
        // The marker centre is clamped to [circleR, maxWidth - circleR] so the whole circle stays
        // inside, e.g. width 300 at value 50 gives 150, and value 0 gives circleR.
        float curWidth = Math.min(Math.max(maxWidth * LineValue / 100, circleR), maxWidth - circleR);


        for (int i = 0; i < colors.length; i++) {
            linePaint.setColor(colors[i]);
            // The bar's top sits at circleR, leaving room for the marker above. The first segment
            // starts shiftX in and the last ends shiftX early; the cap circles of radius shiftX
            // drawn next fill those gaps and round the ends.
            canvas.drawRect(every * i + (i == 0 ? shiftX : 0), circleR, (i + 1) * every - (i == 2 ? shiftX : 0), 0 + lineHeight + circleR, linePaint);
        }

        linePaint.setColor(colors[0]);
        //获取端点图形
        canvas.drawCircle(shiftX, shiftX + circleR, shiftX, linePaint);
        linePaint.setColor(colors[2]);
        canvas.drawCircle(width - shiftX, shiftX + circleR, shiftX, linePaint);


        //获取圆球图形
        // 数值为 100 时下标会越界，限制在最后一段颜色
        circlePaint.setColor(colors[Math.min((int) (LineValue / 100 * 3), colors.length - 1)]);
        canvas.drawCircle(curWidth, lineHeight / 2 + circleR, circleR, circlePaint);
        circlePaint.setColor(Color.WHITE);
        // A white disc 1dp smaller is drawn over the colored one, leaving a colored ring
        // circleWidth thick.
        canvas.drawCircle(curWidth, lineHeight / 2 + circleR, circleR - circleWidth, circlePaint);
    }


    //设置进度条的比例 设置方法
    public void setLineValue(float lineValue) {
        this.LineValue = lineValue;
        postInvalidate();
    }
}

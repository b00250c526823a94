/*
 * Stand-in for MPAndroidChart's radar chart (com.github.mikephil.charting.charts.RadarChart):
 * keeps its data and settings (not rendered) and gives the web's geometry: one spoke per entry,
 * the first pointing up (rotation 270 degrees), the outer web ring at the y axis maximum, leaving
 * room around it for the x-axis labels.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;

public class RadarChart extends Chart<RadarData> {

    protected XAxisRenderer mXAxisRenderer;
    private final YAxis yAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    private int webColor = 0xFF7A7A7A;
    private int webColorInner = 0xFF7A7A7A;
    private boolean rotationEnabled = true;
    private float rotationAngle = 270f;

    public RadarChart(Context context) {
        super(context);
        init();
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mXAxisRenderer = new XAxisRenderer(getXAxis(), getResources().getDisplayMetrics().density);
    }

    /**
     * Takes the y range from the data (unless set by hand) and measures the x-axis labels.
     */
    @Override
    protected void calcMinMax() {
        yAxis.calculate(mData.getYMin(), mData.getYMax());
        IRadarDataSet max = mData.getMaxEntryCountSet();
        int count = max == null ? 0 : max.getEntryCount();
        getXAxis().calculate(0f, count);
        XAxis xAxis = getXAxis();
        Paint paint = mXAxisRenderer.getPaintAxisLabels();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float height = metrics.descent - metrics.ascent;
        double radians = Math.toRadians(xAxis.getLabelRotationAngle());
        float rotatedWidth = 0f;
        float rotatedHeight = 0f;
        for (int i = 0; i < count; i++) {
            float width = paint.measureText(xAxis.getValueFormatter().getFormattedValue(i, xAxis));
            rotatedWidth = Math.max(rotatedWidth, (float) (Math.abs(width * Math.cos(radians)) + Math.abs(height * Math.sin(radians))));
            rotatedHeight = Math.max(rotatedHeight, (float) (Math.abs(width * Math.sin(radians)) + Math.abs(height * Math.cos(radians))));
        }
        xAxis.mLabelRotatedWidth = Math.round(rotatedWidth);
        xAxis.mLabelRotatedHeight = Math.round(rotatedHeight);
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /**
     * Direction of the first spoke, in degrees clockwise from the positive x axis.
     */
    public float getRotationAngle() {
        return rotationAngle;
    }

    /**
     * Angle between two spokes, in degrees.
     */
    public float getSliceAngle() {
        IRadarDataSet max = mData == null ? null : mData.getMaxEntryCountSet();
        int count = max == null ? 0 : max.getEntryCount();
        return 360f / Math.max(count, 1);
    }

    /**
     * The value range of the web, from the y axis minimum to its maximum.
     */
    public float getYRange() {
        return yAxis.getAxisMaximum() - yAxis.getAxisMinimum();
    }

    /**
     * Pixels per y value: the outer ring's radius over the y range.
     */
    public float getFactor() {
        RectF content = getContentRect();
        XAxis xAxis = getXAxis();
        float radius = Math.min(content.width(), content.height()) / 2f
                - Math.max(xAxis.mLabelRotatedWidth, xAxis.mLabelRotatedHeight);
        float range = getYRange();
        return range <= 0f ? 0f : Math.max(radius, 0f) / range;
    }
}

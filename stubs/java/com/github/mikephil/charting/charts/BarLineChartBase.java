/*
 * Stand-in for MPAndroidChart's base of line and bar charts
 * (com.github.mikephil.charting.charts.BarLineChartBase): two y axes and the drag/zoom settings.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Keeps the drag, zoom and highlight settings without acting on them, as no touch is handled here,
 * unlike MPAndroidChart.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;
    private boolean highlightPerDragEnabled = true;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void calcMinMax() {
        getXAxis().calculate(mData.getXMin(), mData.getXMax());
        // Both axes take the range of all data sets; MPAndroidChart gives each axis the range of
        // only the data sets that depend on it.
        axisLeft.calculate(mData.getYMin(), mData.getYMax());
        axisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    /**
     * Resets all zooming and dragging, so the whole chart fits the view again.
     */
    public void fitScreen() {
        getViewPortHandler().refresh(new Matrix(), this, true);
    }

    /**
     * Multiplies the current zoom by scaleX/scaleY around the point (x, y) of the view.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        Matrix matrix = new Matrix(getViewPortHandler().getMatrixTouch());
        matrix.postScale(scaleX, scaleY, x, y);
        getViewPortHandler().refresh(matrix, this, true);
    }
}

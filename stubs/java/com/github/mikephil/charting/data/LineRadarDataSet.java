/*
 * Stand-in for MPAndroidChart's line/radar data set settings
 * (com.github.mikephil.charting.data.LineRadarDataSet): line width and the fill under the line.
 */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * setLineWidth keeps the value as given, without the library's dp conversion and cap at 10.
 */
public abstract class LineRadarDataSet<T extends Entry> extends DataSet<T> {

    private int fillColor = 0xFF8CEAFF;
    private Drawable fillDrawable;
    private int fillAlpha = 85;
    private boolean drawFilled;
    private float lineWidth = 2.5f;

    public LineRadarDataSet(List<T> values, String label) {
        super(values, label);
    }

    public void setFillColor(int color) {
        fillColor = color;
        fillDrawable = null;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }
}

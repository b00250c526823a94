/*
 * Stand-in for MPAndroidChart's limit line (com.github.mikephil.charting.components.LimitLine): a
 * marked value on an axis.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine {

    private final float limit;
    private int lineColor = Color.RED;
    private float lineWidth = 2f;

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }
}

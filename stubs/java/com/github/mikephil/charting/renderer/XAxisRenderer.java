/*
 * Stand-in for MPAndroidChart's x-axis renderer (com.github.mikephil.charting.renderer.XAxisRenderer):
 * holds the paint of the x-axis labels, kept in step with the axis' text size and colour.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;

public class XAxisRenderer {

    private final XAxis xAxis;
    private final float density;
    private final Paint paintAxisLabels = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(XAxis xAxis, float density) {
        this.xAxis = xAxis;
        this.density = density;
    }

    public Paint getPaintAxisLabels() {
        paintAxisLabels.setTextSize(xAxis.getTextSize() * density);
        paintAxisLabels.setColor(xAxis.getTextColor());
        return paintAxisLabels;
    }
}

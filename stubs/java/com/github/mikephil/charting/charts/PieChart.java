/*
 * Stand-in for MPAndroidChart's pie chart (com.github.mikephil.charting.charts.PieChart). The app
 * only places it in layouts and gives it no data, so it is a chart view that stays empty.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;

public class PieChart extends Chart<ChartData<?>> {

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void calcMinMax() {
    }
}

/*
 * Stand-in for MPAndroidChart's bar chart data (com.github.mikephil.charting.data.BarData).
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {

    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    /**
     * Width of each bar in x-axis units.
     */
    public void setBarWidth(float width) {
        barWidth = width;
    }
}

/*
 * Stand-in for MPAndroidChart's bar series (com.github.mikephil.charting.data.BarDataSet).
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private List<Fill> fills = new ArrayList<>();

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setFills(List<Fill> fills) {
        this.fills = fills;
    }
}

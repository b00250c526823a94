/*
 * Stand-in for MPAndroidChart's chart data (com.github.mikephil.charting.data.ChartData): the
 * data sets of a chart and the range of their values.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    private final List<T> dataSets;
    private float xMin, xMax, yMin, yMax;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<>() : new ArrayList<>(dataSets);
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /**
     * The data set at index, or null when there is none.
     */
    public T getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    /**
     * The data set with the most entries (the first of equals), or null when there are none.
     */
    public T getMaxEntryCountSet() {
        T max = null;
        for (T set : dataSets) {
            if (max == null || set.getEntryCount() > max.getEntryCount()) {
                max = set;
            }
        }
        return max;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /**
     * Recomputes the value range after entries were changed.
     */
    public void notifyDataChanged() {
        boolean first = true;
        for (T set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (first) {
                    xMin = xMax = e.getX();
                    yMin = yMax = e.getY();
                    first = false;
                } else {
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        if (first) {
            xMin = xMax = yMin = yMax = 0f;
        }
    }

    /**
     * Removes all data sets.
     */
    public void clearValues() {
        dataSets.clear();
        notifyDataChanged();
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }
}

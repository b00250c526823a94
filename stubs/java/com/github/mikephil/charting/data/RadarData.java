/*
 * Stand-in for MPAndroidChart's radar chart data (com.github.mikephil.charting.data.RadarData).
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.Arrays;

/**
 * Lacks the library's List constructor.
 */
public class RadarData extends ChartData<IRadarDataSet> {

    public RadarData(IRadarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}

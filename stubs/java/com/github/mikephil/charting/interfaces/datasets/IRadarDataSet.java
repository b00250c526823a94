/*
 * Stand-in for MPAndroidChart's radar data set interface (com.github.mikephil.charting.interfaces.datasets.IRadarDataSet).
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.RadarEntry;

public interface IRadarDataSet extends IDataSet<RadarEntry> {
}

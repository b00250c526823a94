/*
 * Stand-in for MPAndroidChart's value formatter (com.github.mikephil.charting.formatter.ValueFormatter,
 * v3.1 API): turns an axis or data value into its label.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /**
     * The label of an axis value; the axis is not needed, so this is getFormattedValue(value).
     */
    @Deprecated
    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}

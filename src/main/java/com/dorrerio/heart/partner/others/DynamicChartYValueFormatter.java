/*
 * Formats chart y values by casting to int, which drops the fraction toward zero, so 72.9 shows as
 * "72" and -0.5 as "0".
 */
package com.dorrerio.heart.partner.others;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class DynamicChartYValueFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}

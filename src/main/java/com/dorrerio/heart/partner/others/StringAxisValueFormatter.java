/*
 * Maps chart axis values to text labels by using each value as an index into a list given at
 * construction.
 */
package com.dorrerio.heart.partner.others;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class StringAxisValueFormatter extends ValueFormatter {

    private List<CharSequence> mStrs;

    public StringAxisValueFormatter(List<CharSequence> strings) {
        this.mStrs = strings;
    }

    @Override
    public String getFormattedValue(float value) {
        // The cast truncates, so 2.7 reads label 2; a null list, a negative index or one past the
        // end yields an empty label instead of throwing.
        int index = (int) value;
        return mStrs != null && index >= 0 && index < mStrs.size() ? mStrs.get(index).toString() : "";
    }
}

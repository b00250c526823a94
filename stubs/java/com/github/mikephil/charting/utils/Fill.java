/*
 * Stand-in for MPAndroidChart's bar fill (com.github.mikephil.charting.utils.Fill): a gradient
 * from one colour to another.
 */
package com.github.mikephil.charting.utils;

public class Fill {

    private final int startColor;
    private final int endColor;

    public Fill(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }
}

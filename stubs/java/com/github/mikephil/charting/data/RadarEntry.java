/*
 * Stand-in for MPAndroidChart's radar value (com.github.mikephil.charting.data.RadarEntry): a
 * value on one spoke; the spoke is the entry's place in its data set.
 */
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}

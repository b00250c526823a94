/*
 * Stand-in for MPAndroidChart's x axis (com.github.mikephil.charting.components.XAxis).
 * mLabelRotatedWidth/Height are the size of the widest and tallest label after rotation, in px,
 * set by the chart when its data changes.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    public int mLabelRotatedWidth;
    public int mLabelRotatedHeight;
    private XAxisPosition position = XAxisPosition.TOP;
    private float labelRotationAngle;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }
}

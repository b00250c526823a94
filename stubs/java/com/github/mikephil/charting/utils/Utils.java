/*
 * Stand-in for MPAndroidChart's geometry helpers (com.github.mikephil.charting.utils.Utils).
 */
package com.github.mikephil.charting.utils;

public final class Utils {

    private Utils() {
    }

    /**
     * Sets outputPoint to the point dist away from center in the direction angle (degrees,
     * clockwise from the positive x axis, as on screen).
     */
    public static void getPosition(MPPointF center, float dist, float angle, MPPointF outputPoint) {
        double radians = Math.toRadians(angle);
        outputPoint.x = (float) (center.x + dist * Math.cos(radians));
        outputPoint.y = (float) (center.y + dist * Math.sin(radians));
    }
}

/*
 * Stand-in for MPAndroidChart's viewport (com.github.mikephil.charting.utils.ViewPortHandler):
 * keeps the zoom/scroll matrix the chart is given.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {

    private final Matrix matrixTouch = new Matrix();

    /**
     * Takes newMatrix as the chart's zoom/scroll matrix and returns the matrix now kept.
     */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        matrixTouch.set(newMatrix);
        if (invalidate) {
            chart.invalidate();
        }
        return matrixTouch;
    }

    public Matrix getMatrixTouch() {
        return matrixTouch;
    }
}

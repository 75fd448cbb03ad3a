// Stand-in for MPAndroidChart (com.github.mikephil.charting.utils): holds the chart's zoom and scroll matrix.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

/** Only the horizontal scale and translation of the matrix are used; the scale is at least 1. */
public class ViewPortHandler {

    private final Matrix mMatrixTouch = new Matrix();

    /** Takes over newMatrix and returns the matrix now in use. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        if (invalidate) {
            chart.invalidate();
        }
        return mMatrixTouch;
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    public float getScaleX() {
        return Math.max(1f, value(Matrix.MSCALE_X));
    }

    public float getTransX() {
        return value(Matrix.MTRANS_X);
    }

    private float value(int index) {
        float[] values = new float[9];
        mMatrixTouch.getValues(values);
        return values[index];
    }
}

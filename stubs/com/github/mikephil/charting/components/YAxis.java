// Stand-in for MPAndroidChart (com.github.mikephil.charting.components): a vertical axis; data sets scale against the one they depend on.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    /** true fixes the minimum at 0; false lets the data decide it again. */
    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) {
            setAxisMinValue(0f);
        } else {
            resetAxisMinimum();
        }
    }

    /** Leaves 10% of the range free above the highest value unless a maximum was set. */
    @Override
    public void calculate(float dataMin, float dataMax) {
        super.calculate(dataMin, dataMax);
        if (!hasCustomMaximum()) {
            mAxisMaximum += (mAxisMaximum - mAxisMinimum) * 0.1f;
        }
    }
}

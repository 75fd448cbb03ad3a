// Stand-in for MPAndroidChart (com.github.mikephil.charting.components): the horizontal axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /** Labels are drawn below the chart, the only position there is. */
    public void setPosition(XAxisPosition position) {
    }

    public float getLabelStep(float visibleRange) {
        float step = Math.max(mGranularity, mLabelCount > 0 ? visibleRange / mLabelCount : visibleRange);
        return mGranularity > 0 ? (float) Math.ceil(step / mGranularity) * mGranularity : step;
    }
}

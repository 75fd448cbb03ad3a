/*
 * A combined chart whose axis ranges are recomputed after the base calculation, with an option to
 * widen the x range so bars fit.
 */
package com.renrolix.formaldehyde.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;

/**
 * 自定义图表类
 */
public class CustomeCombinedChart extends CombinedChart {
    /**
     * When true, calcMinMax pads the x range by half a bar width on each side. It is set through
     * setFitBars and read on the next range calculation.
     */
    private boolean mFitBars = false;

    public CustomeCombinedChart(Context context) {
        super(context);
    }

    public CustomeCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomeCombinedChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void calcMinMax() {

        super.calcMinMax();
        //组合直方图需要设置
        //图标x轴最大和最小
        if (mFitBars) {
            // Worked example: x from 0 to 6 with a bar width of 0.8 gives an axis from -0.4 to
            // 6.4, so the first and last bars are drawn whole rather than cut at the edges.
            mXAxis.calculate(mData.getXMin() - mData.getBarData().getBarWidth() / 2f, mData.getXMax() + mData.getBarData().getBarWidth() / 2f);
        } else {
            mXAxis.calculate(mData.getXMin(), mData.getXMax());
        }

        // calculate axis range (min / max) according to provided data
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        // Each y axis, like the left one above, is sized only from the data sets bound to its
        // side.
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    public void setFitBars(boolean b) {
        mFitBars = b;
    }

}

// Stand-in for MPAndroidChart (com.github.mikephil.charting.data): line and bar data drawn in one chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * Minimums and maximums run over every entry of both parts. A y range asked for an axis that no
 * data set depends on is the range of all data sets.
 */
public class CombinedData {

    private LineData mLineData;
    private BarData mBarData;

    public void setData(LineData data) {
        mLineData = data;
    }

    public void setData(BarData data) {
        mBarData = data;
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public float getXMin() {
        return range(null, true, true);
    }

    public float getXMax() {
        return range(null, true, false);
    }

    public float getYMin(YAxis.AxisDependency axis) {
        return range(axis, false, true);
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return range(axis, false, false);
    }

    private List<DataSet<? extends Entry>> dataSets(YAxis.AxisDependency axis) {
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        if (mLineData != null) {
            sets.addAll(mLineData.getDataSets());
        }
        if (mBarData != null) {
            sets.addAll(mBarData.getDataSets());
        }
        if (axis == null) {
            return sets;
        }
        List<DataSet<? extends Entry>> onAxis = new ArrayList<>();
        for (DataSet<? extends Entry> set : sets) {
            if (set.getAxisDependency() == axis) {
                onAxis.add(set);
            }
        }
        return onAxis.isEmpty() ? sets : onAxis;
    }

    /** 0 when there are no entries. */
    private float range(YAxis.AxisDependency axis, boolean x, boolean min) {
        boolean found = false;
        float result = 0f;
        for (DataSet<? extends Entry> set : dataSets(axis)) {
            for (Entry entry : set.getEntries()) {
                float value = x ? entry.getX() : entry.getY();
                if (!found || (min ? value < result : value > result)) {
                    result = value;
                    found = true;
                }
            }
        }
        return result;
    }
}

// Stand-in for MPAndroidChart (com.github.mikephil.charting.data): the data sets of one kind plus how their values are written.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.Arrays;
import java.util.List;

/** Value text size is in dp. */
public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final List<T> mDataSets;
    private float mValueTextSize = 9f;
    private int mValueTextColor = Color.BLACK;
    private IValueFormatter mValueFormatter;

    @SafeVarargs
    ChartData(T... dataSets) {
        mDataSets = Arrays.asList(dataSets);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** Without a formatter the value is written with one decimal. */
    public String getFormattedValue(Entry entry, int dataSetIndex) {
        if (mValueFormatter != null) {
            return mValueFormatter.getFormattedValue(entry.getY(), entry, dataSetIndex, null);
        }
        return String.format(java.util.Locale.US, "%.1f", entry.getY());
    }
}

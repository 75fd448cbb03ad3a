// Stand-in for MPAndroidChart (com.github.mikephil.charting.data): entries drawn as bars from 0.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** alpha 0 makes the bars fully transparent, 255 fully opaque. */
    public void setColor(int color, int alpha) {
        setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }
}

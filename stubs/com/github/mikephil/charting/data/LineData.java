// Stand-in for MPAndroidChart (com.github.mikephil.charting.data): the line part of a chart's data.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}

/*
 * Configures a CustomeCombinedChart to show one series of daily values twice: as a white line and
 * as labelled bars, both at the same x positions. Each public entry point first styles the chart
 * and its axes. It then builds a LineData and a BarData from the same list and wraps them in one
 * CombinedData. Only after that data is set does it derive the x-axis maximum, the viewport and
 * the animation. Each value's list index is its x position, so the label list is read index for
 * index against the values. The two entry points differ only in input: beans whose
 * avg_concentration is read, or plain floats.
 */
package com.renrolix.formaldehyde.utils;

import android.graphics.Color;
import android.graphics.Matrix;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.renrolix.formaldehyde.model.bean.DataAggregationDayViewBean;
import com.renrolix.formaldehyde.ui.view.CustomeCombinedChart;

import java.util.ArrayList;
import java.util.List;

public class MPChartHelper {
    public static void setCombineChart(final CustomeCombinedChart combineChart, final List<String> xAxisValues, List<DataAggregationDayViewBean> lineValues) {
        combineChart.getDescription().setEnabled(false);
        combineChart.setTouchEnabled(true);
        combineChart.setScaleEnabled(false);
        combineChart.setPinchZoom(false);
        combineChart.getLegend().setEnabled(false);
        // Array order is paint order, so the bars are painted after the line and sit over it.
        combineChart.setDrawOrder(
                new CombinedChart.DrawOrder[]{
                        CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.BAR
                });

        final XAxis xAxis = combineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setTextColor(Color.rgb(189, 189, 189));
        xAxis.setTextSize(13.9f);
        // Asks for two ticks beyond the value count so the extra slot added by the axis maximum
        // below can also get a tick. With granularity 1, ticks land on whole x values.
        xAxis.setLabelCount( xAxisValues.size() + 2);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // A tick outside the label list gets a blank label instead of an index error. For
                // example, with 7 labels the tick at x = 7 prints nothing, while x = 3.0 truncates
                // to index 3.
                if (value < 0 || value > xAxisValues.size()-1) {
                    return "";
                }
                return xAxisValues.get((int) value);
            }
        });

        //x轴网格线
        xAxis.setDrawGridLines(true);
        xAxis.enableGridDashedLine(6f, 4f, 0f);
        xAxis.setGridColor(Color.WHITE);

        YAxis leftAxis = combineChart.getAxisLeft();
        leftAxis.setEnabled(false);
        leftAxis.setAxisMinValue(0.01f);
        leftAxis.setStartAtZero(true);

        YAxis rightAxis = combineChart.getAxisRight();
        rightAxis.setEnabled(false);

        CombinedData data = new CombinedData();

        // Both series come from the same list, so every bar shares its x slot with a line point.
        data.setData(generateLineData(lineValues));
        data.setData(generateBarData(lineValues));

        combineChart.setData(data);

        // This must run after setData because the maximum is read from the data just set. With 7
        // values at x 0..6 the axis ends at 7, leaving room on the right for the last 0.9-wide
        // bar.
        xAxis.setAxisMaximum(combineChart.getCombinedData().getXMax() + 1f);
        combineChart.setExtraOffsets(0, 15, 0, 15);//座标值

        // With scaling disabled, at most 12 x units fit on screen and the rest is reached by
        // dragging.
        combineChart.setVisibleXRangeMaximum(  12);
        combineChart.setFitBars(true);

        combineChart.invalidate();

        // Stretches the viewport 1.2 times horizontally after the first invalidate, so fewer slots
        // show at once than the 12-unit limit allows. The vertical scale stays 1.
        Matrix mat= new Matrix();
        mat.postScale(1.2f,1);
        combineChart.getViewPortHandler().refresh(mat,combineChart,false);

        combineChart.animateX(700);
    }


    /**
     * Same setup as setCombineChart, but each value is a plain float used directly.
     */
    public static void setCombineChart1(final CustomeCombinedChart combineChart, final List<String> xAxisValues, List<Float> lineValues) {
        combineChart.getDescription().setEnabled(false);
        combineChart.setTouchEnabled(true);
        combineChart.setScaleEnabled(false);
        combineChart.setPinchZoom(false);
        combineChart.getLegend().setEnabled(false);
        combineChart.setDrawOrder(
                new CombinedChart.DrawOrder[] {
                        CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.BAR
                });

        final XAxis xAxis = combineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setTextColor(Color.rgb(189, 189, 189));
        xAxis.setTextSize(13.9f);
        xAxis.setLabelCount( xAxisValues.size() + 2);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value < 0 || value > xAxisValues.size()-1) {
                    return "";
                }
                return xAxisValues.get((int) value);
            }
        });

        //x轴网格线
        xAxis.setDrawGridLines(true);
        xAxis.enableGridDashedLine(6f, 4f, 0f);
        xAxis.setGridColor(Color.WHITE);

        YAxis leftAxis = combineChart.getAxisLeft();
        leftAxis.setEnabled(false);
        leftAxis.setAxisMinValue(0.01f);
        leftAxis.setStartAtZero(true);

        YAxis rightAxis = combineChart.getAxisRight();
        rightAxis.setEnabled(false);

        CombinedData data = new CombinedData();
        data.setData(generateLineData3(lineValues));
        data.setData(generateBarData1(lineValues));

        combineChart.setData(data);

        xAxis.setAxisMaximum(combineChart.getCombinedData().getXMax() + 1f);
        combineChart.setExtraOffsets(0, 15, 0, 15);//座标值

        combineChart.setVisibleXRangeMaximum(  12);
        combineChart.setFitBars(true);

        combineChart.invalidate();

        Matrix mat= new Matrix();
        mat.postScale(1.2f,1);
        combineChart.getViewPortHandler().refresh(mat,combineChart,false);

        combineChart.animateX(700);

    }



    /**
     * Adds one point per element at x = index, so a zero average still draws a point. Values are
     * hidden on the line because the bars carry the labels.
     */
    private static LineData generateLineData(List<DataAggregationDayViewBean> lineValues) {

        ArrayList<Entry> entries = new ArrayList<>();

        int count = lineValues.size();
        for (int index = 0; index < count; index++) {
            entries.add(new Entry(index, (float) lineValues.get(index).avg_concentration));
        }

        LineDataSet set = new LineDataSet(entries, "");
        set.setColor(Color.WHITE);
        set.setLineWidth(1f);
        set.setCircleColor(Color.WHITE);
        set.setCircleColorHole(Color.WHITE);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setDrawValues(false);

        //高亮线
        set.setHighlightEnabled(true);
        set.setHighLightColor(Color.WHITE);
        // Touching a point draws only a dashed vertical marker, with dash 6 and gap 4.
        set.enableDashedHighlightLine(6f, 4f, 0f);
        set.setDrawHorizontalHighlightIndicator(false);//不绘制水平高亮显示指示器

        return new LineData(set);
    }

    private static BarData generateBarData(List<DataAggregationDayViewBean> barValues) {
        ArrayList<BarEntry> entries1 = new ArrayList<>();
        int count = barValues.size();
        for (int index = 0; index < count; index++) {
            // Zero averages get no bar, but the other entries keep their original index. For
            // example, values 0.05, 0, 0.08 give bars at x 0 and 2, and the line still shows the
            // zero at x 1.
            if(barValues.get(index).avg_concentration!=0.00){
                entries1.add(new BarEntry(index, (float) barValues.get(index).avg_concentration));
            }
        }
        BarDataSet barDataSet=new BarDataSet(entries1,"");
        // The second argument is alpha 0, so the bars are fully transparent and only their white
        // value labels show.
        barDataSet.setColor(Color.rgb(30, 165, 255),0);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setDrawValues(true);

        BarData barData =new BarData(barDataSet);
        barData.setValueTextSize(13f);
        barData.setValueTextColor(Color.WHITE);
        barData.setBarWidth(0.9f);
        barData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Each label's text comes from StringUtils.double2String with 2 as its second
                // argument.
                return StringUtils.double2String(value,2);
            }
        });

        return barData;
    }



    private static LineData generateLineData3(List<Float> lineValues) {

        ArrayList<Entry> entries = new ArrayList<>();

        int count = lineValues.size();
        for (int index = 0; index < count; index++) {
            entries.add(new Entry(index, lineValues.get(index)));
        }

        LineDataSet set = new LineDataSet(entries, "");
        set.setColor(Color.WHITE);
        set.setLineWidth(1f);
        set.setCircleColor(Color.WHITE);
        set.setCircleColorHole(Color.WHITE);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setDrawValues(false);

        //高亮线
        set.setHighlightEnabled(true);
        set.setHighLightColor(Color.WHITE);
        set.enableDashedHighlightLine(6f, 4f, 0f);
        set.setDrawHorizontalHighlightIndicator(false);//不绘制水平高亮显示指示器

        return new LineData(set);
    }

    /**
     * Float counterpart of generateBarData with the same zero filter. Each Float is unboxed for
     * the comparison, so a null element throws.
     */
    private static BarData generateBarData1(List<Float> barValues) {
        ArrayList<BarEntry> entries1 = new ArrayList<>();
        int count = barValues.size();
        for (int index = 0; index < count; index++) {
            if(barValues.get(index)!=0.00){
                entries1.add(new BarEntry(index, barValues.get(index)));
            }
        }
        BarDataSet barDataSet=new BarDataSet(entries1,"");
        barDataSet.setColor(Color.rgb(30, 165, 255),0);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setDrawValues(true);

        BarData barData =new BarData(barDataSet);
        barData.setValueTextSize(13f);
        barData.setValueTextColor(Color.WHITE);
        barData.setBarWidth(0.9f);
        barData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return StringUtils.double2String(value,2);
            }
        });

        return barData;
    }
}

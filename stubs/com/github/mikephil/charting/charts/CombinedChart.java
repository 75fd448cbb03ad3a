// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.CombinedChart): a plain chart that keeps line and bar data and draws them on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The x axis range is split over the content width so that at most the visible x range shows at
 * once, times the view port's horizontal zoom; a horizontal drag scrolls and a tap selects the
 * entry nearest to it. Description and legend are never drawn, and there is no pinch zoom or
 * animation. Offsets, text sizes and line widths are in dp.
 */
public class CombinedChart extends View {

    /**
     * Only bars and lines can be ordered here, unlike MPAndroidChart, whose DrawOrder also has
     * BUBBLE, CANDLE and SCATTER.
     */
    public enum DrawOrder {
        BAR, LINE
    }

    protected CombinedData mData;
    protected XAxis mXAxis = new XAxis();
    protected YAxis mAxisLeft = new YAxis();
    protected YAxis mAxisRight = new YAxis();

    /**
     * The description and the legend here are only an on/off flag each, unlike MPAndroidChart's
     * Description and Legend classes, which also hold text, colours and legend entries.
     */
    private final ComponentBase mDescription = new ComponentBase();
    private final ComponentBase mLegend = new ComponentBase();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawOrder[] mDrawOrder = {DrawOrder.BAR, DrawOrder.LINE};
    private float[] mExtraOffsets = new float[4];
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private boolean mTouchEnabled = true;
    private OnChartValueSelectedListener mSelectionListener;
    private Entry mHighlighted;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ComponentBase getDescription() {
        return mDescription;
    }

    public ComponentBase getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** There is no pinch or double-tap zoom here, so there is nothing to switch. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** There is no pinch zoom here, so there is nothing to switch. */
    public void setPinchZoom(boolean enabled) {
    }

    /** Parts are painted in this order, so a later one lies on top. */
    public void setDrawOrder(DrawOrder[] order) {
        mDrawOrder = order;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets = new float[]{left, top, right, bottom};
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Clears any selection and recalculates the axis ranges from the new data. */
    public void setData(CombinedData data) {
        mData = data;
        mHighlighted = null;
        calcMinMax();
        invalidate();
    }

    public CombinedData getCombinedData() {
        return mData;
    }

    /** Draws the final state at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float contentLeft() {
        return dp(mExtraOffsets[0]);
    }

    private float contentTop() {
        return dp(mExtraOffsets[1]);
    }

    private float contentRight() {
        return getWidth() - dp(mExtraOffsets[2]);
    }

    private float contentBottom() {
        float labels = mXAxis.isEnabled() ? dp(mXAxis.getTextSize()) * 1.5f : 0f;
        return getHeight() - dp(mExtraOffsets[3]) - labels;
    }

    private float xRange() {
        return mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
    }

    /** Pixels per x unit, zoom included. */
    private float xScale() {
        float visible = Math.min(xRange(), mVisibleXRangeMaximum);
        return (contentRight() - contentLeft()) / visible * mViewPortHandler.getScaleX();
    }

    /** The scroll offset, kept between the first and the last x of the axis. */
    private float scroll() {
        float hidden = xRange() * xScale() - (contentRight() - contentLeft());
        return Math.max(-Math.max(hidden, 0f), Math.min(0f, mViewPortHandler.getTransX()));
    }

    private float pixelX(float x) {
        return contentLeft() + (x - mXAxis.mAxisMinimum) * xScale() + scroll();
    }

    private float pixelY(float y, YAxis.AxisDependency dependency) {
        YAxis axis = dependency == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
        float fraction = (y - axis.mAxisMinimum) / (axis.mAxisMaximum - axis.mAxisMinimum);
        return contentBottom() - fraction * (contentBottom() - contentTop());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, unlike MPAndroidChart, which writes its no-data
        // text in the view.
        if (mData == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        canvas.save();
        canvas.clipRect(contentLeft(), 0, contentRight(), getHeight());
        // Only the x axis is drawn, and neither y axis gets a line, labels or grid here, unlike
        // MPAndroidChart, which draws each enabled y axis.
        drawXAxis(canvas);
        for (DrawOrder order : mDrawOrder) {
            if (order == DrawOrder.LINE && mData.getLineData() != null) {
                drawLines(canvas, mData.getLineData());
            } else if (order == DrawOrder.BAR && mData.getBarData() != null) {
                drawBars(canvas, mData.getBarData());
            }
        }
        drawHighlight(canvas);
        canvas.restore();
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float bottom = contentBottom();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        mPaint.setColor(mXAxis.getAxisLineColor());
        mPaint.setPathEffect(null);
        canvas.drawLine(contentLeft(), bottom, contentRight(), bottom, mPaint);
        float step = mXAxis.getLabelStep(Math.min(xRange(), mVisibleXRangeMaximum));
        float first = (float) Math.ceil(mXAxis.mAxisMinimum / step) * step;
        for (float x = first; x <= mXAxis.mAxisMaximum; x += step) {
            float px = pixelX(x);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(mXAxis.getGridColor());
                float[] dash = mXAxis.getGridDash();
                mPaint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dp(dash[0]), dp(dash[1])}, 0f));
                canvas.drawLine(px, contentTop(), px, bottom, mPaint);
                mPaint.setPathEffect(null);
            }
            drawText(canvas, mXAxis.getFormattedLabel(x), px, bottom + dp(mXAxis.getTextSize()) * 1.25f,
                    mXAxis.getTextSize(), mXAxis.getTextColor());
        }
    }

    private void drawLines(Canvas canvas, LineData data) {
        for (int i = 0; i < data.getDataSets().size(); i++) {
            LineDataSet set = data.getDataSets().get(i);
            Path path = new Path();
            for (Entry entry : set.getEntries()) {
                float px = pixelX(entry.getX());
                float py = pixelY(entry.getY(), set.getAxisDependency());
                if (path.isEmpty()) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (Entry entry : set.getEntries()) {
                float px = pixelX(entry.getX());
                float py = pixelY(entry.getY(), set.getAxisDependency());
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, dp(4f), mPaint);
                mPaint.setColor(set.getCircleColorHole());
                canvas.drawCircle(px, py, dp(2f), mPaint);
            }
            drawValues(canvas, data, set, i);
        }
    }

    private void drawBars(Canvas canvas, BarData data) {
        float half = data.getBarWidth() / 2f;
        for (int i = 0; i < data.getDataSets().size(); i++) {
            BarDataSet set = data.getDataSets().get(i);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            for (BarEntry entry : set.getEntries()) {
                float base = pixelY(0f, set.getAxisDependency());
                float top = pixelY(entry.getY(), set.getAxisDependency());
                canvas.drawRect(pixelX(entry.getX() - half), Math.min(base, top),
                        pixelX(entry.getX() + half), Math.max(base, top), mPaint);
            }
            drawValues(canvas, data, set, i);
        }
    }

    private void drawValues(Canvas canvas, ChartData<?> data, DataSet<? extends Entry> set, int dataSetIndex) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        for (Entry entry : set.getEntries()) {
            drawText(canvas, data.getFormattedValue(entry, dataSetIndex), pixelX(entry.getX()),
                    pixelY(entry.getY(), set.getAxisDependency()) - dp(5f), data.getValueTextSize(), data.getValueTextColor());
        }
    }

    private void drawText(Canvas canvas, String text, float x, float y, float sizeDp, int color) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(dp(sizeDp));
        mPaint.setColor(color);
        canvas.drawText(text, x, y, mPaint);
    }

    /**
     * Only line data sets show a highlight, and a selected bar looks as before, unlike
     * MPAndroidChart, which paints the selected bar in its highlight colour.
     */
    private void drawHighlight(Canvas canvas) {
        if (mHighlighted == null || mData.getLineData() == null) {
            return;
        }
        for (LineDataSet set : mData.getLineData().getDataSets()) {
            if (!set.isHighlightEnabled() || !set.getEntries().contains(mHighlighted)) {
                continue;
            }
            float px = pixelX(mHighlighted.getX());
            float py = pixelY(mHighlighted.getY(), set.getAxisDependency());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1f));
            mPaint.setColor(set.getHighLightColor());
            float[] dash = set.getHighlightDash();
            mPaint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dp(dash[0]), dp(dash[1])}, 0f));
            canvas.drawLine(px, contentTop(), px, contentBottom(), mPaint);
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                canvas.drawLine(contentLeft(), py, contentRight(), py, mPaint);
            }
            mPaint.setPathEffect(null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mLastX = mDownX;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mDragging = true;
                }
                if (mDragging) {
                    Matrix matrix = new Matrix(mViewPortHandler.getMatrixTouch());
                    matrix.postTranslate(scroll() - mViewPortHandler.getTransX() + event.getX() - mLastX, 0f);
                    mViewPortHandler.refresh(matrix, this, true);
                    mLastX = event.getX();
                }
                return true;
            // The scroll stops as soon as the finger lifts, unlike MPAndroidChart, which by
            // default lets a drag slide on and slow down.
            case MotionEvent.ACTION_UP:
                // Tapping the selected entry again selects it once more here, unlike
                // MPAndroidChart, which clears the selection on a repeated tap.
                if (!mDragging) {
                    select(event.getX());
                }
                return true;
            default:
                return true;
        }
    }

    /** Selects the highlightable entry whose x is nearest to the tapped pixel. */
    private void select(float pixel) {
        float x = mXAxis.mAxisMinimum + (pixel - contentLeft() - scroll()) / xScale();
        Entry nearest = null;
        for (DataSet<? extends Entry> set : allDataSets()) {
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (Entry entry : set.getEntries()) {
                // Only the x distance counts, and a tap anywhere picks an entry whenever a
                // highlightable one exists, unlike MPAndroidChart, which also weighs y and selects
                // nothing when the tap is farther than its maximum highlight distance.
                if (nearest == null || Math.abs(entry.getX() - x) < Math.abs(nearest.getX() - x)) {
                    nearest = entry;
                }
            }
        }
        mHighlighted = nearest;
        invalidate();
        if (mSelectionListener == null) {
            return;
        }
        if (nearest == null) {
            mSelectionListener.onNothingSelected();
        } else {
            mSelectionListener.onValueSelected(nearest, new Highlight(nearest.getX(), nearest.getY()));
        }
    }

    private List<DataSet<? extends Entry>> allDataSets() {
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        if (mData.getLineData() != null) {
            sets.addAll(mData.getLineData().getDataSets());
        }
        if (mData.getBarData() != null) {
            sets.addAll(mData.getBarData().getDataSets());
        }
        return sets;
    }
}

// Stand-in for MPAndroidChart (com.github.mikephil.charting.data): entries joined by a line, with a circle at each point.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/** Line width is in dp. The highlight line is drawn where a tap selected an entry. */
public class LineDataSet extends DataSet<Entry> {

    private float mLineWidth = 1f;
    private int mCircleColor = Color.rgb(140, 234, 255);
    private int mCircleColorHole = Color.WHITE;
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private float[] mHighlightDash;
    private boolean mDrawHorizontalHighlight = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    public void setCircleColorHole(int color) {
        mCircleColorHole = color;
    }

    public int getCircleColorHole() {
        return mCircleColorHole;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        mHighlightDash = new float[]{lineLength, spaceLength};
    }

    /** Dash and gap lengths of the highlight line, or null for a solid line. */
    public float[] getHighlightDash() {
        return mHighlightDash;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        mDrawHorizontalHighlight = enabled;
    }

    public boolean isHorizontalHighlightIndicatorEnabled() {
        return mDrawHorizontalHighlight;
    }
}

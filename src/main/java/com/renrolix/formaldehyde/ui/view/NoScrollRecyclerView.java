package com.renrolix.formaldehyde.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView for use inside a scrolling parent: it measures tall enough to show every item, and
 * after setNoTouchEvent it leaves the scroll gestures to the parent. Taps still reach the rows.
 */
public class NoScrollRecyclerView extends RecyclerView {

    private boolean noIntercept = false;
    private boolean noTouch = false;

    public NoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * noIntercept stops the list from taking a gesture from its rows; noTouch stops it from
     * scrolling on the gestures it gets itself.
     */
    public void setNoTouchEvent(boolean noIntercept, boolean noTouch) {
        this.noIntercept = noIntercept;
        this.noTouch = noTouch;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return !noIntercept && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return !noTouch && super.onTouchEvent(e);
    }
}

package com.renrolix.formaldehyde.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * ScrollView that takes a gesture over from its children only once it is clearly vertical, so taps
 * and sideways drags on the rows inside reach them.
 */
public class SmoothScrollview extends ScrollView {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public SmoothScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                if (dy <= mTouchSlop || dy <= dx) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

package com.renrolix.formaldehyde.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Swipe row. Its single child holds the content, sized to the row width by the adapter, followed by
 * the action buttons. Swiping left past half of the buttons opens the menu, anything less snaps
 * back.
 */
public class SlidingButtonView extends HorizontalScrollView {

    private IonSlidingButtonListener mListener;

    public SlidingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mListener = listener;
    }

    /**
     * Width of the buttons, i.e. how far the content can move left.
     */
    private int getMenuWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mListener != null) {
                    mListener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The row snaps open or shut itself instead of flinging.
                int menuWidth = getMenuWidth();
                if (menuWidth > 0 && getScrollX() >= menuWidth / 2) {
                    smoothScrollTo(menuWidth, 0);
                    if (mListener != null) {
                        mListener.onMenuIsOpen(this);
                    }
                } else {
                    closeMenu();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
    }

    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(SlidingButtonView slidingButtonView);
    }
}

package com.renrolix.formaldehyde.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading state of a screen. It lays an opaque state view over the content: a spinner, an error
 * view whose tap retries, a no-data view with icon and text, or a blank custom view. In the
 * container state no state view is shown and the content shows through, whether it is a child of
 * this frame or a view beneath it.
 * Status codes for isStatus: 0 container, 1 progress, 2 error, 3 custom, 4 no data.
 */
public class LoadingFrameView extends FrameLayout {

    private static final int STATUS_CONTAINER = 0;
    private static final int STATUS_PROGRESS = 1;
    private static final int STATUS_ERROR = 2;
    private static final int STATUS_CUSTOM = 3;
    private static final int STATUS_NO = 4;

    /**
     * Wait in milliseconds before delayShowContainer removes the state view, so a quick load does
     * not flash.
     */
    private static final int DELAY = 300;

    private int mStatus = STATUS_CONTAINER;
    private View mProgressView;
    private View mErrorView;
    private View mCustomView;
    private View mNoView;
    private ImageView mNoIcon;
    private TextView mNoInfo;
    private View.OnClickListener mRetryListener;

    private final Runnable mShowContainer = new Runnable() {
        @Override
        public void run() {
            show(STATUS_CONTAINER);
        }
    };

    public LoadingFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context c = getContext();

        FrameLayout progress = new FrameLayout(c);
        progress.addView(new ProgressBar(c), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mProgressView = progress;

        TextView error = new TextView(c);
        error.setText("加载失败，点击重试");
        error.setGravity(Gravity.CENTER);
        error.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryListener != null) {
                    mRetryListener.onClick(v);
                }
            }
        });
        mErrorView = error;

        mCustomView = new View(c);

        LinearLayout no = new LinearLayout(c);
        no.setOrientation(LinearLayout.VERTICAL);
        no.setGravity(Gravity.CENTER);
        mNoIcon = new ImageView(c);
        mNoIcon.setVisibility(GONE);
        no.addView(mNoIcon);
        mNoInfo = new TextView(c);
        mNoInfo.setText("暂无数据");
        mNoInfo.setGravity(Gravity.CENTER);
        no.addView(mNoInfo);
        mNoView = no;

        for (View v : new View[]{mProgressView, mErrorView, mCustomView, mNoView}) {
            v.setBackgroundColor(Color.WHITE);
            // Clickable, so touches do not fall through to the content while a state is shown.
            v.setClickable(true);
            v.setVisibility(GONE);
        }
    }

    /**
     * The state views go in after the layout's own children, so they are drawn on top of them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (View v : new View[]{mProgressView, mErrorView, mCustomView, mNoView}) {
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void show(int status) {
        removeCallbacks(mShowContainer);
        mStatus = status;
        mProgressView.setVisibility(status == STATUS_PROGRESS ? VISIBLE : GONE);
        mErrorView.setVisibility(status == STATUS_ERROR ? VISIBLE : GONE);
        mCustomView.setVisibility(status == STATUS_CUSTOM ? VISIBLE : GONE);
        mNoView.setVisibility(status == STATUS_NO ? VISIBLE : GONE);
    }

    /**
     * shown false only hides this state's view, going back to the container if it was showing.
     */
    private void setShown(int status, boolean shown) {
        if (shown) {
            show(status);
        } else if (mStatus == status) {
            show(STATUS_CONTAINER);
        }
    }

    public boolean isStatus(int status) {
        return mStatus == status;
    }

    public void setProgressShown(boolean shown) {
        setShown(STATUS_PROGRESS, shown);
    }

    /**
     * The listener runs when the error view is tapped.
     */
    public void setErrorShown(boolean shown, View.OnClickListener onClickListener) {
        mRetryListener = onClickListener;
        setShown(STATUS_ERROR, shown);
    }

    public void setNoShown(boolean shown) {
        setShown(STATUS_NO, shown);
    }

    public void setCustomShown(boolean shown) {
        setShown(STATUS_CUSTOM, shown);
    }

    /**
     * Shows the content after delay milliseconds; any state set meanwhile cancels it.
     */
    public void setContainerShown(boolean shown, int delay) {
        if (!shown) {
            return;
        }
        removeCallbacks(mShowContainer);
        if (delay > 0) {
            postDelayed(mShowContainer, delay);
        } else {
            show(STATUS_CONTAINER);
        }
    }

    public void delayShowContainer(boolean shown) {
        setContainerShown(shown, DELAY);
    }

    /**
     * 0 hides the icon.
     */
    public void setNoIcon(int resId) {
        if (resId == 0) {
            mNoIcon.setVisibility(GONE);
        } else {
            mNoIcon.setImageResource(resId);
            mNoIcon.setVisibility(VISIBLE);
        }
    }

    public void setNoInfo(String info) {
        mNoInfo.setText(info);
    }

    public void setNoInfo(int resId) {
        mNoInfo.setText(resId);
    }
}

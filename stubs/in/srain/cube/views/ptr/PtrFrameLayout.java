// Stand-in for the load-more fork of Ultra-PullToRefresh (in.srain.cube.views.ptr): a frame that pulls a header down to refresh and a footer up to load more.
package in.srain.cube.views.ptr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a header, a footer and one content view, the first other child (the layout's). A vertical
 * drag the content cannot scroll is taken over: down moves the header in, up moves the footer in,
 * both by the finger distance divided by the resistance. Released past the ratio times the
 * header's (footer's) height, or 60dp while that is zero, it starts onRefreshBegin
 * (onLoadMoreBegin) and stays until refreshComplete; otherwise it closes again.
 */
public class PtrFrameLayout extends FrameLayout {

    private static final int IDLE = 0;
    private static final int PULLING = 1;
    private static final int LOADING = 2;
    private static final int CLOSING = 3;

    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();
    private final int mTouchSlop;
    private PtrDefaultHandler mPtrHandler;
    private View mHeaderView;
    private View mFooterView;
    private float mResistance = 1.7f;
    private float mRatioOfHeaderHeightToRefresh = 1.2f;
    private int mDurationToClose = 200;
    private int mDurationToCloseHeader = 1000;
    private boolean mKeepHeaderWhenRefresh = true;
    private boolean mPinContent;
    private boolean mDisableWhenHorizontalMove;
    private boolean mPullToRefresh;

    private int mState = IDLE;
    private boolean mLoadingMore;
    /** Positive while the header is pulled in, negative while the footer is. */
    private int mOffset;
    /** 1 for a pull down, -1 for a pull up, 0 while this gesture is not a pull. */
    private int mDirection;
    private boolean mHorizontalGesture;
    private float mDownX;
    private float mDownY;
    private ValueAnimator mAnimator;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrHandler(PtrDefaultHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        mUIHandlers.add(handler);
    }

    public void setHeaderView(View header) {
        mHeaderView = replace(mHeaderView, header);
    }

    public void setFooterView(View footer) {
        mFooterView = replace(mFooterView, footer);
    }

    public void setResistance(float resistance) {
        mResistance = resistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
    }

    /** Time to move back after a release that starts nothing, and to a refreshing position. */
    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    /** Time the header takes to close after refreshComplete. */
    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    /** When false the header moves back out as soon as the refresh begins. */
    public void setKeepHeaderWhenRefresh(boolean keep) {
        mKeepHeaderWhenRefresh = keep;
    }

    /** When true the content stays in place and the header slides in over it. */
    public void setPinContent(boolean pinContent) {
        mPinContent = pinContent;
    }

    /** When true a gesture that first moves sideways is left to the children. */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    /** When true a refresh begins as soon as the pull passes the line, before the release. */
    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    /** Ends the refresh or load-more in progress and closes its header or footer. */
    public void refreshComplete() {
        if (mState != LOADING) {
            return;
        }
        if (!mLoadingMore) {
            for (PtrUIHandler handler : mUIHandlers) {
                handler.onUIRefreshComplete(this);
            }
        }
        mState = CLOSING;
        animateTo(0, mLoadingMore ? mDurationToClose : mDurationToCloseHeader, true);
    }

    private View replace(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        addView(view, lp);
        return view;
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mHeaderView != null) {
            mHeaderView.offsetTopAndBottom(getPaddingTop() + mOffset - mHeaderView.getBottom());
        }
        if (mFooterView != null) {
            int footerTop = bottom - top - getPaddingBottom() + mOffset;
            mFooterView.offsetTopAndBottom(footerTop - mFooterView.getTop());
        }
        View content = getContentView();
        if (content != null) {
            content.offsetTopAndBottom(contentOffset(mOffset));
        }
    }

    private int contentOffset(int offset) {
        return mPinContent && offset > 0 ? 0 : offset;
    }

    private void moveTo(int offset) {
        int delta = offset - mOffset;
        if (delta == 0) {
            return;
        }
        if (mHeaderView != null) {
            mHeaderView.offsetTopAndBottom(delta);
        }
        if (mFooterView != null) {
            mFooterView.offsetTopAndBottom(delta);
        }
        View content = getContentView();
        if (content != null) {
            content.offsetTopAndBottom(contentOffset(offset) - contentOffset(mOffset));
        }
        mOffset = offset;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onDown(ev);
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return isEnabled() && mPtrHandler != null;
            case MotionEvent.ACTION_MOVE:
                if (mDirection == 0 && !startPull(ev)) {
                    return true;
                }
                int offset = (int) ((ev.getY() - mDownY) / mResistance);
                moveTo(mDirection > 0 ? Math.max(offset, 0) : Math.min(offset, 0));
                if (mPullToRefresh && mDirection > 0 && mOffset >= lineOf(mHeaderView)) {
                    release();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDirection != 0) {
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void onDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDirection = 0;
        mHorizontalGesture = false;
    }

    /** Takes over this gesture if it is a vertical drag the handler allows a pull for. */
    private boolean startPull(MotionEvent ev) {
        if (!isEnabled() || mPtrHandler == null || mState != IDLE || mHorizontalGesture) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (mDisableWhenHorizontalMove && Math.abs(dx) > mTouchSlop
                && Math.abs(dx) > Math.abs(dy)) {
            mHorizontalGesture = true;
            return false;
        }
        View content = getContentView();
        if (Math.abs(dy) <= mTouchSlop || content == null) {
            return false;
        }
        if (dy > 0 && mPtrHandler.checkCanDoRefresh(this, content, mHeaderView)) {
            mDirection = 1;
            for (PtrUIHandler handler : mUIHandlers) {
                handler.onUIRefreshPrepare(this);
            }
        } else if (dy < 0 && mPtrHandler instanceof PtrDefaultHandler2 && ((PtrDefaultHandler2)
                mPtrHandler).checkCanDoLoadMore(this, content, mFooterView)) {
            mDirection = -1;
        } else {
            return false;
        }
        mDownY = ev.getY();
        mState = PULLING;
        return true;
    }

    private void release() {
        int direction = mDirection;
        mDirection = 0;
        if (direction > 0 && mOffset >= lineOf(mHeaderView)) {
            mState = LOADING;
            mLoadingMore = false;
            for (PtrUIHandler handler : mUIHandlers) {
                handler.onUIRefreshBegin(this);
            }
            int target = mKeepHeaderWhenRefresh ? heightOf(mHeaderView) : 0;
            animateTo(target, mDurationToClose, false);
            mPtrHandler.onRefreshBegin(this);
        } else if (direction < 0 && -mOffset >= lineOf(mFooterView)) {
            mState = LOADING;
            mLoadingMore = true;
            animateTo(-heightOf(mFooterView), mDurationToClose, false);
            ((PtrDefaultHandler2) mPtrHandler).onLoadMoreBegin(this);
        } else {
            mState = CLOSING;
            animateTo(0, mDurationToClose, true);
        }
    }

    private static int heightOf(View view) {
        return view == null ? 0 : view.getHeight();
    }

    private int lineOf(View view) {
        int height = heightOf(view);
        if (height == 0) {
            height = (int) (60 * getResources().getDisplayMetrics().density);
        }
        return (int) (height * mRatioOfHeaderHeightToRefresh);
    }

    /** Moves to target over duration ms; with reset, goes back to idle at the end. */
    private void animateTo(int target, int duration, final boolean reset) {
        ValueAnimator old = mAnimator;
        mAnimator = null;
        if (old != null) {
            old.cancel();
        }
        if (mOffset == target) {
            if (reset) {
                reset();
            }
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(mOffset, target).setDuration(duration);
        animator.addUpdateListener(animation -> moveTo((Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animation == mAnimator) {
                    mAnimator = null;
                    if (reset) {
                        reset();
                    }
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void reset() {
        mState = IDLE;
        for (PtrUIHandler handler : mUIHandlers) {
            handler.onUIReset(this);
        }
    }
}

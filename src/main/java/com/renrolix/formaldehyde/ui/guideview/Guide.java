/*
 * Overlays an activity with a dimmed MaskView that leaves a hole over a target view and lays
 * component views around it. show adds the mask to the decor view, with one child per component in
 * list order. On each layout MaskView measures the target relative to itself and places the
 * children from that rectangle; it then draws the mask with the target cut out. dismiss detaches
 * mMaskView at once and removes the view after the optional exit animation; a null mMaskView marks
 * the guide as not showing.
 */
package com.renrolix.formaldehyde.ui.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide laid over an activity's decor view: a dimmed mask with the target view left clear, and
 * each component's view placed next to the target by its anchor, fit position and offsets. Unless
 * the guide was built outside-touchable, a tap on the mask dismisses it. A dismissed guide can be
 * shown again.
 */
public class Guide {

    private final View mTargetView;
    /**
     * Alpha of the black mask, 0 to 255 as Color.argb takes it: 0 leaves the screen undimmed and
     * 255 makes it opaque.
     */
    private final int mAlpha;
    private final int mExitAnimationId;
    private final boolean mOverlayTarget;
    private final boolean mOutsideTouchable;
    private final int mGraphStyle;
    private final List<Component> mComponents;
    private final GuideBuilder.OnVisibilityChangedListener mListener;
    private boolean mShouldCheckLocInWindow = true;
    /**
     * Null whenever the guide is not showing; show and dismiss decide what to do from it.
     */
    private MaskView mMaskView;

    Guide(GuideBuilder builder) {
        mTargetView = builder.mTargetView;
        mAlpha = builder.mAlpha;
        mExitAnimationId = builder.mExitAnimationId;
        mOverlayTarget = builder.mOverlayTarget;
        mOutsideTouchable = builder.mOutsideTouchable;
        mGraphStyle = builder.mGraphStyle;
        // Copied, so components added to the builder after build do not change this guide, and
        // child i stays matched to component i.
        mComponents = new ArrayList<>(builder.mComponents);
        mListener = builder.mOnVisibilityChangedListener;
    }

    /**
     * true measures the target by its location in the window, false by its location on the
     * screen.
     */
    public void setShouldCheckLocInWindow(boolean set) {
        mShouldCheckLocInWindow = set;
    }

    /**
     * Does nothing while this guide is already showing.
     */
    public void show(Activity activity) {
        if (mMaskView != null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        mMaskView = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : mComponents) {
            // Children are added in component order; onLayout relies on this to pair child i with
            // component i.
            mMaskView.addView(component.getView(inflater), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        decorView.addView(mMaskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mListener != null) {
            mListener.onShown();
        }
    }

    /**
     * Plays the exit animation, then removes the mask and tells the listener. Does nothing when
     * the guide is not showing.
     */
    public void dismiss() {
        if (mMaskView == null) {
            return;
        }
        final MaskView maskView = mMaskView;
        // Cleared before the animation, so a second dismiss returns at once and show can add a new
        // mask while the old one fades out.
        mMaskView = null;
        if (mExitAnimationId != 0) {
            Animation animation = AnimationUtils.loadAnimation(maskView.getContext(), mExitAnimationId);
            maskView.startAnimation(animation);
            // Removed by time rather than by the animation's end, which only comes with drawing.
            maskView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    remove(maskView);
                }
            }, animation.getDuration());
        } else {
            remove(maskView);
        }
    }

    private void remove(MaskView maskView) {
        maskView.clearAnimation();
        // The parent check covers a mask that is already detached.
        ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent != null) {
            parent.removeView(maskView);
        }
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    private class MaskView extends ViewGroup {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        /**
         * The target's bounds in this view's coordinates, found at each layout.
         */
        private final RectF mTargetRect = new RectF();

        MaskView(Context context) {
            super(context);
            // A ViewGroup skips onDraw by default; without this call the mask and its hole would
            // not be painted.
            setWillNotDraw(false);
            mPaint.setColor(Color.argb(mAlpha, 0, 0, 0));
            // Without a click listener the mask is not clickable, so a tap on it does not dismiss
            // the guide.
            if (!mOutsideTouchable) {
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The mask takes the full size offered by the decor view, and each child may use up to
            // that size.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(width, height);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // The content has been laid out before this view in the same pass, so a target made
            // visible just before show() already has its place.
            int[] target = new int[2];
            int[] self = new int[2];
            if (mTargetView != null) {
                if (mShouldCheckLocInWindow) {
                    mTargetView.getLocationInWindow(target);
                    getLocationInWindow(self);
                } else {
                    mTargetView.getLocationOnScreen(target);
                    getLocationOnScreen(self);
                }
                // Example: a target at (100, 300) and a mask at (0, 0) in the window, with a
                // target 200 wide and 80 high, gives a rectangle from (100, 300) to (300, 380).
                float left = target[0] - self[0];
                float top = target[1] - self[1];
                mTargetRect.set(left, top, left + mTargetView.getWidth(), top + mTargetView.getHeight());
            }
            // Child i is the view of component i.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = mComponents.get(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                int x;
                int y;
                // Each anchor puts the child flush against one side of the target and fits it
                // along the other axis; any other anchor fits it on both axes, over the target.
                switch (component.getAnchor()) {
                    case Component.ANCHOR_LEFT:
                        x = (int) mTargetRect.left - w;
                        y = fitY(component, h);
                        break;
                    case Component.ANCHOR_RIGHT:
                        x = (int) mTargetRect.right;
                        y = fitY(component, h);
                        break;
                    case Component.ANCHOR_TOP:
                        x = fitX(component, w);
                        y = (int) mTargetRect.top - h;
                        break;
                    case Component.ANCHOR_BOTTOM:
                        x = fitX(component, w);
                        y = (int) mTargetRect.bottom;
                        break;
                    default:
                        x = fitX(component, w);
                        y = fitY(component, h);
                        break;
                }
                x += component.getXOffset();
                y += component.getYOffset();
                // Keeps the component inside the screen horizontally.
                x = Math.max(0, Math.min(x, getWidth() - w));
                child.layout(x, y, x + w, y + h);
            }
        }

        private int fitX(Component component, int w) {
            // FIT_START lines up left edges and FIT_END lines up right edges; anything else
            // centres the child, so a 120-wide child under a target spanning 100 to 300 gets x
            // 140.
            if (component.getFitPosition() == Component.FIT_START) {
                return (int) mTargetRect.left;
            } else if (component.getFitPosition() == Component.FIT_END) {
                return (int) mTargetRect.right - w;
            }
            return (int) mTargetRect.centerX() - w / 2;
        }

        /**
         * The same rule works vertically: FIT_START lines up top edges, FIT_END lines up bottom
         * edges, and anything else centres the child.
         */
        private int fitY(Component component, int h) {
            if (component.getFitPosition() == Component.FIT_START) {
                return (int) mTargetRect.top;
            } else if (component.getFitPosition() == Component.FIT_END) {
                return (int) mTargetRect.bottom - h;
            }
            return (int) mTargetRect.centerY() - h / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPath.reset();
            // With the even-odd rule, the target shape inside the full-screen rectangle is left
            // unfilled, which makes the hole.
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            // With mOverlayTarget set, or with no target, the mask is drawn without a hole.
            if (!mOverlayTarget && mTargetView != null) {
                if (mGraphStyle == Component.CIRCLE) {
                    // The radius is half the longer side, so a target 200 wide and 80 high gets
                    // radius 100, reaching its left and right edges.
                    float radius = Math.max(mTargetRect.width(), mTargetRect.height()) / 2;
                    mPath.addCircle(mTargetRect.centerX(), mTargetRect.centerY(), radius, Path.Direction.CW);
                } else {
                    // Rectangle corners are rounded by 6 dp, converted to pixels with the screen
                    // density.
                    float corner = getResources().getDisplayMetrics().density * 6;
                    mPath.addRoundRect(mTargetRect, corner, corner, Path.Direction.CW);
                }
            }
            canvas.drawPath(mPath, mPaint);
        }
    }
}

/*
 * Measures each visible child with its margins, then runs one line-breaking pass, placeChildren,
 * twice: during measure for the total height and the widest line, and during layout to position
 * children with the same breaks. The measure pass leaves the widest line in a field that onMeasure
 * reads right after the call. The lines match as long as layout gets the width minus padding that
 * measure used. The layout-param overrides give every child MarginLayoutParams, which
 * placeChildren casts to.
 */
package com.renrolix.formaldehyde.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when the next child does not fit.
 * Children take MarginLayoutParams.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Both spacings start at 0 and apply only between children on a line and between lines, never
     * at the edges.
     */
    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    /**
     * Widest line found by the last pass, used for a wrap_content width.
     */
    private int mMaxLineWidth;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gap in pixels between two children on one line.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        mHorizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    /**
     * Gap in pixels between two lines.
     */
    public void setVerticalSpacing(int verticalSpacing) {
        mVerticalSpacing = verticalSpacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit the available width becomes Integer.MAX_VALUE, so no child is pushed
        // to a new line.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // A used width of 0 lets each child ask for the full width minus its margins;
                // placeChildren reads the measured sizes these calls leave.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        int available = unbounded ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        // placeChildren also sets mMaxLineWidth, so it has to run before the width is computed on
        // the next line.
        int height = placeChildren(available, false) + getPaddingTop() + getPaddingBottom();
        int width = mMaxLineWidth + getPaddingLeft() + getPaddingRight();
        // resolveSize keeps the content size under UNSPECIFIED, caps it at the spec size under
        // AT_MOST and uses the spec size under EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the placement matters here; the returned height was already used by onMeasure.
        placeChildren(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * Walks the children line by line within the available width, laying them out when layout is
     * true. Returns the height of all lines.
     */
    private int placeChildren(int available, boolean layout) {
        int lineWidth = 0;
        int lineHeight = 0;
        int top = 0;
        mMaxLineWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth > 0 && lineWidth + mHorizontalSpacing + childWidth > available) {
                top += lineHeight + mVerticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            int left = lineWidth > 0 ? lineWidth + mHorizontalSpacing : 0;
            if (layout) {
                int x = getPaddingLeft() + left + lp.leftMargin;
                int y = getPaddingTop() + top + lp.topMargin;
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            }
            lineWidth = left + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            mMaxLineWidth = Math.max(mMaxLineWidth, lineWidth);
        }
        // The top of the last line plus its tallest child; with no visible children this is 0.
        return top + lineHeight;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false makes ViewGroup convert the params through generateLayoutParams, so the
        // cast in placeChildren holds.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}

package com.renrolix.formaldehyde.ui.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Guide component interface
 */
public interface Component {
    /**
     * Shape codes. CIRCLE shares the value 1 with ANCHOR_LEFT, so a shape cannot be told apart
     * from an anchor by its value alone. Keep the two in separate fields or parameters.
     */
    int CIRCLE = 1;
    /**
     * ROUNDRECT is 0, a value no anchor or fit constant uses, so an unset int field reads as
     * ROUNDRECT.
     */
    int ROUNDRECT = 0;


    /**
     * Anchor to the left of highlight view
     */
    int ANCHOR_LEFT = 1;
    /**
     * Anchor at the top of highlight view
     */
    int ANCHOR_TOP = 2;
    /**
     * Anchor to the right of highlight view
     */
    int ANCHOR_RIGHT = 3;
    /**
     * Anchor at the bottom of highlight view
     */
    int ANCHOR_BOTTOM = 4;
    /**
     * Anchor over the highlight view
     */
    int ANCHOR_OVER = 5;

    /**
     * Align center (applies to horizontal alignment)
     */
    int FIT_CENTER = 0x0020;
    /**
     * Left aligned (applies to horizontal alignment)
     */
    int FIT_START = 0x0010;
    /**
     * Right aligned (applies to horizontal alignment)
     */
    int FIT_END = 0x0030;

    /**
     * Get the layout View.
     */
    View getView(LayoutInflater inflater);

    /**
     * Anchor to determine where the component is to appear on the highlight view
     *
     * @return Use {@link Component#ANCHOR_LEFT}
     */
    int getAnchor();

    /**
     * Specify the alignment of the component
     *
     * @return Use {@link Component#FIT_CENTER}
     */
    int getFitPosition();

    /**
     * Component in the direction of the x-axis offset
     *
     * @return Offset value in pixels
     */
    int getXOffset();

    /**
     * The offset of the component in the y-axis direction
     *
     * @return Offset value in pixels
     */
    int getYOffset();

}

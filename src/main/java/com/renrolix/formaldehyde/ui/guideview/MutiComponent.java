/*
 * Supplies a guide overlay component that is a bare ImageView, placed at the anchor the caller
 * chose, centered horizontally and shifted 20 pixels on the y axis.
 */
package com.renrolix.formaldehyde.ui.guideview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

/*
对对应高亮区域的视图填充类，这里只是简单的设置为ImageView
 */
public class MutiComponent implements Component {
    private int resID = 0;
    /**
     * Returned unchanged by getAnchor, so it should be one of the Component ANCHOR_ constants.
     */
    private int mode = 0;

    public MutiComponent(int resID, int mode) {
        this.resID = resID;
        this.mode = mode;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        ImageView imageView = new ImageView(inflater.getContext());
        // A resID of 0 leaves the ImageView with no image.
        if (resID != 0)
            imageView.setImageResource(resID);
        return imageView;
    }

    @Override
    public int getAnchor() {

        return mode;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 20;
    }
}

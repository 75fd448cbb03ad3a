/*
 * Supplies a guide component inflated from the guide layout. Its image gets caller-supplied
 * margins, and the component sits at the given anchor, centered, with a 20-pixel y offset. Each
 * getView call inflates a fresh view tree, so margins are applied again every time.
 */
package com.renrolix.formaldehyde.ui.guideview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrolix.formaldehyde.R;

/*
对对应高亮区域的视图填充类，显示带边距的引导图片
 */
public class MutiComponent1 implements Component {
    private int mode;
    private int rawid;
    private int left;
    private int top;
    private int right;
    private int bottom;

    /**
     * With this constructor rawid stays 0 and all four margins are 0.
     */
    public MutiComponent1(int mode) {
        this.mode = mode;
        left = 0;
        top = 0;
        right = 0;
        bottom = 0;
    }

    public MutiComponent1(int rawid, int mode, int left, int top, int right, int bottom) {
        this.rawid = rawid;
        this.mode = mode;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.layout_guide, null);
        ImageView iv_guide = (ImageView) inflate.findViewById(R.id.iv_guide);
        // rawid is passed through as given, including 0 when the one-argument constructor was
        // used.
        iv_guide.setImageResource(rawid);


        // The cast requires the ImageView's parent in layout_guide to be a LinearLayout. The
        // margins, in pixels and ordered left, top, right, bottom, are written into the existing
        // params object, which the detached view uses at its first layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_guide.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        return inflate;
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

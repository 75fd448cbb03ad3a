package com.renrolix.formaldehyde.ui.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the settings of one guide: the view to highlight, how dark the mask is, the highlight
 * shape, the components shown around the highlight and a visibility listener. createGuide builds
 * the Guide.
 */
public class GuideBuilder {

    View mTargetView;
    /**
     * Mask alpha, 0 (clear) to 255 (opaque black).
     */
    int mAlpha = 150;
    int mExitAnimationId = 0;
    boolean mOverlayTarget = false;
    boolean mOutsideTouchable = false;
    int mGraphStyle = Component.ROUNDRECT;
    final List<Component> mComponents = new ArrayList<>();
    OnVisibilityChangedListener mOnVisibilityChangedListener;

    public GuideBuilder setTargetView(View targetView) {
        mTargetView = targetView;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        mAlpha = alpha;
        return this;
    }

    /**
     * Animation played on the mask when the guide is dismissed; 0 for none.
     */
    public GuideBuilder setExitAnimationId(int exitAnimationId) {
        mExitAnimationId = exitAnimationId;
        return this;
    }

    /**
     * true lays the mask over the target as well; false leaves the target uncovered.
     */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        mOverlayTarget = overlayTarget;
        return this;
    }

    /**
     * true lets touches on the mask through to the screen below; false makes a tap on the mask
     * dismiss the guide.
     */
    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        mOutsideTouchable = outsideTouchable;
        return this;
    }

    /**
     * Component.CIRCLE or Component.ROUNDRECT.
     */
    public GuideBuilder setHighTargetGraphStyle(int graphStyle) {
        mGraphStyle = graphStyle;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        mComponents.add(component);
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener onVisibilityChangedListener) {
        mOnVisibilityChangedListener = onVisibilityChangedListener;
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}

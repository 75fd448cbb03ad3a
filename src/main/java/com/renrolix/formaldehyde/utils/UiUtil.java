/*
 * Converts between dp and pixels using the screen density, and scales sizes from a 750 px wide
 * design to the actual screen width.
 */
package com.renrolix.formaldehyde.utils;

import android.content.Context;

/**
 * 尺寸换算。
 */
public class UiUtil {

    /** 设计稿宽度（px），reSizePX 按它与屏幕宽度的比例缩放 */
    private static final float DESIGN_WIDTH = 750f;

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds non-negative values: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设计稿上的 px 换算成当前屏幕的 px。
     */
    public static int reSizePX(Context context, int designPx) {
        // E.g. 100 design px on a 1080 px wide screen gives 108000 / 750 = 144 px.
        return Math.round(designPx * getDisplayWidth(context) / DESIGN_WIDTH);
    }
}

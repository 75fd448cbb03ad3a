// Stand-in for AutoLayout (com.zhy.autolayout.utils.AutoUtils): the design size is taken to equal the screen, so sizes pass through unchanged.
package com.zhy.autolayout.utils;

import android.view.View;

public final class AutoUtils {

    private AutoUtils() {
    }

    /** Sizes already match the screen, so the view is left as it is. */
    public static void auto(View view) {
    }

    public static int getPercentWidthSize(int val) {
        return val;
    }

    public static int getPercentHeightSize(int val) {
        return val;
    }
}

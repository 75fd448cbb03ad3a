/*
 * Looks up strings, colours and drawables through CheckMouse.getInstance()'s resources, so callers
 * pass no Context. It also sets a TextView's text together with one compound drawable on a chosen
 * side.
 */
package com.renrolix.formaldehyde.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.widget.TextView;

import com.renrolix.formaldehyde.CheckMouse;

public class ResourcesUtils {
    public static String getString(@StringRes int id , Object... args){
        String string = CheckMouse.getInstance().getResources().getString(id);
        // Formats only when arguments are given, so a call with none returns the raw string
        // untouched. For example, "%d items" with 5 gives "5 items".
        if(args != null && args.length > 0) {
            return String.format(string, args);
        }
        return string;
    }

    public static int getColor(@ColorRes int colorId){
        return CheckMouse.getInstance().getResources().getColor(colorId);
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return CheckMouse.getInstance().getResources().getDrawable(resId);
    }

    /**
     *
     * @param tv
     * @param text
     * @param imgResId  -1 时清除图片
     * @param position  1左 2上 3右 4下
     * @param drawablePadding
     */
    public static void setTvaddDrawable(TextView tv, String text, @DrawableRes int imgResId, int position, int drawablePadding) {
        tv.setText(text);
        if (imgResId == -1) {
            tv.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable nav_up = ResourcesUtils.getDrawable(imgResId);
            // Bounds must be set here because setCompoundDrawables draws the drawable at its own
            // bounds; they are set to its minimum size.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            // A position outside 1 to 4 leaves all four sides null, which removes the image, but
            // the padding is still applied.
            Drawable left = position == 1 ? nav_up : null;
            Drawable top = position == 2 ? nav_up : null;
            Drawable right = position == 3 ? nav_up : null;
            Drawable bottom = position == 4 ? nav_up : null;
            tv.setCompoundDrawables(left, top, right, bottom);
            tv.setCompoundDrawablePadding(drawablePadding);
        }
    }
}

/*
 * Soft-keyboard helpers: one decides whether a touch landed outside a focused EditText, one hides
 * the keyboard for a window token, and one focuses a view and asks the keyboard to show for it.
 */
package com.renrolix.formaldehyde.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘显示与隐藏。
 */
public class EditTextUtil {

    /**
     * 焦点在输入框上且按下点落在输入框之外时返回 true。
     */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] location = {0, 0};
        // The event's x and y must be window coordinates, as in an Activity's dispatchTouchEvent,
        // because they are compared with this window-relative position; a point exactly on an edge
        // counts as inside.
        v.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        return event.getX() < left || event.getX() > left + v.getWidth()
                || event.getY() < top || event.getY() > top + v.getHeight();
    }

    public static void hideKeyboard(Context context, IBinder token) {
        // A null token does nothing.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 让 view 获得焦点并弹出软键盘。
     */
    public static void openKeyboarf(Context context, View view) {
        // Focusability is set before requestFocus because a view that cannot take focus ignores
        // the request, and showSoftInput needs the view to hold focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}

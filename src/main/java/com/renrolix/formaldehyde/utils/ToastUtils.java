/*
 * Shows toasts through the Context from CheckMouse.getInstance() and throttles repeated clicks.
 * toastSingle keeps the last toast in a static field so the next call can cancel it, and
 * isFastClick and resetTime share lastClickTime.
 */
package com.renrolix.formaldehyde.utils;

import android.os.SystemClock;
import android.widget.Toast;

import com.renrolix.formaldehyde.CheckMouse;

/**
 * 提示与防连点。
 */
public class ToastUtils {

    /** 两次点击的最小间隔（毫秒） */
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Starting at minus the interval lets the first isFastClick call pass even just after boot,
     * when uptimeMillis is still small.
     */
    private static long lastClickTime = -FAST_CLICK_INTERVAL;
    private static Toast singleToast;

    public static void toastShort(String msg) {
        Toast.makeText(CheckMouse.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastShort(int resId) {
        Toast.makeText(CheckMouse.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void toastLong(String msg) {
        Toast.makeText(CheckMouse.getInstance(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 只保留一个 Toast：新提示替换正在显示的提示。
     */
    public static void toastSingle(String msg) {
        if (singleToast != null) {
            singleToast.cancel();
        }
        singleToast = Toast.makeText(CheckMouse.getInstance(), msg, Toast.LENGTH_SHORT);
        singleToast.show();
    }

    public static void toastSingle(int resId) {
        toastSingle(CheckMouse.getInstance().getString(resId));
    }

    /**
     * 距上一次未被拦下的点击不足 FAST_CLICK_INTERVAL 时返回 true（本次点击应忽略）。
     */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        // uptimeMillis does not jump with wall-clock changes. E.g. a pass at 1000 ms is recorded;
        // a call at 1300 is blocked and not recorded, so a call at 1600 passes.
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * 清除点击记录，下一次点击不算连点。
     */
    public static void resetTime() {
        lastClickTime = -FAST_CLICK_INTERVAL;
    }
}

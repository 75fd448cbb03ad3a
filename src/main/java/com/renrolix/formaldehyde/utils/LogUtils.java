package com.renrolix.formaldehyde.utils;

import android.util.Log;

/**
 * 日志输出。
 */
public class LogUtils {

    /**
     * msg is logged as String.valueOf(msg), so numbers, booleans and null are accepted too.
     */
    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

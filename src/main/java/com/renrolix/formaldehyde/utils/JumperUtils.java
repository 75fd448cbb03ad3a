/*
 * Starts activities by class, optionally with extras, either plainly or for a result.
 */
package com.renrolix.formaldehyde.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转；bundle 作为 extras 传给目标页面。
 */
public class JumperUtils {

    public static void JumpTo(Context context, Class<?> cls) {
        // context should be an Activity, since no FLAG_ACTIVITY_NEW_TASK is set on the intent.
        context.startActivity(new Intent(context, cls));
    }

    public static void JumpTo(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // A null bundle behaves like the overload without one; otherwise putExtras copies its
        // entries into the intent.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * The result comes back to activity's onActivityResult with this requestCode.
     */
    public static void JumpToForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void JumpToForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}

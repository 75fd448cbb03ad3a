/*
 * Holds one shared list of activities and finishes them all in exit(), then empties the list.
 */
package com.renrolix.formaldehyde.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 强制下线时要关闭的页面。
 */
public class SignoutUtils {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final SignoutUtils INSTANCE = new SignoutUtils();
    private final List<Activity> mActivities = new ArrayList<>();

    public static SignoutUtils getInstance() {
        return INSTANCE;
    }

    public int size() {
        return mActivities.size();
    }

    /**
     * 关闭记录的全部页面并清空记录。
     */
    public void exit() {
        for (Activity activity : mActivities) {
            // Already-finishing activities are skipped; the list is cleared after the loop because
            // removing inside a for-each would throw ConcurrentModificationException.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}

/*
 * Asks at runtime for the SMS read and receive permissions. If either is missing, both are
 * requested together with request code 1, and the answer arrives through the activity's
 * onRequestPermissionsResult.
 */
package com.renrolix.formaldehyde.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class RequestPermissionUtils {

    //动态申请短信接收权限
    public static void requestSMSpermissions(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            //请求权限
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS}, 1);
        }
    }
}

/*
 * Reads the ANDROID_ID setting through the content resolver of CheckMouse.getInstance(), so
 * callers need no Context of their own.
 */
package com.renrolix.formaldehyde.utils;

import android.provider.Settings;

import com.renrolix.formaldehyde.CheckMouse;

/**
 * 设备信息。
 */
public class DeviceInfoUtils {

    /**
     * 本机标识：Settings.Secure.ANDROID_ID。
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(CheckMouse.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

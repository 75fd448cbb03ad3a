/*
 * Checks whether a package is installed by asking PackageManager for its info.
 */
package com.renrolix.formaldehyde.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用包信息。
 */
public class PackageUtils {

    /**
     * 包名为 packageName 的应用是否已安装。
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 requests no extra detail, since only existence matters;
            // NameNotFoundException means the package is absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

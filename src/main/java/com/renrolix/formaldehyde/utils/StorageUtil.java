/*
 * Returns the internal cache directory of the Context from CheckMouse.getInstance().
 */
package com.renrolix.formaldehyde.utils;

import com.renrolix.formaldehyde.CheckMouse;

import java.io.File;

/**
 * 存储目录。
 */
public class StorageUtil {

    /**
     * 应用缓存目录。
     */
    public static File getCacheDir() {
        return CheckMouse.getInstance().getCacheDir();
    }
}

/*
 * Decodes Base64 text and writes the bytes to a file path, reporting success as a boolean and
 * logging failures.
 */
package com.renrolix.formaldehyde.utils;

import android.util.Base64;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具。
 */
public class FileUtils {

    /**
     * 把 Base64 内容解码后写入 path，成功返回 true。
     */
    public static boolean decoderBase64File(String base64, String path) {
        try {
            // Malformed Base64 throws IllegalArgumentException, which is caught below; base64 must
            // not be null.
            byte[] data = Base64.decode(base64, Base64.DEFAULT);
            // An existing file at path is truncated and overwritten.
            FileOutputStream out = new FileOutputStream(path);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException | IllegalArgumentException e) {
            LogUtils.e("FileUtils", "decoderBase64File: " + e);
            return false;
        }
    }
}

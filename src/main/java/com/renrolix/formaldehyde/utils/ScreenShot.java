/*
 * Captures the current activity window into a bitmap and saves it as a timestamped PNG in app
 * storage.
 */
package com.renrolix.formaldehyde.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截屏。
 */
public class ScreenShot {

    /**
     * 把当前窗口（decor view）画成 PNG 保存，返回文件路径；保存失败返回 null。
     */
    public static String shoot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // The decor view must already be laid out: a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the view tree onto a Canvas backed by the bitmap renders the window's content
        // into it.
        view.draw(new Canvas(bitmap));
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        dir.mkdirs();
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 100 has no effect for lossless PNG.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e("ScreenShot", "shoot: " + e);
            return null;
        } finally {
            // Runs on success and failure alike; only the path is returned, so the pixels are no
            // longer needed.
            bitmap.recycle();
        }
    }
}

/*
 * Launches the camera or the gallery picker for a result and creates or deletes the image files
 * they use. openCameraImage stores its output Uri in the static imageUriFromCamera before
 * launching, so the result handler must read that field, and a later call replaces it.
 */
package com.renrolix.formaldehyde.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 头像/评价图片：拍照、相册选图，以及裁剪输出文件。
 * Results come back to the activity with request code 5001 (camera) or 5002 (album).
 */
public class ImageCropUtils {

    /** 拍照输出的图片 */
    public static Uri imageUriFromCamera;
    /** 裁剪输出的图片 */
    public static Uri cropImageUri;

    public static void openCameraImage(Activity activity) {
        // The camera writes the photo to the EXTRA_OUTPUT Uri, so this field is where the result
        // is found.
        imageUriFromCamera = createImagePathUri(activity);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        activity.startActivityForResult(intent, 5001);
    }

    public static void openLocalImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 5002);
    }

    /**
     * 新建一个图片文件的 file:// Uri（应用的外部图片目录，取不到时用缓存目录）。
     */
    public static Uri createImagePathUri(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable, hence the
        // fallback to the cache directory.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        // Names come from the millisecond clock, so two calls in the same millisecond yield the
        // same file.
        return Uri.fromFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
    }

    public static void deleteImageUri(Context context, Uri uri) {
        if (uri != null && uri.getPath() != null) {
            new File(uri.getPath()).delete();
        }
    }
}

/*
 * Sets images on a SimpleDraweeView by turning a URL, a local absolute path or a drawable id into
 * a Uri.
 */
package com.renrolix.formaldehyde.utils;

import android.net.Uri;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * Fresco 图片加载。
 */
public class FrescoUtils {

    /**
     * 加载网络图片；以 "/" 开头的本地路径按文件加载。null 清空图片。
     */
    public static void loadImage(String url, SimpleDraweeView view) {
        if (url != null && url.startsWith("/")) {
            view.setImageURI(Uri.fromFile(new File(url)));
        } else {
            view.setImageURI(UriUtil.parseUriOrNull(url));
        }
    }

    /**
     * 加载 drawable 资源（res:///id）。
     */
    public static void loadLocalImage(int resId, SimpleDraweeView view) {
        view.setImageURI(UriUtil.getUriForResourceId(resId));
    }
}

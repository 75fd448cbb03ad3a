// Stand-in for Umeng Share (com.umeng.socialize.media.UMImage): a picture to share, from a resource, a file or a URL.
// Shares never leave here, so the picture is not read.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, File file) {
    }

    public UMImage(Context context, String url) {
    }
}

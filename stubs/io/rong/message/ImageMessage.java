// Stand-in for RongCloud IMLib (io.rong.message.ImageMessage): a picture message; "content" holds the Base64
// thumbnail, "thumUri" the local thumbnail file, "imageUri" the picture.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;

@MessageTag("RC:ImgMsg")
public class ImageMessage extends JsonMessage {

    public ImageMessage(byte[] data) {
        super(data);
    }

    public String getBase64() {
        return getString("content");
    }

    public Uri getThumUri() {
        String uri = getString("thumUri");
        return uri == null ? null : Uri.parse(uri);
    }

    public Uri getRemoteUri() {
        String uri = getString("imageUri");
        return uri == null ? null : Uri.parse(uri);
    }

    public void setThumUri(Uri uri) {
        putString("thumUri", uri == null ? null : uri.toString());
    }
}

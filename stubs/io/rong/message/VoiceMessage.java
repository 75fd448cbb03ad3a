// Stand-in for RongCloud IMLib (io.rong.message.VoiceMessage): a voice message; "content" holds the Base64 audio,
// "uri" the local file once it is written.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;

@MessageTag("RC:VcMsg")
public class VoiceMessage extends JsonMessage {

    public VoiceMessage(byte[] data) {
        super(data);
    }

    public String getBase64() {
        return getString("content");
    }

    public Uri getUri() {
        String uri = getString("uri");
        return uri == null ? null : Uri.parse(uri);
    }

    public void setUri(Uri uri) {
        putString("uri", uri == null ? null : uri.toString());
    }
}

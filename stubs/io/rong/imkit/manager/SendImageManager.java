// Stand-in for RongCloud IMKit (io.rong.imkit.manager.SendImageManager): sends each picture as an ImageMessage
// through RongIM, the picture itself serving as its thumbnail.
package io.rong.imkit.manager;

import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class SendImageManager {

    private static final SendImageManager sInstance = new SendImageManager();

    public static SendImageManager getInstance() {
        return sInstance;
    }

    /**
     * isFull (send the original) changes nothing: the picture is always sent as given.
     */
    public void sendImages(Conversation.ConversationType conversationType, String targetId, List<Uri> imageList, boolean isFull) {
        for (Uri uri : imageList) {
            JSONObject body = new JSONObject();
            try {
                body.put("imageUri", uri.toString());
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            ImageMessage image = new ImageMessage(body.toString().getBytes(StandardCharsets.UTF_8));
            image.setThumUri(uri);
            RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, image), null, null, null);
        }
    }
}

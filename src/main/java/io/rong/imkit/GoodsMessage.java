package io.rong.imkit;

import io.rong.imlib.MessageTag;

import java.nio.charset.StandardCharsets;

/**
 * A goods card: {"content": the Gson JSON of a CardUserInfo}, drawn by GoodsItemProvider.
 */
@MessageTag("APP:GoodsMsg")
public class GoodsMessage extends AppJsonMessage {

    public GoodsMessage(byte[] data) {
        super(data);
    }

    public static GoodsMessage obtain(String content) {
        GoodsMessage message = new GoodsMessage("{}".getBytes(StandardCharsets.UTF_8));
        message.putString("content", content);
        return message;
    }

    public String getContent() {
        return getString("content");
    }
}

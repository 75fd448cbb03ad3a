// Stand-in for RongCloud IMLib (io.rong.message.TextMessage): a text message, {"content": text}.
package io.rong.message;

import io.rong.imlib.MessageTag;

import java.nio.charset.StandardCharsets;

@MessageTag("RC:TxtMsg")
public class TextMessage extends JsonMessage {

    public TextMessage(byte[] data) {
        super(data);
    }

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage("{}".getBytes(StandardCharsets.UTF_8));
        message.putString("content", text);
        return message;
    }

    public String getContent() {
        return getString("content");
    }
}

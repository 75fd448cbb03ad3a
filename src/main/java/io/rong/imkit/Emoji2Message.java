package io.rong.imkit;

import io.rong.imlib.MessageTag;

/**
 * A large emoji (sticker) message. It is decoded and kept here, not drawn.
 */
@MessageTag("APP:Emoji2Msg")
public class Emoji2Message extends AppJsonMessage {

    public Emoji2Message(byte[] data) {
        super(data);
    }
}

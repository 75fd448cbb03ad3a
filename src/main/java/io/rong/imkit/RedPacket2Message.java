package io.rong.imkit;

import io.rong.imlib.MessageTag;

/**
 * A red-packet message (second version). It is decoded and kept here, not drawn.
 */
@MessageTag("APP:RedPacket2Msg")
public class RedPacket2Message extends AppJsonMessage {

    public RedPacket2Message(byte[] data) {
        super(data);
    }
}

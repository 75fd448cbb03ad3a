package io.rong.imkit;

import io.rong.imlib.MessageTag;

/**
 * A red-packet message. It is decoded and kept here, not drawn.
 */
@MessageTag("APP:RedPacketMsg")
public class RedPacketMessage extends AppJsonMessage {

    public RedPacketMessage(byte[] data) {
        super(data);
    }
}

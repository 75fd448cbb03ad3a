package io.rong.imkit;

import io.rong.imlib.MessageTag;

/**
 * A shared feed post. It is decoded and kept here, not drawn.
 */
@MessageTag("APP:DynamicMsg")
public class DynamicMessage extends AppJsonMessage {

    public DynamicMessage(byte[] data) {
        super(data);
    }
}

package io.rong.imkit;

import io.rong.imlib.MessageTag;

/**
 * A name-card message. It is decoded and kept here, not drawn.
 */
@MessageTag("APP:NLCardMsg")
public class NLCardMessage extends AppJsonMessage {

    public NLCardMessage(byte[] data) {
        super(data);
    }
}

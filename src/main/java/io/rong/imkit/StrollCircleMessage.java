package io.rong.imkit;

import io.rong.imlib.MessageTag;

/**
 * A shared circle post. It is decoded and kept here, not drawn.
 */
@MessageTag("APP:StrollCircleMsg")
public class StrollCircleMessage extends AppJsonMessage {

    public StrollCircleMessage(byte[] data) {
        super(data);
    }
}

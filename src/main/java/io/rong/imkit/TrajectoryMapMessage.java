package io.rong.imkit;

import io.rong.imlib.MessageTag;

/**
 * A trajectory map message. It is decoded and kept here, not drawn.
 */
@MessageTag("APP:TrajectoryMapMsg")
public class TrajectoryMapMessage extends AppJsonMessage {

    public TrajectoryMapMessage(byte[] data) {
        super(data);
    }
}

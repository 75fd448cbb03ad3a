// Stand-in for RongCloud IMLib (io.rong.message.RecallNotificationMessage): the notice left by a recalled message; its JSON body is kept as received.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:RcNtf")
public class RecallNotificationMessage extends JsonMessage {

    public RecallNotificationMessage(byte[] data) {
        super(data);
    }
}

// Stand-in for RongCloud IMLib (io.rong.message.SuspendMessage): a suspend message; its JSON body is kept as received.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:SpMsg")
public class SuspendMessage extends JsonMessage {

    public SuspendMessage(byte[] data) {
        super(data);
    }
}

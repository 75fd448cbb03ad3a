// Stand-in for RongCloud IMLib (io.rong.message.RecallCommandMessage): the command that recalls a message; its JSON body is kept as received.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:RcCmd")
public class RecallCommandMessage extends JsonMessage {

    public RecallCommandMessage(byte[] data) {
        super(data);
    }
}

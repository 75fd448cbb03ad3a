// Stand-in for RongCloud IMLib (io.rong.message.CSPullLeaveMessage): the customer service leave-a-message prompt; its JSON body is kept as received.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:CsPLM")
public class CSPullLeaveMessage extends JsonMessage {

    public CSPullLeaveMessage(byte[] data) {
        super(data);
    }
}

// Stand-in for RongCloud IMLib (io.rong.message.InformationNotificationMessage): a grey information line; its JSON body is kept as received.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:InfoNtf")
public class InformationNotificationMessage extends JsonMessage {

    public InformationNotificationMessage(byte[] data) {
        super(data);
    }
}

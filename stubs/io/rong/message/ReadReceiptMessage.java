// Stand-in for RongCloud IMLib (io.rong.message.ReadReceiptMessage): a read receipt; its JSON body is kept as received.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:ReadNtf")
public class ReadReceiptMessage extends JsonMessage {

    public ReadReceiptMessage(byte[] data) {
        super(data);
    }
}

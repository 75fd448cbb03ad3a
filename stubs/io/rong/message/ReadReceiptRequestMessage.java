// Stand-in for RongCloud IMLib (io.rong.message.ReadReceiptRequestMessage): a read receipt request; its JSON body is kept as received.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:RRReqMsg")
public class ReadReceiptRequestMessage extends JsonMessage {

    public ReadReceiptRequestMessage(byte[] data) {
        super(data);
    }
}

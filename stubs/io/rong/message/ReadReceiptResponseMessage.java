// Stand-in for RongCloud IMLib (io.rong.message.ReadReceiptResponseMessage): a read receipt response; its JSON body is kept as received.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:RRRspMsg")
public class ReadReceiptResponseMessage extends JsonMessage {

    public ReadReceiptResponseMessage(byte[] data) {
        super(data);
    }
}

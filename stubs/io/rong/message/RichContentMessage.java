// Stand-in for RongCloud IMLib (io.rong.message.RichContentMessage): a picture-and-text message; its JSON body is kept as received.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:ImgTextMsg")
public class RichContentMessage extends JsonMessage {

    public RichContentMessage(byte[] data) {
        super(data);
    }
}

// Stand-in for RongCloud IMLib (io.rong.message.PublicServiceMultiRichContentMessage): a public service message with several articles; its JSON body is kept as received.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:PSMultiImgTxtMsg")
public class PublicServiceMultiRichContentMessage extends JsonMessage {

    public PublicServiceMultiRichContentMessage(byte[] data) {
        super(data);
    }
}

// Stand-in for RongCloud IMLib (io.rong.message.PublicServiceRichContentMessage): a public service article message; its JSON body is kept as received.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:PSImgTxtMsg")
public class PublicServiceRichContentMessage extends JsonMessage {

    public PublicServiceRichContentMessage(byte[] data) {
        super(data);
    }
}

// Stand-in for RongCloud IMLib (io.rong.message.PublicServiceCommandMessage): a public service command; its JSON body is kept as received.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:PSCmd")
public class PublicServiceCommandMessage extends JsonMessage {

    public PublicServiceCommandMessage(byte[] data) {
        super(data);
    }
}

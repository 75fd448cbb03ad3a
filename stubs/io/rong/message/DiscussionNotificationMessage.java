// Stand-in for RongCloud IMLib (io.rong.message.DiscussionNotificationMessage): a discussion notification; its JSON body is kept as received.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:DizNtf")
public class DiscussionNotificationMessage extends JsonMessage {

    public DiscussionNotificationMessage(byte[] data) {
        super(data);
    }
}

// Stand-in for RongCloud IMLib (io.rong.message.GroupNotificationMessage): a group notification; its JSON body is kept as received.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:GrpNtf")
public class GroupNotificationMessage extends JsonMessage {

    public GroupNotificationMessage(byte[] data) {
        super(data);
    }
}

// Stand-in for RongCloud IMLib (io.rong.message.ContactNotificationMessage): a contact (friend request) notification; its JSON body is kept as received.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:ContactNtf")
public class ContactNotificationMessage extends JsonMessage {

    public ContactNotificationMessage(byte[] data) {
        super(data);
    }
}

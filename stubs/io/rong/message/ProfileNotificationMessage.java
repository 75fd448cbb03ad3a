// Stand-in for RongCloud IMLib (io.rong.message.ProfileNotificationMessage): a profile change notification; its JSON body is kept as received.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:ProfileNtf")
public class ProfileNotificationMessage extends JsonMessage {

    public ProfileNotificationMessage(byte[] data) {
        super(data);
    }
}

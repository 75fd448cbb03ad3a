// Stand-in for RongCloud IMLib (io.rong.message.CommandNotificationMessage): a command notification; its JSON body is kept as received.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:CmdNtf")
public class CommandNotificationMessage extends JsonMessage {

    public CommandNotificationMessage(byte[] data) {
        super(data);
    }
}

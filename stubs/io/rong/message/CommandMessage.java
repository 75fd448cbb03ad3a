// Stand-in for RongCloud IMLib (io.rong.message.CommandMessage): a command message; its JSON body is kept as received.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:CmdMsg")
public class CommandMessage extends JsonMessage {

    public CommandMessage(byte[] data) {
        super(data);
    }
}

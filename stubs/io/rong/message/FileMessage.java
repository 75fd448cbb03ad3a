// Stand-in for RongCloud IMLib (io.rong.message.FileMessage): a file message; its JSON body is kept as received.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:FileMsg")
public class FileMessage extends JsonMessage {

    public FileMessage(byte[] data) {
        super(data);
    }
}

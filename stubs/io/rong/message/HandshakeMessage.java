// Stand-in for RongCloud IMLib (io.rong.message.HandshakeMessage): a handshake message; its JSON body is kept as received.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:HsMsg")
public class HandshakeMessage extends JsonMessage {

    public HandshakeMessage(byte[] data) {
        super(data);
    }
}

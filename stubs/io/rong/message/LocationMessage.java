// Stand-in for RongCloud IMLib (io.rong.message.LocationMessage): a location message; its JSON body is kept as received.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:LBSMsg")
public class LocationMessage extends JsonMessage {

    public LocationMessage(byte[] data) {
        super(data);
    }
}

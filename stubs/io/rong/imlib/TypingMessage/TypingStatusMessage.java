// Stand-in for RongCloud IMLib (io.rong.imlib.TypingMessage.TypingStatusMessage): the "is typing" signal; keeps its body as received.
package io.rong.imlib.TypingMessage;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:TypSts")
public class TypingStatusMessage extends MessageContent {

    private final byte[] data;

    public TypingStatusMessage(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] encode() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
    }
}

// Stand-in for RongCloud IMLib (io.rong.imlib.model.MessageContent): base of every message type. A type has a
// public byte[] constructor that reads what encode() writes.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    public abstract byte[] encode();
}

// Stand-in for RongCloud IMLib (io.rong.imlib.model.Message): one message of a conversation. It parcels its
// content as the content's class name and encoded bytes.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Keeps only six fields in this stub, while RongCloud IMLib's Message also carries an object name,
 * sent and received status, and extra.
 */
public class Message implements Parcelable {

    private String targetId;
    private Conversation.ConversationType conversationType;
    private MessageContent content;
    private int messageId;
    private String senderUserId;
    private long sentTime;

    private Message() {
    }

    protected Message(Message source) {
        targetId = source.targetId;
        conversationType = source.conversationType;
        content = source.content;
        messageId = source.messageId;
        senderUserId = source.senderUserId;
        sentTime = source.sentTime;
    }

    public static Message obtain(String targetId, Conversation.ConversationType conversationType, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = conversationType;
        message.content = content;
        return message;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public MessageContent getContent() {
        return content;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(targetId);
        dest.writeString(conversationType.name());
        dest.writeInt(messageId);
        dest.writeString(senderUserId);
        dest.writeLong(sentTime);
        dest.writeString(content.getClass().getName());
        dest.writeByteArray(content.encode());
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            Message message = new Message();
            message.targetId = source.readString();
            message.conversationType = Conversation.ConversationType.valueOf(source.readString());
            message.messageId = source.readInt();
            message.senderUserId = source.readString();
            message.sentTime = source.readLong();
            String type = source.readString();
            byte[] data = source.createByteArray();
            try {
                message.content = (MessageContent) Class.forName(type).getConstructor(byte[].class).newInstance((Object) data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("message type without a byte[] constructor: " + type, e);
            }
            return message;
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}

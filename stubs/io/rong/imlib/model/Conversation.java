// Stand-in for RongCloud IMLib (io.rong.imlib.model.Conversation): a conversation, named by its type and target id.
package io.rong.imlib.model;

public class Conversation {

    private final ConversationType conversationType;
    private final String targetId;

    private Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public static Conversation obtain(ConversationType conversationType, String targetId) {
        return new Conversation(conversationType, targetId);
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * This stub has just two types, while RongCloud IMLib also has others such as DISCUSSION,
     * CHATROOM and CUSTOMER_SERVICE.
     */
    public enum ConversationType {
        PRIVATE, GROUP
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB, NOTIFY
    }
}

// Stand-in for RongCloud IMLib (io.rong.imlib.TypingMessage.TypingStatus): one user typing, with the message type being typed.
package io.rong.imlib.TypingMessage;

public class TypingStatus {

    private final String typingContentType;

    public TypingStatus(String typingContentType) {
        this.typingContentType = typingContentType;
    }

    public String getTypingContentType() {
        return typingContentType;
    }
}

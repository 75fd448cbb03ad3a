// Stand-in for RongCloud IMKit (io.rong.imkit.model.UIMessage): a message as a row of the conversation list.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage extends Message {

    private UIMessage(Message message) {
        super(message);
    }

    public static UIMessage obtain(Message message) {
        return new UIMessage(message);
    }
}

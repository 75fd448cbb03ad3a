// Stand-in for RongCloud IMKit (io.rong.imkit.RongIM): keeps each conversation's messages in memory, in the order
// sent, and opens a chat with an ACTION_VIEW Intent on rong://<package>/conversation/<type>?targetId=..&title=..
// for the app's manifest to route. Results reach callbacks later on the main thread, as the SDK's do, and the
// conversation screen hears of sent, deleted and recalled messages as IMKit's own screen does.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class RongIM {

    private static RongIM sInstance = new RongIM();
    private static ConversationBehaviorListener sConversationBehaviorListener;

    /**
     * Keyed by "TYPE/targetId".
     */
    private final Map<String, List<Message>> mMessages = new LinkedHashMap<>();
    private final Map<String, Conversation.ConversationNotificationStatus> mNotificationStatus = new HashMap<>();
    private final List<Class<? extends MessageContent>> mMessageTypes = new ArrayList<>();
    private final List<IContainerItemProvider.MessageProvider> mMessageTemplates = new ArrayList<>();
    /**
     * Conversations taken off the list; their messages stay, and a new message brings them back.
     */
    private final Set<String> mRemoved = new HashSet<>();
    private MessageListener mMessageListener;
    private int mLastMessageId;

    public static RongIM getInstance() {
        return sInstance;
    }

    /**
     * Starts empty, as a new process does, with the default extension module registered.
     */
    public static void init(Context context, String appKey) {
        // Earlier getInstance results keep pointing at the old instance and its messages, and
        // message types registered before this call are dropped.
        sInstance = new RongIM();
        RongIMClient.init(context, appKey);
        RongExtensionManager.getInstance().reset();
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    /**
     * This stand-in draws no conversation screen, so nothing asks the provider; it is not kept.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        sInstance.mMessageTypes.add(type);
    }

    public void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        mMessageTemplates.add(provider);
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        sConversationBehaviorListener = listener;
    }

    /**
     * For the conversation screen, which hands message and portrait taps to this listener.
     */
    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return sConversationBehaviorListener;
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetId, title);
    }

    private void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(type.name().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        // Same as disconnect here; in IMKit, logout also stops push notifications, which
        // disconnect keeps.
        RongIMClient.getInstance().disconnect();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    /**
     * For the conversation screen, which IMKit keeps up to date: told of each message sent and of the
     * messages deleted or recalled, on the main thread. Null stops it.
     */
    public void setMessageListener(MessageListener listener) {
        mMessageListener = listener;
    }

    /**
     * Stores the message with a new id, the current user as sender and the current time. Push content and
     * data are not used: nothing is pushed here.
     */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        message.setMessageId(++mLastMessageId);
        message.setSenderUserId(RongIMClient.getInstance().getCurrentUserId());
        message.setSentTime(System.currentTimeMillis());
        List<Message> messages = mMessages.get(key(message.getConversationType(), message.getTargetId()));
        if (messages == null) {
            messages = new ArrayList<>();
            mMessages.put(key(message.getConversationType(), message.getTargetId()), messages);
        }
        messages.add(message);
        mRemoved.remove(key(message.getConversationType(), message.getTargetId()));
        // Only the success path runs: onError is never called, while the SDK reports a failed send
        // to it.
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAttached(message);
                }
                if (mMessageListener != null) {
                    mMessageListener.onMessageSent(message);
                }
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }
        });
    }

    /**
     * Gives up to count stored messages sent before dateTime (0: the latest), newest first.
     */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int count,
                                         final RongIMClient.ResultCallback<List<Message>> callback) {
        final List<Message> result = new ArrayList<>();
        // Read from this process's memory, not a server, so after init only messages sent since
        // then come back.
        List<Message> messages = mMessages.get(key(type, targetId));
        if (messages != null) {
            for (int i = messages.size() - 1; i >= 0 && result.size() < count; i--) {
                if (dateTime <= 0 || messages.get(i).getSentTime() < dateTime) {
                    result.add(messages.get(i));
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    public void getConversationList(final RongIMClient.ResultCallback<List<Conversation>> callback) {
        final List<Conversation> conversations = new ArrayList<>();
        // Gives conversations in the order each first got a message, while the SDK sorts by latest
        // message; each Conversation carries only its type and target id.
        for (String key : mMessages.keySet()) {
            if (mRemoved.contains(key)) {
                continue;
            }
            int slash = key.indexOf('/');
            conversations.add(Conversation.obtain(Conversation.ConversationType.valueOf(key.substring(0, slash)),
                    key.substring(slash + 1)));
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(conversations);
            }
        });
    }

    /**
     * Takes the conversation off the list; its messages are kept.
     */
    public void removeConversation(Conversation.ConversationType type, String targetId) {
        mRemoved.add(key(type, targetId));
    }

    public void deleteMessages(int[] messageIds, final RongIMClient.ResultCallback<Boolean> callback) {
        removeMessages(messageIds);
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(true);
                }
            });
        }
    }

    public void recallMessage(Message message, String pushContent) {
        // Removes the message outright and ignores pushContent; IMKit instead keeps a recall
        // notice in its place.
        removeMessages(message.getMessageId());
    }

    private void removeMessages(final int... messageIds) {
        for (List<Message> messages : mMessages.values()) {
            Iterator<Message> iterator = messages.iterator();
            while (iterator.hasNext()) {
                int id = iterator.next().getMessageId();
                for (int messageId : messageIds) {
                    if (id == messageId) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mMessageListener != null) {
                    mMessageListener.onMessagesRemoved(messageIds);
                }
            }
        });
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  final RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        // Unset conversations report NOTIFY; the status is kept only in memory and is lost on
        // init.
        Conversation.ConversationNotificationStatus stored = mNotificationStatus.get(key(type, targetId));
        final Conversation.ConversationNotificationStatus status =
                stored == null ? Conversation.ConversationNotificationStatus.NOTIFY : stored;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(status);
            }
        });
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  final Conversation.ConversationNotificationStatus status,
                                                  final RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        mNotificationStatus.put(key(type, targetId), status);
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(status);
                }
            });
        }
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + "/" + targetId;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface MessageListener {
        void onMessageSent(Message message);

        void onMessagesRemoved(int[] messageIds);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }
}

// Stand-in for RongCloud IMLib (io.rong.imlib.RongIMClient): the connection to the IM server, held in memory; a non-empty token connects.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;

import java.util.Collection;

public class RongIMClient {

    private static RongIMClient sInstance = new RongIMClient();

    private ConnectionStatusListener.ConnectionStatus mStatus = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String mCurrentUserId;

    public static RongIMClient getInstance() {
        return sInstance;
    }

    /**
     * Starts a fresh client, as a new process does: not connected.
     */
    public static void init(Context context, String appKey) {
        sInstance = new RongIMClient();
    }

    /**
     * A token "userId:rest" connects as userId; a token without ':' is the user id itself. An empty
     * token is refused through onTokenIncorrect. The callback runs later on the main thread.
     */
    public static RongIMClient connect(String token, final ConnectCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(token)) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onTokenIncorrect();
                }
            });
            return sInstance;
        }
        int end = token.indexOf(':');
        final String userId = end < 0 ? token : token.substring(0, end);
        sInstance.mCurrentUserId = userId;
        sInstance.mStatus = ConnectionStatusListener.ConnectionStatus.CONNECTED;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(userId);
            }
        });
        return sInstance;
    }

    public void disconnect() {
        mStatus = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
        mCurrentUserId = null;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return mStatus;
    }

    public String getCurrentUserId() {
        return mCurrentUserId;
    }

    /**
     * No other party types here, so the listener is never called.
     */
    public static void setTypingStatusListener(TypingStatusListener listener) {
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public enum ErrorCode {
        UNKNOWN(-1);

        private final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }
}

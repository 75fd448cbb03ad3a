/*
 * Wraps the RongIM SDK for the app's chat screens: it connects with a token cached under
 * "USER_RongToken", fetching one from the backend when the cache is empty, and accepts the
 * connection only when the SDK's user id equals the cached "userId". A successful connect loads
 * the current user's profile and then starts a sync chain. That chain fetches customer-service
 * accounts and the server's chat list, purges customer-service chats, and pulls remote history for
 * chats missing locally. The start* methods read the isconnect flag set by the connect callback to
 * decide whether to open a chat screen. Other methods send messages, set do-not-disturb, and
 * rebuild MessageContent objects from a type tag and a payload.
 */
package com.renrolix.formaldehyde.ui.conversation;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.CustomerServiceBean;
import com.renrolix.formaldehyde.model.bean.GetCustomerServicesResponse;
import com.renrolix.formaldehyde.model.bean.RongyunResponse;
import com.renrolix.formaldehyde.model.bean.UserBean;
import com.renrolix.formaldehyde.model.response.UserResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.utils.EmptyUtils;
import com.renrolix.formaldehyde.utils.FileUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.StorageUtil;
import com.renrolix.formaldehyde.utils.StringUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import io.rong.imkit.DynamicMessage;
import io.rong.imkit.Emoji2Message;
import io.rong.imkit.GoodsMessage;
import io.rong.imkit.NLCardMessage;
import io.rong.imkit.RedPacket2Message;
import io.rong.imkit.RedPacketMessage;
import io.rong.imkit.RongIM;
import io.rong.imkit.StrollCircleMessage;
import io.rong.imkit.TrajectoryMapMessage;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.manager.SendImageManager;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.TypingMessage.TypingStatusMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandMessage;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.DiscussionNotificationMessage;
import io.rong.message.FileMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.HandshakeMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.ProfileNotificationMessage;
import io.rong.message.PublicServiceCommandMessage;
import io.rong.message.PublicServiceMultiRichContentMessage;
import io.rong.message.PublicServiceRichContentMessage;
import io.rong.message.ReadReceiptMessage;
import io.rong.message.ReadReceiptRequestMessage;
import io.rong.message.ReadReceiptResponseMessage;
import io.rong.message.RecallCommandMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.SuspendMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.simple.eventbus.EventBus;

/**
 * Process-wide singleton reached through getInstance; the connection flag and the cache keys it
 * reads and writes are shared by every caller.
 */
public class RongIMManager {
    //连接成功
    private boolean isconnect;

    /**
     * Static atomic counter that feeds the suffix of cached voice and image file names;
     * incrementAndGet hands out 1, 2, 3… across threads without two callers drawing the same
     * value.
     */
    private static final AtomicLong fileSeq = new AtomicLong();

    /**
     * Result callback for connect; onError covers an empty token response, a failed token request,
     * a rejected token, an SDK connect error and a user-id mismatch.
     */
    public interface RongIMManagerListener {
        /**
         * Receives the id the SDK reported on connect, which by then equals the cached "userId".
         */
        void onSuccess(String userid);

        void onError();
    }

    /**
     * The holder class is initialised by the JVM on the first call, so the instance is created
     * lazily and only once.
     */
    public static RongIMManager getInstance() {
        return RongIMManagerHolder.manager;
    }

    /**
     * Two paths: with no cached token it asks the backend for one, caches it and connects; with a
     * cached token it connects only if the SDK is not already CONNECTED. If it is, nothing runs
     * and the listener is not called at all.
     */
    public void connect(final RongIMManagerListener listener) {
        String Token = CheckMouse.getACache().getAsString("USER_RongToken");
        if (TextUtils.isEmpty(Token)) {
            //向业务的服务器的申请token,并把USER_RongToken插入到本地数据库中
            StringRequest.getInstance().getImToken().subscribe(new HttpSubscriber<UserResponse>() {
                @Override
                public void onNext(UserResponse userResponse) {
                    // A null at any level, or an empty token, counts as failure so connect2 is
                    // never started with an empty token.
                    if (userResponse == null || userResponse.get_token_response == null || TextUtils.isEmpty(userResponse.get_token_response.token)) {
                        listener.onError();
                        return;
                    }
                    // Stored before connect2 because connect2 reads the token back from the cache
                    // instead of taking it as an argument.
                    CheckMouse.getACache().put("USER_RongToken", userResponse.get_token_response.token);
                    connect2(listener);
                }

                @Override
                public void onError(Throwable e) {
                    // Lets HttpSubscriber do its own error handling first, then reports the
                    // failure to the caller.
                    super.onError(e);
                    listener.onError();
                }
            });
        } else {
            // Status is compared by equals on the SDK enum; any state other than CONNECTED,
            // including connecting, triggers a new connect.
            if (!RongIMClient.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
                connect2(listener);
            }
        }
    }

    private void connect2(final RongIMManagerListener listener) {
        String token = CheckMouse.getACache().getAsString("USER_RongToken");
        // The SDK answers on one of three callbacks; only onSuccess with a matching user id marks
        // the manager as connected.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                // A rejected token is reported but left in the cache, so the next connect reuses
                // it.
                listener.onError();
                LogUtils.e("onTokenIncorrect", "onTokenIncorrect");
            }

            @Override
            public void onSuccess(String s) {
                LogUtils.e("connect2：onSuccess", "onSuccess" + s);
                // The token must belong to the logged-in account: if the cache holds userId "12"
                // but the SDK reports "34", the branch below fails the connect.
                if (s.equals(CheckMouse.getACache().getAsString("userId"))) {
                    // The only place the flag is set; startConversationList, startPrivateChat and
                    // startGroupChat read it to decide whether to open a screen.
                    isconnect = true;
                    // Fetches the profile from the backend and pushes it into the SDK's user
                    // cache.
                    RongIMManager.getInstance().setCurrentUserInfo(s);
                    listener.onSuccess(s);
                    // Started only after a confirmed connection, because the history sync at the
                    // end of the chain calls into the connected client.
                    getRemoteHistoryMessages();
                } else {
                    listener.onError();
                    // Emptying the token forces the next connect to request a fresh one from the
                    // backend instead of reusing the mismatched one.
                    CheckMouse.getACache().put("USER_RongToken", "");
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                listener.onError();
                // SDK connect errors leave the cached token in place.
                LogUtils.e("onError", errorCode);
            }
        });
    }

    /*==============================我的消息列表================================*/
    public void startConversationList(Activity context) {
        // When not connected it shows a toast, clears the token so connect fetches a new one, and
        // starts a connect without opening the list; the user has to tap again once connected.
        if (!isconnect) {
            ToastUtils.toastSingle("连接服务器失败,请稍后重试");
            CheckMouse.getACache().put("USER_RongToken", "");
            connect(new RongIMManagerListener() {
                @Override
                public void onSuccess(String userid) {
                }

                @Override
                public void onError() {
                }
            });
        } else {
            // Even when connected, connect is called again; with a cached token and CONNECTED
            // status it does nothing.
            connect(new RongIMManagerListener() {
                @Override
                public void onSuccess(String userid) {
                }

                @Override
                public void onError() {
                }
            });
            // Navigation does not wait for the connect above; it relies on the earlier successful
            // connection.
            JumperUtils.JumpTo(context, ConversationListActivity.class);
        }
    }

    public void startPrivateChat(Context context, String userid, String name, String avatar) {
        // Blank values are normalised to "" so Uri.parse in getUserInfo receives a non-null
        // string.
        name = TextUtils.isEmpty(name) ? "" : name;
        avatar = TextUtils.isEmpty(avatar) ? "" : avatar;
        // Same gate as startConversationList: not connected means toast, token cleared, reconnect
        // attempt, and no chat opened.
        if (!isconnect) {
            ToastUtils.toastSingle("连接服务器失败,请稍后重试");
            CheckMouse.getACache().put("USER_RongToken", "");
            connect(new RongIMManagerListener() {
                @Override
                public void onSuccess(String userid) {
                }

                @Override
                public void onError() {
                }
            });
        } else {
            connect(new RongIMManagerListener() {
                @Override
                public void onSuccess(String userid) {
                }

                @Override
                public void onError() {
                }
            });
            // Seeds the SDK's user cache before opening the chat so the title and avatar can show
            // without a lookup; getUserInfo yields null for an empty or non-positive id.
            RongUserInfoManager.getInstance().setUserInfo(getUserInfo(userid, name, avatar));
            RongIM.getInstance().startPrivateChat(context, userid, name);
        }
    }


    /**
     * Mirrors startPrivateChat but seeds group info; group ids are not required to be numeric.
     */
    public void startGroupChat(Context context, String groupid, String name, String avatar) {
        name = TextUtils.isEmpty(name) ? "" : name;
        avatar = TextUtils.isEmpty(avatar) ? "" : avatar;
        if (!isconnect) {
            ToastUtils.toastSingle("连接服务器失败,请稍后重试");
            CheckMouse.getACache().put("USER_RongToken", "");
            connect(new RongIMManagerListener() {
                @Override
                public void onSuccess(String userid) {
                }

                @Override
                public void onError() {
                }
            });
        } else {
            connect(new RongIMManagerListener() {
                @Override
                public void onSuccess(String userid) {
                }

                @Override
                public void onError() {
                }
            });
            // getGroupInfo returns null only for an empty group id.
            RongUserInfoManager.getInstance().setGroupInfo(getGroupInfo(groupid, name, avatar));
            RongIM.getInstance().startGroupChat(context, groupid, name);
        }
    }

    /*
     * @param list    图片地址
     * @param type 私聊 PRIVATE  群聊 GROUP
     */
    public void setImageMessage(String targetId, List<Uri> list,
                                ConversationType type) {
        // Hands the whole list to the SDK's image sender in one call; no send callback is exposed
        // to the caller here.
        SendImageManager.getInstance().sendImages(type, targetId, list, true);
    }

    /*
     * @param conversationType 私聊 PRIVATE  群聊 GROUP
     * @param callBackListener 发送回调
     */
    public void setTextMessage(String targetId, String message, String pushContent, ConversationType conversationType, IRongCallback.ISendMessageCallback callBackListener) {
        // The text itself is passed as sendMessage's pushContent and the caller's pushContent as
        // its pushData. Exceptions thrown while building or sending are printed only, and
        // callBackListener is not told of them.
        try {
            TextMessage textMessage = TextMessage.obtain(message);
            sendMessage(targetId, textMessage, conversationType, message, pushContent, callBackListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //设置用户信息
    public void setCurrentUserInfo(String userId) {
        // Only numeric, non-negative ids reach the request: "" returns at once, "-3" returns at
        // the check below, "abc" returns after printing the parse error, and "0" passes.
        if (TextUtils.isEmpty(userId))
            return;
        try {
            if (Integer.parseInt(userId) < 0)
                return;
        } catch (NumberFormatException e) {
            e.printStackTrace();

            return;
        }
        // Parsed a second time because the first parse sat inside the try; it cannot throw here
        // since the same string already parsed.
        ObjectRequest.getInstance().getUserInfo(Integer.parseInt(userId)).subscribe(new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse userResponse) {
                // Only the response wrapper is checked; the profile is built from user_id, a
                // nickname derived from mobile and real_name, and avatar.
                if (userResponse.get_user_response != null) {
                    UserBean userBean = userResponse.get_user_response.user;
                    UserInfo userInfo = getUserInfo(userBean.user_id, StringUtils.getNickName(userBean.mobile, userBean.real_name), userBean.avatar);
                    // Updates the SDK's cached profile, then posts the same UserInfo on the
                    // EventBus tag "UserinfoMessage" so subscribed screens can refresh.
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                    EventBus.getDefault().post(userInfo, "UserinfoMessage");
                }
            }
        });
    }


    //构建用户信息
    public UserInfo getUserInfo(String userid, String name, String avatar) {
        // Returns null for an empty id or one not greater than zero, e.g. "0" gives null and "15"
        // gives a UserInfo. A non-numeric id such as "abc" makes parseInt throw
        // NumberFormatException, which is not caught here.
        UserInfo userInfo = null;
        if (TextUtils.isEmpty(userid) || !(Integer.parseInt(userid) > 0)) {
            return userInfo;
        }
        name = TextUtils.isEmpty(name) ? "" : name;
        avatar = TextUtils.isEmpty(avatar) ? "" : avatar;
        // The avatar is parsed even when "", giving an empty Uri rather than null.
        userInfo = new UserInfo(userid, name, Uri.parse(avatar));
        return userInfo;
    }

    //构建群组信息
    public Group getGroupInfo(String groupid, String groupName, String logo) {
        // Unlike getUserInfo there is no numeric check; any non-empty id is accepted.
        if (TextUtils.isEmpty(groupid)) {
            return null;
        }
        groupName = TextUtils.isEmpty(groupName) ? "" : groupName;
        logo = TextUtils.isEmpty(logo) ? "" : logo;
        return new Group(groupid, groupName, Uri.parse(logo));
    }

    /**
     * Delegates to the SDK; the cached token and the isconnect flag are left as they are.
     */
    public void disconnect() {
        RongIM.getInstance().disconnect();
    }

    /*
     * @param conversationType 私聊 PRIVATE  群聊 GROUP
     * @param callBackListener 发送回调
     */
    public void sendMessage(String targetId, MessageContent messageContent, ConversationType conversationType, String pushContent, String pushData, IRongCallback.ISendMessageCallback callBackListener) {
        // targetId is a private user id or a group id, depending on conversationType.
        Message message = Message.obtain(targetId, conversationType, messageContent);
        // pushContent and pushData are passed to the SDK unchanged; results and failures arrive
        // only through callBackListener.
        RongIM.getInstance().sendMessage(message, pushContent, pushData, callBackListener);
    }

    /**
     * Fire-and-forget send with no push texts; the cast selects the overload that takes an
     * ISendMessageCallback.
     */
    public void sendForMessage(String targetId, MessageContent messageContent, ConversationType conversationType) {
        Message message = Message.obtain(targetId, conversationType, messageContent);
        RongIM.getInstance().sendMessage(message, null, null, ((IRongCallback.ISendMessageCallback) null));
    }

    //分享商品
    public void shareGoodsMessage(String targetId, String message, String pushContent, ConversationType conversationType, IRongCallback.ISendMessageCallback callBackListener) {
        // The card is built from the message string, and pushContent is used for both the push
        // content and the push data.
        GoodsMessage cardMessage = GoodsMessage.obtain(message);
        sendMessage(targetId, cardMessage, conversationType, pushContent, pushContent, callBackListener);
    }

    //设置免打扰
    public void setConversationNotificationStatus(String targetid, Conversation.ConversationNotificationStatus ConversationNotificationStatus) {
        // The public form fixes the type to GROUP, so private conversations cannot be muted
        // through it.
        setConversationNotificationStatus(Conversation.ConversationType.GROUP, targetid, ConversationNotificationStatus);
    }


    /**
     * Also GROUP-only; the status is delivered asynchronously to the supplied callback.
     */
    public void isConversationNotificationStatus(String targetid, RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        isConversationNotificationStatus(Conversation.ConversationType.GROUP, targetid, callback);
    }

    private void isConversationNotificationStatus(Conversation.ConversationType conversationType, final String targetid, RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIM.getInstance().getConversationNotificationStatus(conversationType, targetid, callback);
    }

    /*
     * 设置免打扰群组或者单人成员
     * @param conversationType 私聊 PRIVATE  群聊 GROUP
     * @param targetid     聊天对象
     * @param status  状态：DO_NOT_DISTURB  1勾选免打扰 NOTIFY   没有勾选免打扰
     */
    private void setConversationNotificationStatus(Conversation.ConversationType conversationType, final String targetid, Conversation.ConversationNotificationStatus status) {
        // Passed a null callback, so the caller gets no confirmation of whether the status change
        // succeeded.
        RongIM.getInstance().setConversationNotificationStatus(conversationType, targetid, status, null);
    }

    /*===========================IM开始进行链接的时候进行调用================================*/
    //===========================获取客服列表===============//
    //===========================获取融云聊天列表===============//
    public void getRemoteHistoryMessages() {
        // The chain runs in a fixed order: customer-service accounts, then the server chat list,
        // then the local conversation list, then per-chat history. The ids cached in the first
        // step drive the filtering in the later ones. If the first request fails the chain stops
        // and no chat list is fetched.
        StringRequest.getInstance().getCustomerServices()
                .subscribe(new HttpSubscriber<GetCustomerServicesResponse>() {
                    @Override
                    public void onNext(GetCustomerServicesResponse getCustomerServicesResponse) {
                        // A missing or empty customer-service list skips the cache update, so ids
                        // stored by an earlier run stay in effect.
                        if (getCustomerServicesResponse != null
                                && getCustomerServicesResponse.get_customer_services_response != null
                                && getCustomerServicesResponse.get_customer_services_response.customer_services != null
                                && getCustomerServicesResponse.get_customer_services_response.customer_services.customer_service != null
                                && getCustomerServicesResponse.get_customer_services_response.customer_services.customer_service.size() > 0) {
                            // Subscribers on the "CustomerService" tag receive the raw list before
                            // any filtering happens.
                            EventBus.getDefault().post(getCustomerServicesResponse.get_customer_services_response.customer_services.customer_service, "CustomerService");
                            String customerServiceUserId = "";
                            for (CustomerServiceBean customerServiceBean : getCustomerServicesResponse.get_customer_services_response.customer_services.customer_service) {
                                // Builds a comma-terminated string such as "12,34,";
                                // String.split(",") drops the trailing empty piece, giving ["12",
                                // "34"].
                                customerServiceUserId += customerServiceBean.user_id + ",";
                            }
                            CheckMouse.getACache().remove("customerServiceUserId");
                            CheckMouse.getACache().put("customerServiceUserId", customerServiceUserId);
                        }
                        // Nested in onNext so it runs whether or not customer services were found,
                        // and after the id cache has been refreshed.
                        StringRequest.getInstance().rongcloudchatlist()
                                .subscribe(new HttpSubscriber<RongyunResponse>() {
                                    @Override
                                    public void onNext(RongyunResponse rongyunResponse) {
                                        // Checks every level below the response before using
                                        // user_chat; an empty list goes to the else branch.
                                        if (rongyunResponse.get_user_chat_list_response != null && rongyunResponse.get_user_chat_list_response.user_chats != null && rongyunResponse.get_user_chat_list_response.user_chats.user_chat != null && rongyunResponse.get_user_chat_list_response.user_chats.user_chat.size() > 0) {
                                            List<RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean> user_chat = rongyunResponse.get_user_chat_list_response.user_chats.user_chat;
                                            String customerServiceUserId = CheckMouse.getACache()
                                                    .getAsString("customerServiceUserId");
                                            if (!TextUtils.isEmpty(customerServiceUserId)) {
                                                // For each customer-service id, matching server
                                                // chats are removed through the iterator, which
                                                // avoids ConcurrentModificationException. The same
                                                // target is also deleted from the SDK's local
                                                // PRIVATE conversations.
                                                for (String id : customerServiceUserId.split(",")) {
                                                    Iterator<RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean> iterator = user_chat.iterator();
                                                    while (iterator.hasNext()) {
                                                        RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean userChatBean = iterator.next();
                                                        if (userChatBean.target_id.equals(id)) {
                                                            iterator.remove();
                                                            RongIM.getInstance()
                                                                    .removeConversation(Conversation.ConversationType.PRIVATE, userChatBean.target_id);
                                                        }
                                                    }
                                                }
                                            }
                                            LogUtils.e("user_chat", user_chat.size() + "");
                                            // Local conversations are loaded so only chats missing
                                            // on this device get their history pulled.
                                            RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                                                @Override
                                                public void onSuccess(List<Conversation> conversations) {
                                                    if (conversations != null && conversations.size() > 0) {
                                                        // 删掉本地的，过滤一下
                                                        List<RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean> userChat = new ArrayList();
                                                        // A server chat counts as present only if a local
                                                        // conversation has the same target id and the
                                                        // matching type: "PERSON" with PRIVATE or "GROUP"
                                                        // with GROUP. For example, server chat {"7", GROUP}
                                                        // against a local PRIVATE "7" is not a match, so its
                                                        // history is fetched.
                                                        for (int i1 = 0; i1 < user_chat.size(); i1++) {
                                                            boolean isExist = false;
                                                            RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean chatBean =
                                                                    user_chat.get(i1);

                                                            // The label lets a removed customer-service
                                                            // conversation skip the id comparison and move
                                                            // straight to the next local conversation.
                                                            conversationLoop:
                                                            for (int i = 0; i < conversations.size(); i++) {
                                                                Conversation conversation = conversations.get(i);
                                                                // 删掉客服聊天会话
                                                                String customerServiceUserId = CheckMouse.getACache()
                                                                        .getAsString("customerServiceUserId");
                                                                if (!TextUtils.isEmpty(customerServiceUserId)) {
                                                                    for (String id : customerServiceUserId.split(",")) {
                                                                        if (conversation.getTargetId().equals(id)) {
                                                                            // remove(Object) drops the element at index i, so
                                                                            // i-- keeps the loop on the element that shifted
                                                                            // into that slot.
                                                                            conversations.remove(conversation);
                                                                            RongIM.getInstance()
                                                                                    .removeConversation(Conversation.ConversationType.PRIVATE,
                                                                                            conversation.getTargetId());
                                                                            i--;
                                                                            continue conversationLoop;
                                                                        }
                                                                    }
                                                                }
                                                                // Only after the customer-service purge is the local
                                                                // conversation compared with the current server
                                                                // chat.
                                                                if (conversation.getTargetId().equals(chatBean.target_id)) {
                                                                    if ("PERSON".equals(chatBean.channel_type) && conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
                                                                        LogUtils.e("chatBean2", "target_id:" + chatBean.target_id + ", type:" + chatBean.channel_type);
                                                                        isExist = true;
                                                                        break;
                                                                    } else if ("GROUP".equals(chatBean.channel_type) && conversation.getConversationType() == Conversation.ConversationType.GROUP) {
                                                                        LogUtils.e("chatBean2", "target_id:" + chatBean.target_id + ", type:" + chatBean.channel_type);
                                                                        isExist = true;
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                            // Chats with no matching local conversation are
                                                            // collected for a history pull.
                                                            if (!isExist) {
                                                                userChat.add(chatBean);
                                                            }
                                                        }
                                                        // Nothing is fetched when every server chat already
                                                        // exists locally.
                                                        if (userChat != null && userChat.size() > 0) {
                                                            getRemoteHistoryMessages(userChat);
                                                        }
                                                    } else
                                                        getRemoteHistoryMessages(user_chat);
                                                }

                                                @Override
                                                public void onError(RongIMClient.ErrorCode errorCode) {
                                                    // If the local list cannot be read, history is
                                                    // pulled for every remaining server chat.
                                                    getRemoteHistoryMessages(user_chat);
                                                }
                                            });
                                        } else {
                                            // With no server chats, the local list is still loaded
                                            // so customer-service conversations are removed from
                                            // it.
                                            LogUtils.e("kds", "接口没有数据返回");
                                            RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                                                @Override
                                                public void onSuccess(List<Conversation> conversations) {
                                                    if (conversations != null && conversations.size() > 0) {
                                                        for (int i = 0; i < conversations.size(); i++) {
                                                            Conversation conversation = conversations.get(i);
                                                            // 删掉客服聊天会话
                                                            String customerServiceUserId = CheckMouse.getACache()
                                                                    .getAsString("customerServiceUserId");
                                                            if (!TextUtils.isEmpty(customerServiceUserId)) {
                                                                for (String id : customerServiceUserId.split(",")) {
                                                                    if (conversation.getTargetId().equals(id)) {
                                                                        // i-- keeps the index on the shifted element, and
                                                                        // break leaves the id loop because the conversation
                                                                        // is already gone.
                                                                        conversations.remove(conversation);
                                                                        RongIM.getInstance()
                                                                                .removeConversation(Conversation.ConversationType.PRIVATE,
                                                                                        conversation.getTargetId());
                                                                        i--;
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError(RongIMClient.ErrorCode errorCode) {

                                                }
                                            });
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only HttpSubscriber's default handling runs; the chat list request is
                        // not attempted.
                        super.onError(e);
                    }
                });
    }


    /**
     * Issues one independent history request per chat; the requests are not awaited or ordered,
     * and their results are only logged here.
     */
    public void getRemoteHistoryMessages(List<RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean> userChat) {
        if (userChat != null && userChat.size() > 0)
            for (int i = 0; i < userChat.size(); i++) {
                RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean userChatBean = userChat.get(i);
                LogUtils.e("getRemoteHistoryMessages", "target_id:" + userChatBean.target_id + ", type:" + userChatBean.channel_type);
                // Any channel_type other than "GROUP", including "PERSON", is treated as a private
                // chat.
                Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                if ("GROUP".equals(userChatBean.channel_type)) {
                    conversationType = Conversation.ConversationType.GROUP;
                }
                // The 0 and 20 are the SDK's time and count arguments, so each chat asks for at
                // most 20 messages.
                RongIM.getInstance().getRemoteHistoryMessages(
                        conversationType,
                        userChatBean.target_id,
                        0,
                        20,
                        new RongIMClient.ResultCallback<List<Message>>() {
                            @Override
                            public void onSuccess(List<Message> messages) {
                                LogUtils.e("onSuccess", "target_id:" + userChatBean.target_id + ", type:" + userChatBean.channel_type + ", messages:" + (messages == null ? "null" : messages.size()));
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                LogUtils.e("onError", "target_id:" + userChatBean.target_id + ", type:" + userChatBean.channel_type + ", errorCode:" + errorCode.getValue());
                            }
                        }
                );
            }

    }

    /**
     * Maps a type tag to a decoder: each branch compares type with the MessageTag value of one
     * message class and rebuilds that class from content's bytes. Branches are tried in order,
     * first match wins, and an unknown tag returns null.
     */
    public MessageContent getMessageContent(String content, String type, String extra) {
        MessageContent messageContent = null;
        // The annotation is read by reflection on each call, one lookup per branch tried, until a
        // tag matches.
        if (TextMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            // getBytes uses the platform default charset, and a null content throws
            // NullPointerException.
            TextMessage msg = new TextMessage(content.getBytes());
            msg.setExtra(extra);
            messageContent = msg;
        } else if (VoiceMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            VoiceMessage msg = new VoiceMessage(content.getBytes());
            // A local file is written only when the decoded payload carries no URI but base64
            // audio data.
            if (EmptyUtils.isEmpty(msg.getUri())) {
                // The file is named by the current millisecond and a running count, so each
                // decode gets its own name. An existing file is deleted and recreated.
                File file = new File(StorageUtil.getCacheDir(), "voice_" + System.currentTimeMillis() + "_" + fileSeq.incrementAndGet());
                // A failure to create the file is only printed; the decode below then reports
                // whether it could write the data.
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If the base64 data cannot be written to the file, the whole method returns null
                // rather than a voice message without audio.
                boolean isSuccess = FileUtils.decoderBase64File(msg.getBase64(), file.getAbsolutePath());
                if (!isSuccess)
                    return null;
                msg.setUri(Uri.fromFile(file));
            }
            msg.setExtra(extra);
            messageContent = msg;
        } else if (ImageMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            // Unlike the voice branch, extra is set before the thumbnail is restored.
            ImageMessage msg = new ImageMessage(content.getBytes());
            msg.setExtra(extra);
            if (EmptyUtils.isEmpty(msg.getThumUri())) {
                // Same naming scheme as voice files but with the "img_" prefix.
                File file = new File(StorageUtil.getCacheDir(), "img_" + System.currentTimeMillis() + "_" + fileSeq.incrementAndGet());
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                boolean isSuccess = FileUtils.decoderBase64File(msg.getBase64(), file.getAbsolutePath());
                if (!isSuccess)
                    return null;
                // Only the thumbnail URI is filled in from the base64 data; the full-size image
                // URI is left as decoded.
                msg.setThumUri(Uri.fromFile(file));
            }
            messageContent = msg;
        } else if (LocationMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            LocationMessage msg = new LocationMessage(content.getBytes());
            msg.setExtra(extra);
            messageContent = msg;
        } else if (CommandNotificationMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            // Types built without setExtra, like this one, ignore the extra argument.
            CommandNotificationMessage msg = new CommandNotificationMessage(content.getBytes());
            messageContent = msg;
        } else if (ContactNotificationMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            ContactNotificationMessage msg = new ContactNotificationMessage(content.getBytes());
            msg.setExtra(extra);
            messageContent = msg;
        } else if (RichContentMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            RichContentMessage msg = new RichContentMessage(content.getBytes());
            msg.setExtra(extra);
            messageContent = msg;
        } else if (PublicServiceMultiRichContentMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            PublicServiceMultiRichContentMessage msg = new PublicServiceMultiRichContentMessage(content.getBytes());
            messageContent = msg;
        } else if (PublicServiceRichContentMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            PublicServiceRichContentMessage msg = new PublicServiceRichContentMessage(content.getBytes());
            messageContent = msg;
        } else if (PublicServiceCommandMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            PublicServiceCommandMessage msg = new PublicServiceCommandMessage(content.getBytes());
            messageContent = msg;
        } else if (ProfileNotificationMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            ProfileNotificationMessage msg = new ProfileNotificationMessage(content.getBytes());
            messageContent = msg;
        } else if (HandshakeMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            HandshakeMessage msg = new HandshakeMessage(content.getBytes());
            messageContent = msg;
        } else if (InformationNotificationMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            InformationNotificationMessage msg = new InformationNotificationMessage(content.getBytes());
            msg.setExtra(extra);
            messageContent = msg;
        } else if (DiscussionNotificationMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            DiscussionNotificationMessage msg = new DiscussionNotificationMessage(content.getBytes());
            messageContent = msg;
        } else if (SuspendMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            SuspendMessage msg = new SuspendMessage(content.getBytes());
            messageContent = msg;
        } else if (ReadReceiptMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            ReadReceiptMessage msg = new ReadReceiptMessage(content.getBytes());
            messageContent = msg;
        } else if (CommandMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            CommandMessage msg = new CommandMessage(content.getBytes());
            messageContent = msg;
        } else if (TypingStatusMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            TypingStatusMessage msg = new TypingStatusMessage(content.getBytes());
            messageContent = msg;
        } else if (RecallCommandMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            RecallCommandMessage msg = new RecallCommandMessage(content.getBytes());
            msg.setExtra(extra);
            messageContent = msg;
        } else if (RecallNotificationMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            RecallNotificationMessage msg = new RecallNotificationMessage(content.getBytes());
            messageContent = msg;
        } else if (ReadReceiptRequestMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            ReadReceiptRequestMessage msg = new ReadReceiptRequestMessage(content.getBytes());
            messageContent = msg;
        } else if (ReadReceiptResponseMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            ReadReceiptResponseMessage msg = new ReadReceiptResponseMessage(content.getBytes());
            messageContent = msg;
        } else if (Emoji2Message.class.getAnnotation(MessageTag.class).value().equals(type)) {
            Emoji2Message msg = new Emoji2Message(content.getBytes());
            msg.setExtra(extra);
            messageContent = msg;
        } else if (GroupNotificationMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            GroupNotificationMessage msg = new GroupNotificationMessage(content.getBytes());
            msg.setExtra(extra);
            messageContent = msg;
        } else if (FileMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            FileMessage msg = new FileMessage(content.getBytes());
            msg.setExtra(extra);
            messageContent = msg;
        } else if (NLCardMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            NLCardMessage msg = new NLCardMessage(content.getBytes());
            msg.setExtra(extra);
            messageContent = msg;
        } else if (GoodsMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            GoodsMessage msg = new GoodsMessage(content.getBytes());
            msg.setExtra(extra);
            messageContent = msg;
        } else if (TrajectoryMapMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            TrajectoryMapMessage msg = new TrajectoryMapMessage(content.getBytes());
            msg.setExtra(extra);
            messageContent = msg;
        } else if (RedPacketMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            RedPacketMessage msg = new RedPacketMessage(content.getBytes());
            msg.setExtra(extra);
            messageContent = msg;
        } else if (RedPacket2Message.class.getAnnotation(MessageTag.class).value().equals(type)) {
            RedPacket2Message msg = new RedPacket2Message(content.getBytes());
            msg.setExtra(extra);
            messageContent = msg;
        } else if (StrollCircleMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            StrollCircleMessage msg = new StrollCircleMessage(content.getBytes());
            msg.setExtra(extra);
            messageContent = msg;
        } else if (DynamicMessage.class.getAnnotation(MessageTag.class).value().equals(type)) {
            DynamicMessage msg = new DynamicMessage(content.getBytes());
            msg.setExtra(extra);
            messageContent = msg;
        }
        // Null here means no tag matched, or a voice or image payload whose base64 data could not
        // be written.
        return messageContent;
    }

    /**
     * Inverse of the "PERSON"/"GROUP" strings used in the sync code: PRIVATE gives "PERSON" and
     * every other type gives "GROUP".
     */
    public String getConversationType(Conversation.ConversationType conversationType) {
        return conversationType == Conversation.ConversationType.PRIVATE ? "PERSON" : "GROUP";

    }




    /**
     * AndroidEmoji.ensure modifies the builder in place, replacing emoji characters with emoji
     * spans before it is returned for display.
     */
    public SpannableStringBuilder getTextMessageContent(String textMessageContent) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textMessageContent);
        AndroidEmoji.ensure(spannableStringBuilder);
        return spannableStringBuilder;
    }


    /**
     * Holder idiom: RongIMManager is constructed when this nested class is first touched by
     * getInstance.
     */
    private static class RongIMManagerHolder {
        static RongIMManager manager = new RongIMManager();
    }
}

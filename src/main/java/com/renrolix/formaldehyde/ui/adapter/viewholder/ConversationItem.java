/*
 * Shows one IM conversation as a row whose text is the peer's cached display name, and opens a
 * private chat with that peer when the name is tapped. getLayoutResId gives the row layout, and
 * handleData fills it each time the list binds a conversation.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.conversation.RongIMManager;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * 我的消息里客服之下的一行：IM 的一个会话。点开与对方私聊。
 */
public class ConversationItem extends SimpleItem1<Conversation> {

    private Activity mActivity;

    @BindView(R.id.tv_conversation_name)
    TextView tvConversationName;


    public ConversationItem(Activity activity) {
        this.mActivity = activity;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.conversationlist_item;
    }

    @Override
    public void handleData(final Conversation conversation, int i) {
        // The name and avatar are those startPrivateChat registered; a peer without them shows its id.
        final UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
        // The lookup result is read once per bind and captured by the click listener below, so a
        // tap uses the info as it was at bind time.
        tvConversationName.setText(userInfo == null ? conversation.getTargetId() : userInfo.getName());

        // The listener is replaced on every bind, so a recycled row opens the conversation it now
        // shows.
        tvConversationName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIMManager.getInstance().startPrivateChat(mActivity, conversation.getTargetId(),
                        userInfo == null ? null : userInfo.getName(),
                        userInfo == null ? null : userInfo.getPortraitUri().toString());
            }
        });
    }
}

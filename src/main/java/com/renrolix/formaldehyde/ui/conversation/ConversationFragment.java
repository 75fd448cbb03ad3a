/*
 * Shows one IM conversation as a ListView of messages with a text box and a send button. initViews
 * reads the target id and conversation type from the host activity's data URI and wires the list
 * to MessageListAdapter. It also registers a RongIM message listener that appends sent messages of
 * this conversation and removes deleted ones; onDestroyView replaces that listener with null.
 * sendText trims the typed text and sends it through RongIMManager, and MessageListAdapter draws
 * each message as a goods card, an image or text.
 */
package com.renrolix.formaldehyde.ui.conversation;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.BaseFragment;
import com.renrolix.formaldehyde.utils.ToastUtils;

import io.rong.imkit.GoodsItemProvider;
import io.rong.imkit.GoodsMessage;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 会话内容：消息列表和文字输入栏。会话取自宿主 Activity 的 data URI（targetId 参数，末段为会话类型）。
 * 历史由宿主填入 mListAdapter，新发、删除、撤回的消息由 RongIM 告知；点击、长按消息交给 RongIM 的
 * ConversationBehaviorListener。
 */
public class ConversationFragment extends BaseFragment {

    /**
     * Not private, unlike the views. add and remove only change the list, so every caller follows
     * them with notifyDataSetChanged, as the listener below does.
     */
    MessageListAdapter mListAdapter = new MessageListAdapter();

    private ListView lvMessage;
    private EditText etMessage;
    private String targetId;
    private Conversation.ConversationType mConversationType;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_conversation;
    }

    @Override
    protected void initViews() {
        Uri uri = getActivity().getIntent().getData();
        targetId = uri.getQueryParameter("targetId");
        // Uppercasing with Locale.US keeps the conversion independent of the device language. A
        // last segment "private" becomes PRIVATE; a segment matching no enum constant makes
        // valueOf throw.
        mConversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));

        lvMessage = (ListView) rootView.findViewById(R.id.lv_message);
        etMessage = (EditText) rootView.findViewById(R.id.et_message);
        lvMessage.setAdapter(mListAdapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map one to one onto mListAdapter entries, because no header views are
                // added to lvMessage in this class.
                RongIM.getConversationBehaviorListener().onMessageClick(getActivity(), view, mListAdapter.getItem(position));
            }
        });
        lvMessage.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return RongIM.getConversationBehaviorListener().onMessageLongClick(getActivity(), view, mListAdapter.getItem(position));
            }
        });
        rootView.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        // 本会话发出的消息（文字、商品卡片）接在列表末尾，删除、撤回的消息从列表去掉。
        RongIM.getInstance().setMessageListener(new RongIM.MessageListener() {
            @Override
            public void onMessageSent(Message message) {
                // A message is appended only when both its type and its target id match this
                // conversation; all others are ignored.
                if (message.getConversationType() == mConversationType && TextUtils.equals(message.getTargetId(), targetId)) {
                    // Inserting at getCount() appends the message, and setSelection on the new
                    // last index scrolls the list to it.
                    mListAdapter.add(UIMessage.obtain(message), mListAdapter.getCount());
                    mListAdapter.notifyDataSetChanged();
                    lvMessage.setSelection(mListAdapter.getCount() - 1);
                }
            }

            @Override
            public void onMessagesRemoved(int[] messageIds) {
                // Ids that match no message in the list remove nothing.
                mListAdapter.remove(messageIds);
                mListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Passes null in place of the listener set in initViews, whose callbacks touch lvMessage
        // and mListAdapter, before the fragment's views go away.
        RongIM.getInstance().setMessageListener(null);
        super.onDestroyView();
    }

    /**
     * 发送输入框里的文字。
     */
    private void sendText() {
        // Surrounding spaces are cut, so input made only of spaces sends nothing and leaves the
        // box unchanged.
        String text = etMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text))
            return;
        // The box is cleared before the send result is known. On failure only a toast appears, and
        // the text is not restored.
        etMessage.setText("");
        // These callbacks add nothing to the list; messages enter it only through the
        // onMessageSent listener set in initViews.
        RongIMManager.getInstance().setTextMessage(targetId, text, null, mConversationType, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                ToastUtils.toastShort("发送失败");
            }
        });
    }

    /**
     * 消息列表：自己发的靠右。商品卡片由 GoodsItemProvider 画，图片显示本地图，文字带表情，其他类型显示提示。
     */
    static class MessageListAdapter extends BaseAdapter {

        private final List<UIMessage> mMessages = new ArrayList<>();
        private final GoodsItemProvider mGoodsItemProvider = new GoodsItemProvider();

        public void add(UIMessage message, int position) {
            mMessages.add(position, message);
        }

        void remove(int[] messageIds) {
            for (int messageId : messageIds) {
                // Scanning from the end lets remove(i) run without shifting entries that are not
                // yet checked, so every message with the id is removed, duplicates included.
                for (int i = mMessages.size() - 1; i >= 0; i--) {
                    if (mMessages.get(i).getMessageId() == messageId) {
                        mMessages.remove(i);
                    }
                }
            }
        }

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public UIMessage getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so a row's id changes when messages are inserted or removed
            // before it.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_message, parent, false);
            }
            LinearLayout llMessage = (LinearLayout) convertView;
            TextView tvMessageText = (TextView) convertView.findViewById(R.id.tv_message_text);
            SimpleDraweeView sdvMessageImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_message_image);
            FrameLayout flMessageGoods = (FrameLayout) convertView.findViewById(R.id.fl_message_goods);

            UIMessage message = getItem(position);
            // A message counts as the user's own when its sender id equals the userId in the
            // cache; a missing cached id matches only a null sender.
            int gravity = TextUtils.equals(message.getSenderUserId(), CheckMouse.getACache().getAsString("userId"))
                    ? Gravity.END : Gravity.START;
            llMessage.setGravity(gravity);
            tvMessageText.setGravity(gravity);
            // All three content views are hidden first, because a recycled convertView may still
            // show another message type.
            tvMessageText.setVisibility(View.GONE);
            sdvMessageImage.setVisibility(View.GONE);
            flMessageGoods.setVisibility(View.GONE);

            MessageContent content = message.getContent();
            if (content instanceof GoodsMessage) {
                // The goods view is created once per row and then rebound, so a recycled row never
                // holds more than one goods child.
                if (flMessageGoods.getChildCount() == 0) {
                    flMessageGoods.addView(mGoodsItemProvider.newView(parent.getContext(), flMessageGoods));
                }
                mGoodsItemProvider.bindView(flMessageGoods.getChildAt(0), position, (GoodsMessage) content, message);
                flMessageGoods.setVisibility(View.VISIBLE);
            } else if (content instanceof ImageMessage) {
                sdvMessageImage.setImageURI(((ImageMessage) content).getThumUri());
                sdvMessageImage.setVisibility(View.VISIBLE);
            } else {
                // Text messages go through getTextMessageContent. Any type other than goods, image
                // or text shows the fixed notice.
                tvMessageText.setText(content instanceof TextMessage
                        ? RongIMManager.getInstance().getTextMessageContent(((TextMessage) content).getContent())
                        : "当前版本暂不支持查看此消息");
                tvMessageText.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }
}

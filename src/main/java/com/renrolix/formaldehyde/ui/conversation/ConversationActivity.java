/*
 * Runs a chat screen on RongIM. The conversation target, title and type come from the intent's
 * data URI, and a ConversationFragment shows the message list. Static RongIM listeners installed
 * in initData handle typing indicators, message taps and long presses. Remote history is fetched
 * and merged into the fragment's adapter, skipping ids already shown. When the shared static
 * CheckMouse.goodInfo is set, a goods bar shows its title, image, deposit and price, and its
 * button sends the item as a JSON card message. onDestroy clears goodInfo and both static
 * listeners.
 */
package com.renrolix.formaldehyde.ui.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.GoodInfo;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.mall.GoodDetailActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.StringUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import io.rong.imkit.CardUserInfo;
import io.rong.imkit.GoodsInfo;
import io.rong.imkit.GoodsMessage;
import io.rong.imkit.MsgInterface;
import io.rong.imkit.NLCardMessage;
import io.rong.imkit.PictureActivity;
import io.rong.imkit.RedPacket2Message;
import io.rong.imkit.RedPacketMessage;
import io.rong.imkit.RongIM;
import io.rong.imkit.StrollCircleMessage;
import io.rong.imkit.TrajectoryMapMessage;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CSPullLeaveMessage;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 会话界面
 */

public class ConversationActivity extends BaseActivity implements MsgInterface {


    @BindView(R.id.action_bar)
    ActionBar actionBar;

    /**
     * Parsed from the URI in initUI; PRIVATE triggers setCurrentUserInfo there, and GROUP makes
     * getUser store circle_id.
     */
    private Conversation.ConversationType mConversationType;
    /**
     * title is shown in the action bar at start, replaced by getUser when the matching user's name
     * arrives, and restored when typing stops.
     */
    private String targetId, title;

    /**
     * Holds the portrait URI string of user info received while in a GROUP conversation.
     */
    private String circle_id;

    /**
     * Found or created in initData; the history callback and filterMessage read its mListAdapter,
     * so both check it before use.
     */
    ConversationFragment conversationFragment;

    /**
     * Views of the goods bar; setShop fills them and onClick hides the container conGoodLl.
     */
    @BindView(R.id.con_good_sdv)
    SimpleDraweeView conGoodSdv;
    @BindView(R.id.con_good_name)
    TextView conGoodName;
    @BindView(R.id.con_good_price)
    TextView conGoodPrice;
    @BindView(R.id.con_good_bt)
    TextView conGoodBt;
    @BindView(R.id.con_good_yajin)
    TextView con_good_yajin;
    @BindView(R.id.con_good_close)
    ImageView conGoodClose;
    @BindView(R.id.con_good_ll)
    LinearLayout conGoodLl;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_conversation);
        actionBar.addLeftTextView(R.string.conve_title, R.drawable.back);
        // The screen expects a data URI carrying targetId and title as query parameters.
        targetId = getIntent().getData().getQueryParameter("targetId");
        title = getIntent().getData().getQueryParameter("title");
        // The last path segment is upper-cased with Locale.US to match the enum constant names, so
        // "private" becomes PRIVATE; a segment that names no constant makes valueOf throw
        // IllegalArgumentException.
        mConversationType = Conversation.ConversationType.valueOf(getIntent().getData()
                .getLastPathSegment().toUpperCase(Locale.US));

        actionBar.setLeftViewText(title);

        if (mConversationType == Conversation.ConversationType.PRIVATE) {
            RongIMManager.getInstance().setCurrentUserInfo(targetId);
        }
    }

    @Override
    protected void initData() {
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reuses a fragment already attached to R.id.conversation, as after recreation, so that a
        // second one is not added.
        conversationFragment = (ConversationFragment) fragmentManager.findFragmentById(R.id.conversation);
        if (conversationFragment == null) {
            conversationFragment = new ConversationFragment();
            // commitAllowingStateLoss lets the add go through even if the state was already saved,
            // at the cost of the transaction possibly being lost on restore.
            fragmentManager.beginTransaction().add(R.id.conversation, conversationFragment).commitAllowingStateLoss();
        }

        // The listener is static on RongIMClient and captures this activity, which is why
        // onDestroy sets it back to null.
        RongIMClient.setTypingStatusListener(new RongIMClient.TypingStatusListener() {
            @Override
            public void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet) {
                //当输入状态的targetID与当前会话一致时，才需要显示正在输入
                if (targetId.equals(ConversationActivity.this.targetId)) {
                    int count = typingStatusSet.size();
                    //count表示当前会话中正在输入的用户数量
                    if (count > 0) {
                        Iterator iterator = typingStatusSet.iterator();
                        // Only the first status in the set is examined, even when several users
                        // are typing.
                        TypingStatus status = (TypingStatus) iterator.next();
                        String objectName = status.getTypingContentType();

                        // Typing content types are compared with the MessageTag value declared on
                        // the text and voice message classes; any other type posts nothing,
                        // leaving the bar unchanged.
                        MessageTag textTag = TextMessage.class.getAnnotation(MessageTag.class);
                        MessageTag voiceTag = VoiceMessage.class.getAnnotation(MessageTag.class);
                        //匹配对方正在输入的是文本消息还是语音消息
                        if (objectName.equals(textTag.value())) {
                            // Posted under tag MessageTag, which showMsgInputStatus receives and
                            // shows in place of the title.
                            EventBus.getDefault().post("对方正在输入", "MessageTag");
                        } else if (objectName.equals(voiceTag.value())) {
                            EventBus.getDefault().post("对方正在讲话", "MessageTag");
                        }
                    } else {
                        // An empty set means typing stopped, so the conversation title is put
                        // back.
                        EventBus.getDefault().post(title, "MessageTag");
                    }
                }
            }
        });

        RongIM.getInstance();
        // The behaviour listener is static and references this activity, so onDestroy clears it.
        RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {
            /**
             * 当点击用户头像后执行。
             *
             * @param context          上下文。
             * @param conversationType 会话类型。
             * @param userInfo         被点击的用户的信息。
             * @return 如果用户自己处理了点击后的逻辑，则返回 true，否则返回 false，false 走融云默认处理方式。
             */
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                // Returning true with no action makes portrait taps do nothing instead of the
                // default handling.
                return true;
            }

            /**
             * 当长按用户头像后执行。
             *
             * @param context          上下文。
             * @param conversationType 会话类型。
             * @param userInfo         被点击的用户的信息。
             * @return 如果用户自己处理了点击后的逻辑，则返回 true， 否则返回 false，false 走融云默认处理方式。
             */
            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                return false;
            }

            /**
             * 当点击消息时执行。
             *
             * @param context 上下文。
             * @param view    触发点击的 View。
             * @param message 被点击的消息的实体信息。
             * @return 如果用户自己处理了点击后的逻辑，则返回 true，否则返回 false，false 走融云默认处理方式。
             */
            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                // handled starts true, so a tap rejected by isFastClick is consumed rather than
                // passed to the default handling.
                boolean handled = true;
                if (!ToastUtils.isFastClick()) {
                    if (message.getContent() instanceof ImageMessage) {
                        //查看大图（高清大图）
                        Intent intent = new Intent(ConversationActivity.this, PictureActivity.class);
                        intent.putExtra("message", message);
                        context.startActivity(intent);
                    }
                    else if (message.getContent() instanceof GoodsMessage) {
                        GoodsMessage cardMessage = (GoodsMessage) message.getContent();
                        // The message body is the JSON built by onClick for con_good_bt, read back
                        // into CardUserInfo to get the item id.
                        CardUserInfo userCard = new Gson().fromJson(cardMessage.getContent(), CardUserInfo.class);
                        Bundle bundle = new Bundle();
                        // If the JSON lacks goods info, nothing opens but the tap still counts as
                        // handled.
                        if (userCard != null && userCard.mGoodsInfo != null) {
                            bundle.putString("good_id", userCard.mGoodsInfo.itemId);
                            JumperUtils.JumpTo(ConversationActivity.this, GoodDetailActivity.class, bundle);
                        }
                    }
                    else
                        handled = false;
                }
                return handled;
            }

            /**
             * 当点击链接消息时执行。
             *
             * @param context 上下文。
             * @param link    被点击的链接。
             * @return 如果用户自己处理了点击后的逻辑，则返回 true，否则返回 false，false 走融云默认处理方式。
             */
            @Override
            public boolean onMessageLinkClick(Context context, String link) {
                // Consuming every link tap stops the default handling from opening links.
                return true;
            }

            /**
             * 当长按消息时执行。
             *
             * @param context 上下文。
             * @param view    触发点击的 View。
             * @param message 被长按的消息的实体信息。
             * @return 如果用户自己处理了长按后的逻辑，则返回 true，否则返回 false，false 走融云默认处理方式。
             */
            @Override
            public boolean onMessageLongClick(final Context context, final View view, final Message message) {

                LogUtils.e("onMessageLongClick", message.getContent().getClass().getSimpleName());

                // Only these content types get the custom menu; anything else returns false below
                // and falls back to the default long-press behaviour.
                if (message.getContent() instanceof TextMessage
                        || message.getContent() instanceof VoiceMessage
                        || message.getContent() instanceof ImageMessage
                        || message.getContent() instanceof LocationMessage
                        || message.getContent() instanceof FileMessage
                        || message.getContent() instanceof NLCardMessage
                        || message.getContent() instanceof GoodsMessage
                        || message.getContent() instanceof TrajectoryMapMessage
                        || message.getContent() instanceof StrollCircleMessage) {
                    String[] items;
                    //区分自己的和别人的消息
                    if (message.getSenderUserId().equals(CheckMouse.getACache().getAsString("userId"))
                            && System.currentTimeMillis() - message.getSentTime() <= 10 * 60 * 1000) {
                        // Option indexes matter: 0 copies, 1 deletes and 2 recalls, matching the
                        // which checks in the listener.
                        items = new String[]{"复制消息", "删除消息", "消息撤回"};
                    } else {
                        items = new String[]{"复制消息", "删除消息"};
                    }
                /*
                 * 自定义长按消息布局
				 */
                    OptionsPopupDialog popupDialog = OptionsPopupDialog.newInstance(context, items);
                    popupDialog.setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                        @Override
                        public void onOptionsItemClicked(int which) {
                            if (message.getContent() instanceof RedPacketMessage ||
                                    message.getContent() instanceof RedPacket2Message) {
                                RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
                                return;
                            }
                            // The time window is checked again on selection because the dialog can
                            // stay open past the 10 minutes.
                            if (System.currentTimeMillis() - message.getSentTime() <= 10 * 60 * 1000) {
                                if (which == 2) {
                                    RongIM.getInstance().recallMessage(message, "消息撤回");

                                }
                            }
                            // Copy only acts on text messages; for other types, option 0 does
                            // nothing.
                            if (which == 0) {
                                if (message.getContent() instanceof TextMessage) {
                                    ClipboardManager clipboard = (ClipboardManager) view.getContext()
                                            .getSystemService(Context.CLIPBOARD_SERVICE);
                                    TextMessage textMessage = (TextMessage) message.getContent();
                                    clipboard.setText(textMessage.getContent());
                                }
                            } else if (which == 1) {
                                RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
                            }
                        }
                    });
                    popupDialog.show();
                    // Returning true after showing the dialog stops RongIM from also running its
                    // own long-press menu.
                    return true;
                }
                return false;
            }
        });


        // Requests 20 remote messages for this conversation, with 0 as the time argument, after
        // the fragment has been added.
        RongIM.getInstance().getRemoteHistoryMessages(mConversationType, targetId, 0, 20,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        // The callback can arrive after the activity is finishing or before the
                        // fragment has created its adapter, so both are checked before touching
                        // the list.
                        if (!ConversationActivity.this.isFinishing() && conversationFragment != null
                                && conversationFragment.mListAdapter != null && messages != null) {
                            if (messages.size() > 0) {
                                List<UIMessage> uiMessages = new ArrayList<>();
                                for (Message message : messages) {
                                    // Messages without a positive id are skipped because
                                    // filterMessage dedupes by id, and customer-service leave
                                    // messages are dropped.
                                    if (message.getMessageId() > 0) {
                                        UIMessage uiMessage = UIMessage.obtain(message);
                                        if (!(message.getContent() instanceof CSPullLeaveMessage))
                                            uiMessages.add(uiMessage);
                                    }
                                }

                                uiMessages = filterMessage(uiMessages);

                                if (uiMessages != null && uiMessages.size() > 0) {
                                    for (UIMessage uiMessage : uiMessages) {
                                        // Each message is inserted at index 0, so the list order
                                        // is reversed at the top; fetched [A, B, C] ends up as C,
                                        // B, A above the existing items.
                                        conversationFragment.mListAdapter.add(uiMessage, 0);
                                    }
                                    conversationFragment.mListAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });

        // The goods bar is filled only when another screen has set CheckMouse.goodInfo before
        // opening this one.
        if (CheckMouse.goodInfo != null) {
            setShop();
        }
    }

    /**
     * Removes fetched messages whose id already appears in the adapter, plus repeats inside the
     * fetched list itself. For example, adapter ids {5, 6} and fetched ids {4, 5} leave only 4.
     * With an empty adapter, the input list is returned unchanged.
     */
    private List<UIMessage> filterMessage(List<UIMessage> resList) {
        List<UIMessage> list;
        if (conversationFragment.mListAdapter.getCount() > 0) {
            list = new ArrayList<>();
            for (UIMessage uiMessage:resList) {
                boolean shown = false;
                // Linear scan of the adapter for each fetched message, so the cost grows with both
                // sizes.
                for (int i=0;i<conversationFragment.mListAdapter.getCount(); i++) {
                    if (uiMessage.getMessageId() == conversationFragment.mListAdapter.getItem(i).getMessageId())
                        shown = true;
                }
                if (!shown && !list.contains(uiMessage))
                    list.add(uiMessage);
            }
        } else
            list = resList;
        return list;
    }

    /**
     * Receives typing notices and the restored title posted by the typing listener under tag
     * MessageTag.
     */
    @Subscriber(tag = "MessageTag")
    public void showMsgInputStatus(String msg) {
        actionBar.setLeftViewText(msg);
    }

    @Subscriber(tag = "UserinfoMessage")
    public void getUser(UserInfo userInfo) {
        // Only the user this conversation targets renames the screen, and the name is kept in
        // title so that it survives the end of a typing notice.
        if (targetId.equals(userInfo.getUserId())) {
            title = userInfo.getName();
            actionBar.setLeftViewText(userInfo.getName());
        }
        // In group conversations the portrait URI of the received user info is stored as
        // circle_id.
        if (mConversationType == Conversation.ConversationType.GROUP) {
            circle_id = userInfo.getPortraitUri().toString();
        }
    }

    @Override
    public void userCardJumper(int position) {
        if (!ToastUtils.isFastClick()) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 with RESULT_OK. Any other combination is ignored.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            CardUserInfo cardUserInfo;
            Bundle bundle = data.getBundleExtra("userCardBundle");
            cardUserInfo = (CardUserInfo) bundle.getSerializable("userCard");
            Gson gson = new Gson();
            gson.toJson(cardUserInfo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connects on every resume.
        RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
            @Override
            public void onSuccess(String userid) {

            }

            @Override
            public void onError() {

            }
        });
    }


    private long end_time;
    private int activity_id;
    private boolean isOutOfDate;
    /**
     * Taken once from the device clock when the activity object is created; setShop compares
     * promotion end times against this instant, not the current time.
     */
    private long server_now_time = System.currentTimeMillis();

    /**
     * Fills the goods bar from CheckMouse.goodInfo. It picks the price source in this order: the
     * first promotion if it is not expired (selling_price_range, else the original minus promo
     * price when there are no sku prices, else price_range), then price_range, then price. It
     * requires goodInfo to be non-null; numeric strings that do not parse throw
     * NumberFormatException.
     */
    private void setShop() {

        conGoodLl.setVisibility(View.VISIBLE);
        conGoodName.setText(CheckMouse.goodInfo.item_title);
        FrescoUtils.loadImage(CheckMouse.goodInfo.picture, conGoodSdv);
        // The deposit line is shown only when the deposit has a non-empty typeX; otherwise it
        // stays INVISIBLE and keeps its space.
        if (CheckMouse.goodInfo.item_deposit != null && !TextUtils.isEmpty(CheckMouse.goodInfo.item_deposit.typeX)) {
            con_good_yajin.setVisibility(View.VISIBLE);
            // A deposit of "12.5" shows as ¥12.50 followed by the deposit suffix; a missing or
            // negative amount falls back to market_price, floored at 0.
            if (!TextUtils.isEmpty(CheckMouse.goodInfo.item_deposit.deposit_amount) && Float.parseFloat(CheckMouse.goodInfo.item_deposit.deposit_amount) >= 0) {
                con_good_yajin.setText("¥" + DateUtil.getObjToString(Float.parseFloat(CheckMouse.goodInfo.item_deposit.deposit_amount), "0.00") + "押金");
            } else
                con_good_yajin.setText(TextUtils.isEmpty(CheckMouse.goodInfo.market_price) ? "¥0.00押金" : "¥" + DateUtil.getObjToString(Float.parseFloat(CheckMouse.goodInfo.market_price) > 0 ? Float.parseFloat(CheckMouse.goodInfo.market_price) : 0, "0.00") + "押金");
            // Shrinks the text from the first occurrence of the deposit suffix character to the
            // end to 0.85 of the size.
            StringUtils.setTextContentFontSize(this, con_good_yajin, con_good_yajin.getText().toString().trim(), (float) 0.85, con_good_yajin.getText().toString().trim().indexOf("押"), con_good_yajin.getText().toString().trim().length());
        } else {
            con_good_yajin.setVisibility(View.INVISIBLE);
        }

        // Only the first promotion entry is considered; a null first entry goes to the no-activity
        // branch.
        if (CheckMouse.goodInfo.promotions_in_item != null && CheckMouse.goodInfo.promotions_in_item.promotion_in_item != null && CheckMouse.goodInfo.promotions_in_item.promotion_in_item.size() > 0) {
            GoodInfo.PromotionsInItemBean.PromotionInItemBean promotionInItemBean = CheckMouse.goodInfo.promotions_in_item.promotion_in_item.get(0);
            if (promotionInItemBean != null) { //有活动
                // activity_id keeps its previous value unless the id parses to a positive number.
                if (promotionInItemBean.activity_id != null && Integer.parseInt(promotionInItemBean.activity_id) > 0) {
                    activity_id = Integer.parseInt(promotionInItemBean.activity_id);
                }
                if (promotionInItemBean.end_time != null) {
                    end_time = DateUtil.getStringToDate(promotionInItemBean.end_time, "yyyy-MM-dd HH:mm:ss");
                    // A promotion counts as expired if it has no end_time, or if its end is at or
                    // before server_now_time.
                    if (end_time - server_now_time > 0) {
                        isOutOfDate = false;
                    } else {
                        isOutOfDate = true;
                    }
                } else {
                    isOutOfDate = true;
                }

                if (!isOutOfDate) {  //如果不是过期的活动
                    if (promotionInItemBean.selling_price_range != null) {
                        String itemProPriceRange = "";
                        // Each part of the range is formatted to two decimals and joined with a
                        // trailing dash that substring removes; "10-20.5" becomes "10.00-20.50-"
                        // and is shown as ¥10.00-20.50.
                        String[] itemProPriceRanges = promotionInItemBean.selling_price_range.split("-");
                        for (String s : itemProPriceRanges) {
                            itemProPriceRange += DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(s) ? "0.00" : s), "0.00") + "-";
                        }
                        // For LEASE_POSTPAID items the price gets the per-day rental suffix, and
                        // the styling below recolours and shrinks the text from the first slash to
                        // the end.
                        if (!TextUtils.isEmpty(CheckMouse.goodInfo.type) && TextUtils.equals(CheckMouse.goodInfo.type, "LEASE_POSTPAID")) {
                            conGoodPrice.setText(TextUtils.isEmpty(itemProPriceRange) ? "¥0.00/天/租" : "¥" + itemProPriceRange.substring(0, itemProPriceRange.length() - 1) + "/天/租");
                            StringUtils.setTextContentStyleAndFontSize(this, conGoodPrice, conGoodPrice.getText().toString().trim(), R.color.c262626, (float) 0.85, conGoodPrice.getText().toString().trim().indexOf("/"), conGoodPrice.getText().toString().trim().length());
                        } else {
                            conGoodPrice.setText(TextUtils.isEmpty(itemProPriceRange) ? "¥0.00" : "¥" + itemProPriceRange.substring(0, itemProPriceRange.length() - 1));
                        }
                    } else {  //如果是商品详情活动价
                        // Without sku prices the figure comes from the single original and promo
                        // prices; with sku prices, the item's own price range or price is used.
                        if (promotionInItemBean.sku_prices == null && !isOutOfDate) {
                            //可能是单规格活动价，也可能是商品快照活动
                            if (promotionInItemBean.original_price != null && promotionInItemBean.item_promo_price != null) {
                                float itemOldPrice = Float.parseFloat(promotionInItemBean.original_price);
                                float itemCurrentPrice = Float.parseFloat(promotionInItemBean.item_promo_price);
                                // The displayed figure is original_price minus item_promo_price,
                                // floored at ¥0.00; for example, 100 and 80 give ¥20.00.
                                float itemDis = itemOldPrice - itemCurrentPrice;
                                if (!TextUtils.isEmpty(CheckMouse.goodInfo.type) && TextUtils.equals(CheckMouse.goodInfo.type, "LEASE_POSTPAID")) {
                                    conGoodPrice.setText(itemDis <= 0 ? "¥0.00/天/租" : "¥" + DateUtil.getObjToString(itemDis, "0.00") + "/天/租");
                                    StringUtils.setTextContentStyleAndFontSize(this, conGoodPrice, conGoodPrice.getText().toString().trim(), R.color.c262626, (float) 0.85, conGoodPrice.getText().toString().trim().indexOf("/"), conGoodPrice.getText().toString().trim().length());
                                } else {
                                    conGoodPrice.setText(itemDis > 0 ? "¥" + DateUtil.getObjToString(itemDis, "0.00") : "¥0.00");
                                }
                            }
                        } else {
                            // Same range formatting as above, applied to the item's price_range
                            // instead of the promotion's.
                            if (CheckMouse.goodInfo.price_range != null) {
                                String itemPriceRange = "";
                                String[] itemPriceRanges = CheckMouse.goodInfo.price_range.split("-");
                                for (String s : itemPriceRanges) {
                                    itemPriceRange += DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(s) ? "0.00" : s), "0.00") + "-";
                                }
                                if (!TextUtils.isEmpty(CheckMouse.goodInfo.type) && TextUtils.equals(CheckMouse.goodInfo.type, "LEASE_POSTPAID")) {
                                    conGoodPrice.setText(TextUtils.isEmpty(itemPriceRange) ? "¥0.00/天/租" : "¥" + itemPriceRange.substring(0, itemPriceRange.length() - 1) + "/天/租");
                                    StringUtils.setTextContentStyleAndFontSize(this, conGoodPrice, conGoodPrice.getText().toString().trim(), R.color.c262626, (float) 0.85, conGoodPrice.getText().toString().trim().indexOf("/"), conGoodPrice.getText().toString().trim().length());
                                } else {
                                    conGoodPrice.setText(TextUtils.isEmpty(itemPriceRange) ? "¥0.00" : "¥" + itemPriceRange.substring(0, itemPriceRange.length() - 1));
                                }
                            } else {
                                if (!TextUtils.isEmpty(CheckMouse.goodInfo.type) && TextUtils.equals(CheckMouse.goodInfo.type, "LEASE_POSTPAID")) {
                                    // In the lease form a negative price is floored to 0 before
                                    // formatting; the plain form below formats price as it is.
                                    conGoodPrice.setText(TextUtils.isEmpty(CheckMouse.goodInfo.price) ? "¥0.00/天/租" : "¥" + DateUtil.getObjToString(Float.parseFloat(CheckMouse.goodInfo.price) > 0 ? Float.parseFloat(CheckMouse.goodInfo.price) : 0, "0.00") + "/天/租");
                                    StringUtils.setTextContentStyleAndFontSize(this, conGoodPrice, conGoodPrice.getText().toString().trim(), R.color.c262626, (float) 0.85, conGoodPrice.getText().toString().trim().indexOf("/"), conGoodPrice.getText().toString().trim().length());
                                } else {
                                    conGoodPrice.setText(TextUtils.isEmpty(CheckMouse.goodInfo.price) ? "¥0.00" : "¥" + DateUtil.getObjToString(Float.parseFloat(CheckMouse.goodInfo.price), "0.00"));
                                }
                            }
                        }
                    }
                } else {
                    // An expired promotion is priced as if there were none: price_range first,
                    // then price.
                    if (CheckMouse.goodInfo.price_range != null) {
                        String itemPriceRange = "";
                        String[] itemPriceRanges = CheckMouse.goodInfo.price_range.split("-");
                        for (String s : itemPriceRanges) {
                            itemPriceRange += DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(s) ? "0.00" : s), "0.00") + "-";
                        }
                        if (!TextUtils.isEmpty(CheckMouse.goodInfo.type) && TextUtils.equals(CheckMouse.goodInfo.type, "LEASE_POSTPAID")) {
                            conGoodPrice.setText(TextUtils.isEmpty(itemPriceRange) ? "¥0.00/天/租" : "¥" + itemPriceRange.substring(0, itemPriceRange.length() - 1) + "/天/租");
                            StringUtils.setTextContentStyleAndFontSize(this, conGoodPrice, conGoodPrice.getText().toString().trim(), R.color.c262626, (float) 0.85, conGoodPrice.getText().toString().trim().indexOf("/"), conGoodPrice.getText().toString().trim().length());
                        } else {
                            conGoodPrice.setText(TextUtils.isEmpty(itemPriceRange) ? "¥0.00" : "¥" + itemPriceRange.substring(0, itemPriceRange.length() - 1));
                        }
                    } else {
                        if (!TextUtils.isEmpty(CheckMouse.goodInfo.type) && TextUtils.equals(CheckMouse.goodInfo.type, "LEASE_POSTPAID")) {
                            conGoodPrice.setText(TextUtils.isEmpty(CheckMouse.goodInfo.price) ? "¥0.00/天/租" : "¥" + DateUtil.getObjToString(Float.parseFloat(CheckMouse.goodInfo.price) > 0 ? Float.parseFloat(CheckMouse.goodInfo.price) : 0, "0.00") + "/天/租");
                            StringUtils.setTextContentStyleAndFontSize(this, conGoodPrice, conGoodPrice.getText().toString().trim(), R.color.c262626, (float) 0.85, conGoodPrice.getText().toString().trim().indexOf("/"), conGoodPrice.getText().toString().trim().length());
                        } else {
                            conGoodPrice.setText(TextUtils.isEmpty(CheckMouse.goodInfo.price) ? "¥0.00" : "¥" + DateUtil.getObjToString(Float.parseFloat(CheckMouse.goodInfo.price), "0.00"));
                        }
                    }
                }

            } else { //没有活动
                // The first promotion entry is null, so the item's own price_range or price is
                // used.
                if (CheckMouse.goodInfo.price_range != null) {
                    String itemPriceRange = "";
                    String[] itemPriceRanges = CheckMouse.goodInfo.price_range.split("-");
                    for (String s : itemPriceRanges) {
                        itemPriceRange += DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(s) ? "0.00" : s), "0.00") + "-";
                    }
                    if (!TextUtils.isEmpty(CheckMouse.goodInfo.type) && TextUtils.equals(CheckMouse.goodInfo.type, "LEASE_POSTPAID")) {
                        conGoodPrice.setText(TextUtils.isEmpty(itemPriceRange) ? "¥0.00/天/租" : "¥" + itemPriceRange.substring(0, itemPriceRange.length() - 1) + "/天/租");
                        StringUtils.setTextContentStyleAndFontSize(this, conGoodPrice, conGoodPrice.getText().toString().trim(), R.color.c262626, (float) 0.85, conGoodPrice.getText().toString().trim().indexOf("/"), conGoodPrice.getText().toString().trim().length());
                    } else {
                        conGoodPrice.setText(TextUtils.isEmpty(itemPriceRange) ? "¥0.00" : "¥" + itemPriceRange.substring(0, itemPriceRange.length() - 1));
                    }
                } else {
                    if (!TextUtils.isEmpty(CheckMouse.goodInfo.type) && TextUtils.equals(CheckMouse.goodInfo.type, "LEASE_POSTPAID")) {
                        conGoodPrice.setText(TextUtils.isEmpty(CheckMouse.goodInfo.price) ? "¥0.00/天/租" : "¥" + DateUtil.getObjToString(Float.parseFloat(CheckMouse.goodInfo.price) > 0 ? Float.parseFloat(CheckMouse.goodInfo.price) : 0, "0.00") + "/天/租");
                        StringUtils.setTextContentStyleAndFontSize(this, conGoodPrice, conGoodPrice.getText().toString().trim(), R.color.c262626, (float) 0.85, conGoodPrice.getText().toString().trim().indexOf("/"), conGoodPrice.getText().toString().trim().length());
                    } else {
                        conGoodPrice.setText(TextUtils.isEmpty(CheckMouse.goodInfo.price) ? "¥0.00" : "¥" + DateUtil.getObjToString(Float.parseFloat(CheckMouse.goodInfo.price), "0.00"));
                    }
                }
            }
        } else {
            // No promotion list at all; the pricing is the same as in the no-activity branch.
            if (CheckMouse.goodInfo.price_range != null) {
                String itemPriceRange = "";
                String[] itemPriceRanges = CheckMouse.goodInfo.price_range.split("-");
                for (String s : itemPriceRanges) {
                    itemPriceRange += DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(s) ? "0.00" : s), "0.00") + "-";
                }
                if (!TextUtils.isEmpty(CheckMouse.goodInfo.type) && TextUtils.equals(CheckMouse.goodInfo.type, "LEASE_POSTPAID")) {
                    conGoodPrice.setText(TextUtils.isEmpty(itemPriceRange) ? "¥0.00/天/租" : "¥" + itemPriceRange.substring(0, itemPriceRange.length() - 1) + "/天/租");
                    StringUtils.setTextContentStyleAndFontSize(this, conGoodPrice, conGoodPrice.getText().toString().trim(), R.color.c262626, (float) 0.85, conGoodPrice.getText().toString().trim().indexOf("/"), conGoodPrice.getText().toString().trim().length());
                } else {
                    conGoodPrice.setText(TextUtils.isEmpty(itemPriceRange) ? "¥0.00" : "¥" + itemPriceRange.substring(0, itemPriceRange.length() - 1));
                }
            } else {
                if (!TextUtils.isEmpty(CheckMouse.goodInfo.type) && TextUtils.equals(CheckMouse.goodInfo.type, "LEASE_POSTPAID")) {
                    conGoodPrice.setText(TextUtils.isEmpty(CheckMouse.goodInfo.price) ? "¥0.00/天/租" : "¥" + DateUtil.getObjToString(Float.parseFloat(CheckMouse.goodInfo.price) > 0 ? Float.parseFloat(CheckMouse.goodInfo.price) : 0, "0.00") + "/天/租");
                    StringUtils.setTextContentStyleAndFontSize(this, conGoodPrice, conGoodPrice.getText().toString().trim(), R.color.c262626, (float) 0.85, conGoodPrice.getText().toString().trim().indexOf("/"), conGoodPrice.getText().toString().trim().length());
                } else {
                    conGoodPrice.setText(TextUtils.isEmpty(CheckMouse.goodInfo.price) ? "¥0.00" : "¥" + DateUtil.getObjToString(Float.parseFloat(CheckMouse.goodInfo.price), "0.00"));
                }
            }
        }
    }

    /**
     * Handles both goods-bar views; clicks rejected by isFastClick and clicks after goodInfo is
     * cleared do nothing.
     */
    @OnClick({R.id.con_good_bt, R.id.con_good_close})
    public void onClick(View view) {
        if (ToastUtils.isFastClick())
            return;
        if (CheckMouse.goodInfo == null)
            return;
        switch (view.getId()) {
            case R.id.con_good_bt:
                // The bar is hidden before sending, so the item can be shared only once per
                // display of the bar.
                conGoodLl.setVisibility(View.GONE);
                CardUserInfo cardUserInfo = new CardUserInfo();

                // Copies goodInfo into the IM-side GoodsInfo model, which is what gets serialized
                // into the card message.
                GoodsInfo itemModel = new GoodsInfo();
                itemModel.itemId = CheckMouse.goodInfo.id;
                itemModel.item_title = CheckMouse.goodInfo.item_title;
                itemModel.price = CheckMouse.goodInfo.price;
                itemModel.picture = CheckMouse.goodInfo.picture;

                String deposit_amount = "";
                String typeX = "";
                if (CheckMouse.goodInfo.item_deposit != null) {
                    if (!TextUtils.isEmpty(CheckMouse.goodInfo.item_deposit.deposit_amount))
                        deposit_amount = CheckMouse.goodInfo.item_deposit.deposit_amount;
                    if (!TextUtils.isEmpty(CheckMouse.goodInfo.item_deposit.typeX))
                        typeX = CheckMouse.goodInfo.item_deposit.typeX;
                }


                // A deposit bean is attached even when both values are empty; empty strings are
                // not assigned, so the bean keeps its own defaults.
                GoodsInfo.ItemDepositBean depositBean = new GoodsInfo.ItemDepositBean();
                if (!TextUtils.isEmpty(deposit_amount))
                    depositBean.deposit_amount = deposit_amount;
                if (!TextUtils.isEmpty(typeX))
                    depositBean.typeX = typeX;
                itemModel.item_deposit = depositBean;

                itemModel.market_price = CheckMouse.goodInfo.market_price;
                itemModel.type = CheckMouse.goodInfo.type;
                itemModel.price_range = CheckMouse.goodInfo.price_range;

                GoodsInfo.PromotionInItemBean promotionInItemBean1 = new GoodsInfo.PromotionInItemBean();

                // Promotion data is copied only when the first entry exists; otherwise
                // itemModel.promotion_in_item is left unset.
                if (CheckMouse.goodInfo.promotions_in_item != null && CheckMouse.goodInfo.promotions_in_item.promotion_in_item != null && CheckMouse.goodInfo.promotions_in_item.promotion_in_item.size() > 0
                        && CheckMouse.goodInfo.promotions_in_item.promotion_in_item.get(0) != null) {
                    GoodInfo.PromotionsInItemBean.PromotionInItemBean promotionInItemBean = CheckMouse.goodInfo.promotions_in_item.promotion_in_item.get(0);
                    promotionInItemBean1.activity_id = promotionInItemBean.activity_id;
                    promotionInItemBean1.end_time = promotionInItemBean.end_time;
                    promotionInItemBean1.selling_price_range = promotionInItemBean.selling_price_range;
                    promotionInItemBean1.original_price = promotionInItemBean.original_price;
                    promotionInItemBean1.item_promo_price = promotionInItemBean.item_promo_price;

                    List<GoodsInfo.SkuPricesBean.SkuPriceBean> skuPriceBeans = new ArrayList<>();
                    GoodsInfo.SkuPricesBean skuPricesBean1 = new GoodsInfo.SkuPricesBean();

                    // SKU prices are copied entry by entry, and only when the list is non-empty.
                    if (promotionInItemBean.sku_prices != null && promotionInItemBean.sku_prices.sku_price != null && promotionInItemBean.sku_prices.sku_price.size() > 0) {
                        List<GoodInfo.SkuPricesBean.SkuPriceBean> skuPriceBeans1 = promotionInItemBean.sku_prices.sku_price;
                        for (GoodInfo.SkuPricesBean.SkuPriceBean skuPrices : skuPriceBeans1) {
                            GoodsInfo.SkuPricesBean.SkuPriceBean skuPriceBean = new GoodsInfo.SkuPricesBean.SkuPriceBean();
                            skuPriceBean.selling_price = skuPrices.selling_price;
                            skuPriceBean.cheap = skuPrices.cheap;
                            skuPriceBean.sku_id = skuPrices.sku_id;
                            skuPriceBeans.add(skuPriceBean);
                        }
                        skuPricesBean1.sku_price = skuPriceBeans;
                        promotionInItemBean1.sku_prices = skuPricesBean1;
                    }
                    itemModel.promotion_in_item = promotionInItemBean1;
                }

                cardUserInfo.mGoodsInfo = itemModel;

                // This JSON is the body that onMessageClick parses back into CardUserInfo to open
                // the goods detail.
                String s = new Gson().toJson(cardUserInfo);

                // Sends the JSON to the current target in the current conversation type, with a
                // fixed goods-detail label.
                RongIMManager.getInstance().shareGoodsMessage(targetId, s,"[商品详情]",mConversationType, null);
                break;
            case R.id.con_good_close:
                // Closing only hides the bar; goodInfo remains set until onDestroy.
                conGoodLl.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the shared goodInfo keeps a later conversation from showing this item's goods
        // bar.
        CheckMouse.goodInfo = null;
        // Both listeners are static and capture this activity, so they are cleared before the
        // activity goes away.
        RongIMClient.setTypingStatusListener(null);
        RongIM.setConversationBehaviorListener(null);
        super.onDestroy();
    }

    @Subscriber(tag = "score")
    public void setDismiss(String flag) {
    }
}

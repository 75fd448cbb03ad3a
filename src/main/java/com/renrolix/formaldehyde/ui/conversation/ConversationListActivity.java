/*
 * Lists customer services in one RecyclerView and the remaining IM conversations in another.
 * initUI builds both adapters over the fields customerServices and conversations, which are later
 * cleared and refilled in place and then followed by notifyDataSetChanged. initData sets up the
 * back button, requests the customer services over HTTP and asks RongIM for the conversation list,
 * dropping conversations that belong to customer-service ids. setCustomerService takes the
 * services both from that request and from EventBus events tagged CustomerService.
 */
package com.renrolix.formaldehyde.ui.conversation;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.CustomerServiceBean;
import com.renrolix.formaldehyde.model.bean.GetCustomerServicesResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.ConversationItem;
import com.renrolix.formaldehyde.ui.adapter.viewholder.TopAdapterItem;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

import org.simple.eventbus.Subscriber;

/**
 * 我的消息：客服列表，每位客服一行（TopAdapterItem），点开与其私聊；其下是 IM 的会话（ConversationItem），点开进入该会话。
 */
public class ConversationListActivity extends BaseActivity {

    private ActionBar actionBar;
    /**
     * Passed to mAdapter in initUI; in this class it is only cleared and refilled afterwards,
     * never reassigned.
     */
    private List<CustomerServiceBean> customerServices = new ArrayList<>();
    private CommonRcvAdapter<CustomerServiceBean> mAdapter;
    private List<Conversation> conversations = new ArrayList<>();
    private CommonRcvAdapter<Conversation> mConversationAdapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_conversation_list);
        actionBar = (ActionBar) findViewById(R.id.action_bar);
        RecyclerView rvCustomerService = (RecyclerView) findViewById(R.id.rv_customer_service);
        rvCustomerService.setLayoutManager(LayoutManagerUtils.getLinearLayoutManager(this));
        // createItem ignores its type argument and returns a new TopAdapterItem each time, so all
        // rows share one kind of item.
        mAdapter = new CommonRcvAdapter<CustomerServiceBean>(customerServices) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new TopAdapterItem(ConversationListActivity.this);
            }
        };
        rvCustomerService.setAdapter(mAdapter);
        RecyclerView rvConversation = (RecyclerView) findViewById(R.id.rv_conversation);
        rvConversation.setLayoutManager(LayoutManagerUtils.getLinearLayoutManager(this));
        // Conversations use ConversationItem rows in the same way; the activity is passed in so
        // that a tap can start a chat from it.
        mConversationAdapter = new CommonRcvAdapter<Conversation>(conversations) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new ConversationItem(ConversationListActivity.this);
            }
        };
        rvConversation.setAdapter(mConversationAdapter);
    }

    @Override
    protected void initData() {
        actionBar.addLeftTextView(R.string.conve_title, R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        subscribe(mRequest.getCustomerServices(), new HttpSubscriber<GetCustomerServicesResponse>() {
            @Override
            public void onNext(GetCustomerServicesResponse response) {
                // Any level of the response may be missing; a null at any level leaves the current
                // list as it is.
                if (response != null && response.get_customer_services_response != null
                        && response.get_customer_services_response.customer_services != null
                        && response.get_customer_services_response.customer_services.customer_service != null) {
                    setCustomerService(response.get_customer_services_response.customer_services.customer_service);
                }
            }
        });
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversationList) {
                // 客服聊天会话不列在这里，与 RongIMManager 一样按缓存的客服 id 滤掉（客服已在上面）
                String customerServiceUserId = CheckMouse.getACache().getAsString("customerServiceUserId");
                // The list is rebuilt from scratch on each success, so repeated loads do not
                // duplicate rows.
                conversations.clear();
                for (Conversation conversation : conversationList) {
                    if (TextUtils.isEmpty(customerServiceUserId)
                            || !Arrays.asList(customerServiceUserId.split(",")).contains(conversation.getTargetId())) {
                        conversations.add(conversation);
                    }
                }
                mConversationAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On failure the conversation list keeps whatever it held before.
                ToastUtils.toastShort("会话列表加载失败");
            }
        });
    }

    /**
     * 也接 RongIMManager 每次连上后发的客服列表。
     */
    @Subscriber(tag = "CustomerService")
    public void setCustomerService(List<CustomerServiceBean> customerServiceBeans) {
        // The new services replace the old ones completely. The elements are copied into this
        // list, so later changes to the argument list do not reach the adapter.
        customerServices.clear();
        customerServices.addAll(customerServiceBeans);
        mAdapter.notifyDataSetChanged();
    }
}

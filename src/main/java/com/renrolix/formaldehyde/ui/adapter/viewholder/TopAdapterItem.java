/*
 * Shows one customer-service conversation row. getLayoutResId names the row layout, and handleData
 * fills the avatar, name, last message and unread badge from a CustomerServiceBean. It also wires
 * a click that opens a private chat through RongIMManager with the bean's user id, name and
 * avatar.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.CustomerServiceBean;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.conversation.RongIMManager;
import com.renrolix.formaldehyde.utils.FrescoUtils;

public class TopAdapterItem extends SimpleItem1<CustomerServiceBean> {

    private Activity mActivity;

    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_item)
    RelativeLayout rl_item;
    @BindView(R.id.tv_unread_num)
    TextView tv_unread_num;


    /**
     * The activity is kept for starting the chat from the click listener.
     */
    public TopAdapterItem(Activity activity) {
        this.mActivity = activity;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.conversationlist_head_item;
    }

    @Override
    public void handleData(final CustomerServiceBean customerServiceBean, int i) {
        //头像
        if (customerServiceBean.avatar != null) {
            // A null avatar URL falls back to a bundled admin icon.
            FrescoUtils.loadImage(customerServiceBean.avatar, ivAvatar);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.rc_icon_admin, ivAvatar);
        }

        // An empty name shows a fixed service label, but the click below still passes the raw
        // real_name.
        tvCustomerService.setText(TextUtils.isEmpty(customerServiceBean.real_name) ? "XANA客服" : customerServiceBean.real_name);
        tvContent.setText(TextUtils.isEmpty(customerServiceBean.content) ? "" : customerServiceBean.content);

        // The listener is replaced on every bind and captures the current bean, so a recycled row
        // opens the chat for its present data.
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIMManager.getInstance().startPrivateChat(mActivity, customerServiceBean.user_id, customerServiceBean.real_name, customerServiceBean.avatar);
            }
        });

        // A zero or negative count hides the badge; a count of 3 shows "3".
        if (customerServiceBean.unreadNum <= 0) {
            tv_unread_num.setVisibility(View.GONE);

        } else {
            tv_unread_num.setVisibility(View.VISIBLE);
            tv_unread_num.setText(String.valueOf(customerServiceBean.unreadNum));
        }
    }
}

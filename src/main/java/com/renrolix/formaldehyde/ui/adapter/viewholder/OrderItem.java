package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.OrderGoods;
import com.renrolix.formaldehyde.model.bean.OrderInfo;
import com.renrolix.formaldehyde.ui.adapter.base.EventBusAttachListener;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.conversation.RongIMManager;
import com.renrolix.formaldehyde.ui.mall.PayActivity;
import com.renrolix.formaldehyde.ui.mall.order.EvaluateGoodsActivity;
import com.renrolix.formaldehyde.ui.view.NoScrollRecyclerView;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 描述：订单列表item适配器
 */
public class OrderItem extends SimpleItem1<OrderInfo> {

    /**
     * Every bound view below must exist in item_order_list_layout. A missing id makes the binder
     * throw when the item view is bound.
     */
    @BindView(R.id.store_img)
    SimpleDraweeView mStoreImg;
    @BindView(R.id.store_name)
    TextView mStoreName;
    @BindView(R.id.goods_status)
    TextView mGoodsStatus;
    @BindView(R.id.recycle_view)
    NoScrollRecyclerView mRecycleView;
    @BindView(R.id.order_number)
    TextView mOrderNumber;
    @BindView(R.id.order_price)
    TextView mOrderPrice;
    @BindView(R.id.order_time)
    TextView mOrderTime;
    @BindView(R.id.cancel_order)
    TextView mCancelOrder;
    @BindView(R.id.buy_order)
    TextView mBuyOrder;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    Activity mActivity = null;
    OrderInfo mOrderInfo = null;


    private int goodsCount;

    /**
     * The activity is kept for page jumps, starting a chat and building the goods list layout
     * manager.
     */
    public OrderItem(Activity context) {
        mActivity = context;
        // Registration is what makes the @Subscriber methods in this class receive posts. Every
        // OrderItem instance on screen is registered, so each one gets every "ivGood" and
        // "tradeInfo" post.
        EventBus.getDefault().register(this);
    }

    String ivGoodURL;
    /**
     * Any String posted with tag "ivGood" replaces the last URL, whichever order it came from.
     */
    @Subscriber(tag = "ivGood")
    public void getOrderImg(String imgURL) {
       ivGoodURL =imgURL;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_order_list_layout;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        // Registered only while the row is on screen, so a row of a closed list stops receiving
        // posts and is not kept by the bus.
        view.addOnAttachStateChangeListener(new EventBusAttachListener(this));
    }


    @Override
    public void handleData(final OrderInfo orderInfo, int position) {
        // This writes the adapter position into the shared bean, so the bean always reflects its
        // latest bind.
        orderInfo.position = position;
        mOrderInfo = orderInfo;
        //订单店铺信息
        if (orderInfo.shop_basic_info.picture != null)
            FrescoUtils.loadImage(orderInfo.shop_basic_info.picture, mStoreImg);//商家样图
        else
            FrescoUtils.loadLocalImage(R.drawable.pic_default_shop,mStoreImg);//商家样图

        mStoreName.setText(TextUtils.isEmpty(orderInfo.shop_name) ? "" : orderInfo.shop_name);//店铺名字
        // Shows only the text before the first space, so a "date time" value shows its date.
        // create_time must contain a space.
        mOrderTime.setText(TextUtils.isEmpty(orderInfo.create_time) ? "" : orderInfo.create_time.substring(0, orderInfo.create_time.indexOf(" ")));//下单日期
        // money must parse as a float. Null or empty shows nothing.
        mOrderPrice.setText(TextUtils.isEmpty(orderInfo.money) ? "" : "¥" + DateUtil.getObjToString(Float.parseFloat(orderInfo.money), "0.00"));//金额
        goodsCount = 0;
        // A null goods list counts as 0. An empty quantity adds 0. A non-numeric quantity throws
        // NumberFormatException from parseInt. Example: quantities "2", "", "3" show 5.
        if (orderInfo.orders.order != null) {
            for (OrderGoods orderGoods : orderInfo.orders.order) {
                goodsCount = goodsCount + Integer.parseInt(TextUtils.isEmpty(orderGoods.quantity) ? "0" : orderGoods.quantity);
            }
        } else {
            goodsCount = 0;
        }
        mOrderNumber.setText(String.valueOf(goodsCount));//商品总数

        // Posted on every bind, so subscribers to "total_funds" see the most recently bound
        // order's value.
        EventBus.getDefault().post(orderInfo.total_funds,"total_funds");

        // Stays empty when no branch below assigns it, for example TRADE_FINISHED with a null or
        // unrecognised buyer_rating.
        String buyOrderStatus = "";
        // With an empty status the whole block is skipped. The status text, buttons and goods list
        // then keep what an earlier bind left on this view.
        if (!TextUtils.isEmpty(orderInfo.trade_status)) {
            // These status strings must match the ones onClick tests, or the button label and its
            // action drift apart.
            if (TextUtils.equals(orderInfo.trade_status, "WAIT_BUYER_PAY")) {
                buyOrderStatus = "待付款";
                mBuyOrder.setVisibility(View.VISIBLE);
                mBuyOrder.setSelected(true);
                mBuyOrder.setText("支付");
                mCancelOrder.setSelected(false);
                mCancelOrder.setVisibility(View.VISIBLE);
                tv_contact.setVisibility(View.INVISIBLE);

            } else if (TextUtils.equals(orderInfo.trade_status, "WAIT_SELLER_SEND_GOODS")) {//待发货
                // A null goods list changes nothing. WAIT_SELLER_AGREE and SUCCESS stop at the first
                // item that has them. CLOSED and NORMAL do not stop, so a later item can overwrite
                // them. Items with an empty or other refund status change nothing.
                for (int j = 0; orderInfo.orders.order != null && j < orderInfo.orders.order.size(); j++) {
                    String refund_status = orderInfo.orders.order.get(j).refund_status;//退款状态
                    if (!TextUtils.isEmpty(refund_status) && TextUtils.equals(refund_status, "WAIT_SELLER_AGREE")) {//退货确认

                        buyOrderStatus = "待发货";

                        tv_contact.setVisibility(View.VISIBLE);
                        tv_contact.setSelected(false);

                        mBuyOrder.setVisibility(View.GONE);

                        mCancelOrder.setVisibility(View.GONE);

                        break;
                    } else if (!TextUtils.isEmpty(refund_status) && TextUtils.equals(refund_status, "SUCCESS")) {//已退款
                        buyOrderStatus = "已取消";

                        tv_contact.setVisibility(View.VISIBLE);
                        tv_contact.setSelected(false);

                        mCancelOrder.setVisibility(View.GONE);
                        mBuyOrder.setVisibility(View.GONE);

                        break;
                    } else if (!TextUtils.isEmpty(refund_status) && TextUtils.equals(refund_status, "CLOSED")) {//退款关闭
                        buyOrderStatus = "待发货";
                        tv_contact.setVisibility(View.VISIBLE);
                        tv_contact.setSelected(false);
                        mCancelOrder.setVisibility(View.GONE);
                        mBuyOrder.setVisibility(View.GONE);

                    } else if (!TextUtils.isEmpty(refund_status) && TextUtils.equals(refund_status, "NORMAL")) {
                        buyOrderStatus = "待发货";
                        mCancelOrder.setVisibility(View.VISIBLE);
                        mCancelOrder.setSelected(false);
                        tv_contact.setVisibility(View.VISIBLE);
                        tv_contact.setSelected(false);
                        mBuyOrder.setVisibility(View.VISIBLE);
                        mBuyOrder.setSelected(true);
                        mBuyOrder.setText("提醒发货");
                    }

                }
            } else if (TextUtils.equals(orderInfo.trade_status, "WAIT_BUYER_CONFIRM_GOODS")) {//已发货
                buyOrderStatus = "待收货";
                mCancelOrder.setVisibility(View.INVISIBLE);

                tv_contact.setVisibility(View.INVISIBLE);
                mBuyOrder.setVisibility(View.VISIBLE);
                mBuyOrder.setSelected(true);
                mBuyOrder.setText("确认收货");

            } else if (TextUtils.equals(orderInfo.trade_status, "TRADE_FINISHED")) {//已完成
                // Only the strings "true" and "false" are handled. Any other value leaves the
                // label empty and the buttons as they were.
                if (orderInfo.buyer_rating != null) {
                    switch (orderInfo.buyer_rating) {
                        case "true"://已评价
                            buyOrderStatus = "已完成";
                            mCancelOrder.setVisibility(View.INVISIBLE);

                            tv_contact.setVisibility(View.INVISIBLE);
                            mBuyOrder.setVisibility(View.VISIBLE);
                            mBuyOrder.setSelected(true);
                            mBuyOrder.setText("删除订单");
                            break;
                        case "false"://未评价
                            buyOrderStatus = "待评价";
                            mCancelOrder.setVisibility(View.INVISIBLE);

                            tv_contact.setVisibility(View.INVISIBLE);
                            mBuyOrder.setVisibility(View.VISIBLE);
                            mBuyOrder.setSelected(true);
                            mBuyOrder.setText("评价");
                            break;
                    }
                }
            } else if (TextUtils.equals(orderInfo.trade_status, "TRADE_CLOSED")) {//交易关闭
                // A null goods list changes nothing. NORMAL items keep scanning. The first item with any
                // other non-empty refund status wins and shows the contact button.
                for (int j = 0; orderInfo.orders.order != null && j < orderInfo.orders.order.size(); j++) {
                    String refund_status = orderInfo.orders.order.get(j).refund_status;//退款状态
                    if (!TextUtils.isEmpty(refund_status) && TextUtils.equals(refund_status, "NORMAL")) {
                        buyOrderStatus = "订单关闭";
                        mCancelOrder.setVisibility(View.INVISIBLE);

                        tv_contact.setVisibility(View.INVISIBLE);
                        mBuyOrder.setVisibility(View.VISIBLE);
                        mBuyOrder.setSelected(true);
                        mBuyOrder.setText("删除订单");

                    } else if (!TextUtils.isEmpty(refund_status) && !TextUtils.equals(refund_status, "NORMAL")) {
                        buyOrderStatus = "订单关闭";
                        mCancelOrder.setVisibility(View.GONE);

                        tv_contact.setVisibility(View.VISIBLE);
                        tv_contact.setSelected(false);
                        mBuyOrder.setVisibility(View.VISIBLE);
                        mBuyOrder.setSelected(true);
                        mBuyOrder.setText("删除订单");
                        break;
                    }

                }
            } else if (TextUtils.equals(orderInfo.trade_status, "EXCEPTIONAL")) {//异常订单
                buyOrderStatus = "异常订单";
                mCancelOrder.setVisibility(View.INVISIBLE);

                tv_contact.setVisibility(View.INVISIBLE);
                mBuyOrder.setVisibility(View.VISIBLE);
                mBuyOrder.setSelected(true);
                mBuyOrder.setText("删除订单");

            } else if (TextUtils.equals(orderInfo.trade_status, "CANCELLED")) {//无效订单
                buyOrderStatus = "无效订单";
                mCancelOrder.setVisibility(View.INVISIBLE);

                tv_contact.setVisibility(View.INVISIBLE);
                mBuyOrder.setVisibility(View.VISIBLE);
                mBuyOrder.setSelected(true);
                mBuyOrder.setText("删除订单");

            } else if (TextUtils.equals(orderInfo.trade_status, "TRADE_CLOSED_BY_SELF")) {//已关闭
                buyOrderStatus = "已关闭";

                mCancelOrder.setVisibility(View.INVISIBLE);

                tv_contact.setVisibility(View.INVISIBLE);
                mBuyOrder.setVisibility(View.VISIBLE);
                mBuyOrder.setSelected(true);
                mBuyOrder.setText("删除订单");

            } else {
                // Unknown statuses are shown as invalid with a delete button. onClick's final else
                // posts "orderDelete" for them too.
                buyOrderStatus = "无效订单";
                mCancelOrder.setVisibility(View.INVISIBLE);

                tv_contact.setVisibility(View.INVISIBLE);
                mBuyOrder.setVisibility(View.VISIBLE);
                mBuyOrder.setSelected(true);
                mBuyOrder.setText("删除订单");

            }
            mGoodsStatus.setText(buyOrderStatus);
            mRecycleView.setLayoutManager(LayoutManagerUtils.getLinearLayoutManager(mActivity));
            // The goods adapter is replaced only for a non-empty list. Otherwise the adapter is
            // cleared on the reused view.
            if (null != orderInfo.orders.order && orderInfo.orders.order.size() > 0) {
                OrderGoodsAdapter adapter = new OrderGoodsAdapter(orderInfo.orders.order);
                mRecycleView.setAdapter(adapter);
            } else {
                mRecycleView.setAdapter(null);
            }
        }
    }

    @OnClick({R.id.cancel_order, R.id.buy_order,R.id.tv_contact})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contact:
                // Without shop or customer-service info, a network error toast is shown instead of
                // opening a chat.
                if (mOrderInfo.shop_basic_info == null||mOrderInfo.shop_basic_info.default_customer_services==null) {
                    ToastUtils.toastShort("网络连接失败，请重试");
                } else {
                    // user_id must be non-null. It is compared with the cached "userId" so the
                    // user cannot chat with themselves.
                    if (mOrderInfo.shop_basic_info.default_customer_services.user_id.equals(CheckMouse.getACache().getAsString("userId"))) {
                        ToastUtils.toastSingle("不能跟自己聊天");
                    } else {
                        RongIMManager.getInstance().startPrivateChat(mActivity, mOrderInfo.shop_basic_info.default_customer_services.user_id,mOrderInfo.shop_basic_info.default_customer_services.realname,mOrderInfo.shop_basic_info.default_customer_services.avatar);
                    }
                }
                break;
            case R.id.cancel_order:                                                         //取消订单，申请退款
                // Only WAIT_BUYER_PAY and WAIT_SELLER_SEND_GOODS act on this button. The first
                // posts just the order id; the second posts the whole OrderInfo.
                if (!TextUtils.isEmpty(mOrderInfo.trade_status)) {
                    if (TextUtils.equals(mOrderInfo.trade_status, "WAIT_BUYER_PAY")) {//交易创建，等待买家付款，取消订单
                        EventBus.getDefault().post(mOrderInfo.id,"cancelOrder");
                    } else if (TextUtils.equals(mOrderInfo.trade_status, "WAIT_BUYER_PAY")) {
                        EventBus.getDefault().post(mOrderInfo.id,"orderRefund");
                    } else if (TextUtils.equals(mOrderInfo.trade_status,"WAIT_SELLER_SEND_GOODS")) {
                        EventBus.getDefault().post(mOrderInfo,"CANCEL_ORDER_WAIT_SELLER_SEND_GOODS");
                    }
                }
                break;
            case R.id.buy_order:
                if (!TextUtils.isEmpty(mOrderInfo.trade_status)) {
                    if (TextUtils.equals(mOrderInfo.trade_status,"WAIT_SELLER_SEND_GOODS")) {
                        //提醒发货
                        EventBus.getDefault().post(mOrderInfo,"WAIT_SELLER_SEND_GOODS");
                    } else if (TextUtils.equals(mOrderInfo.trade_status, "WAIT_BUYER_CONFIRM_GOODS")) {//确认收货
                        EventBus.getDefault().post(mOrderInfo,"orderConfrim");
                    } else if (TextUtils.equals(mOrderInfo.trade_status, "WAIT_BUYER_PAY")) {//去支付
                        // PayActivity takes a list of trade ids. Paying from here always sends
                        // exactly one.
                        ArrayList<String> trade_id = new ArrayList<>();
                        trade_id.clear();
                        trade_id.add(mOrderInfo.id);

                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("trade_id", trade_id);
                        // Uses the thumb of the last goods entry, so the goods list must be
                        // non-empty.
                        bundle.putString("goodImg",mOrderInfo.orders.order.get(mOrderInfo.orders.order.size()-1).thumb);
                        bundle.putString("shopName",mOrderInfo.shop_name);
                        bundle.putString("money",mOrderInfo.money);
                        JumperUtils.JumpTo(mActivity, PayActivity.class, bundle);
                    } else if (TextUtils.equals(mOrderInfo.trade_status, "TRADE_FINISHED")) {
                        if (mOrderInfo.buyer_rating != null) {
                            switch (mOrderInfo.buyer_rating) {
                                case "true"://已评价
                                    EventBus.getDefault().post(mOrderInfo,"orderDelete");
                                    break;
                                case "false"://未评价
                                    // Evaluation receives only the trade id as a single string,
                                    // unlike payment's list.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("trade_id", mOrderInfo.id);
                                    JumperUtils.JumpTo(mActivity, EvaluateGoodsActivity.class, bundle);
                                    break;
                            }
                        }
                    } else {
                        // Covers every status labelled "删除订单" in handleData except TRADE_FINISHED,
                        // which is handled above.
                        EventBus.getDefault().post(mOrderInfo,"orderDelete");
                    }
                }
                break;
        }
    }

    private class OrderGoodsAdapter extends CommonRcvAdapter<OrderGoods> {

        /**
         * 构造器
         *
         * @param data 数据集
         */
        OrderGoodsAdapter(@Nullable List<OrderGoods> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            // The type is ignored and every row is an OrderGoodsItem. mOrderInfo is read at
            // creation, so rows get the id of the order bound when they were created.
            return new OrderGoodsItem(mActivity, 1,mOrderInfo.id);
        }
    }

    private String trade_id;
    private String thumb;
    private String item_title;
    private String money;

    /**
     * Null posts are ignored and the earlier values are kept.
     */
    @Subscriber(tag = "tradeInfo")
    public void getTradeInfo(OrderGoods orderGoods) {
        if (null!=orderGoods) {
            trade_id = orderGoods.id;
            thumb = orderGoods.thumb;
            item_title = orderGoods.item_title;
            money = orderGoods.money;
        }
    }

}

/*
 * Shows one mall order. initData reads the order id from the launching intent and starts
 * requestData. The response fills the goods list through the inherited list machinery, picks the
 * status images and button labels from the trade status, and fills the address, time and price
 * rows. The returned OrderInfo is kept in `info`. onClick reads it to choose what the cancel and
 * main action buttons do, and most of those actions confirm through the shared UserDialog before
 * sending a request. Event-bus subscribers store values sent from other screens, and one of them
 * reloads the order after an evaluation.
 */
package com.renrolix.formaldehyde.ui.mall.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.CreateTradeRefundResponseBean;
import com.renrolix.formaldehyde.model.bean.OrderGoods;
import com.renrolix.formaldehyde.model.bean.OrderInfo;
import com.renrolix.formaldehyde.model.bean.OrderResponse;
import com.renrolix.formaldehyde.model.bean.RefundReasonItemBean;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.OrderGoodsItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity;
import com.renrolix.formaldehyde.ui.conversation.RongIMManager;
import com.renrolix.formaldehyde.ui.mall.PayActivity;
import com.renrolix.formaldehyde.ui.view.NoScrollRecyclerView;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.item.AdapterItem;

import org.simple.eventbus.Subscriber;

/**
 * The list rows are OrderGoods items from the loaded trade, each drawn by OrderGoodsItem inside
 * the no-scroll list of the layout.
 */
public class OrderDetailsActivity extends RefreshListWithLoadingActivity<OrderGoods> {

    @BindView(R.id.status_img)
    ImageView mStatusImg;
    @BindView(R.id.status_text_img)
    ImageView mStatusTextImg;
    @BindView(R.id.wl_info)
    TextView mWlInfo;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.use_phone)
    TextView mUsePhone;
    @BindView(R.id.use_address)
    TextView mUseAddress;
    @BindView(R.id.store_img)
    SimpleDraweeView mStoreImg;
    @BindView(R.id.store_name)
    TextView mStoreName;
    @BindView(R.id.goods_status)
    TextView mGoodsStatus;
    @BindView(R.id.order_price)
    TextView mOrderPrice;
    @BindView(R.id.coupon)
    TextView mCoupon;
    @BindView(R.id.soosoa_price)
    TextView mSoosoaPrice;
    @BindView(R.id.freight_price)
    TextView mFreightPrice;
    @BindView(R.id.fp_tilte)
    TextView mFpTilte;
    @BindView(R.id.copy_btn)
    TextView mCopyBtn;
    @BindView(R.id.cj_time)
    TextView mCjTime;
    @BindView(R.id.cancel_order)
    TextView mCancelOrder;
    @BindView(R.id.buy_order)
    TextView mBuyOrder;
    @BindView(R.id.create_time)
    TextView mCreateTime;
    @BindView(R.id.end_time)
    TextView mEndTime;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.line_coupon)
    View line_coupon;
    @BindView(R.id.ll_soosoa_price)
    LinearLayout ll_soosoa_price;
    @BindView(R.id.line_soosoa_price)
    View line_soosoa_price;
    /**
     * Created once in initData and shared by every confirmation dialog. It is dismissed on back
     * and in onDestroy so that no dialog stays showing.
     */
    private UserDialog userDialog;
    @BindView(R.id.tv_contact_customer_service)
    TextView tv_contact_customer_service;
    @BindView(R.id.tv_remind_cancel_orrder)
    TextView tv_remind_cancel_orrder;

    @BindView(R.id.ll_invoice)
    RelativeLayout ll_invoice;
    @BindView(R.id.line_invoice)
    View line_invoice;

    /**
     * The order id taken from the intent extra "order_id". It is the only input requestData sends,
     * so every reload fetches this same order.
     */
    private String mOrderId;
    /**
     * Null until the first successful response. It is then replaced on each reload, and onClick
     * and the action methods read it for the order id and status.
     */
    private OrderInfo info;
    private String trade_id;
    private String thumb;
    private String item_title;
    private String money, totalPrice;
    /**
     * Set only by the "ivGood" event. It is passed to PayActivity as "goodImg" and stays null if
     * that event never arrived.
     */
    String ivGoodURL;
    String mMoney;

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    protected AdapterItem<OrderGoods> initItem(Integer viewType) {
        // Every view type maps to the same OrderGoodsItem, because the viewType argument is
        // ignored.
        return new OrderGoodsItem(this, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_details_layout;
    }

    @Override
    protected void initData() {

        ((NoScrollRecyclerView) mRecyclerView).setNoTouchEvent(true, true);
        // The launching intent must carry an extras Bundle holding "order_id". The id is read once
        // here and reused by every later reload.
        Bundle bundle = getIntent().getExtras();
        mOrderId = bundle.getString("order_id");
        userDialog = new UserDialog(this);
        // Loads the first order. Later reloads come from the evaluation event and from a
        // successful refund request.
        loadData(false);

    }


    @Override
    public void loadData(boolean isLoadMore) {
        // The base class handles its own loading state first. The load-more flag is not passed on,
        // so every call fetches the whole order again.
        super.loadData(isLoadMore);

        requestData();
    }

    public void requestData() {

        // Each call starts a new request. onNext fills the screen from the trade it returns, and
        // onError switches the base loading state instead.
        subscribe(StringRequest.getInstance().getOrderDetailsById(mOrderId), new HttpSubscriber<OrderResponse>() {
            @Override
            public void onNext(OrderResponse response) {
                //无数据 没有相应的订单，暂无内容
                if (null != response && null != response.get_trade_response && null != response.get_trade_response.trade) {
                    setLoading(0);
                    // Stored before any view is updated, so a button press after this point acts
                    // on the latest trade.
                    info = response.get_trade_response.trade;
                    // The goods list is only handed over when the trade has at least one goods
                    // entry. An empty or missing list leaves the list as it was.
                    if (null != info.orders && null != info.orders.order && info.orders.order.size() > 0) {
                        onDataSuccess(info.orders.order);
                    }
                    if (null != info.shop_basic_info) {
                    }
                    // Each case sets only the views it names. Views it does not touch keep their
                    // state from the layout or from an earlier load, and a status not listed here
                    // changes none of them.
                    if (null != info.trade_status) {
                        switch (info.trade_status) {
                            // The main button keeps its layout text and is marked selected. The
                            // cancel button keeps its layout visibility, so onClick's
                            // WAIT_BUYER_PAY branches decide what both buttons do.
                            case "WAIT_BUYER_PAY":
                                //等待买家付款：取消订单，立即支付；
                                mStatusImg.setImageResource(R.drawable.dd_icon_pending_payment);
                                mStatusTextImg.setImageResource(R.drawable.dfk);
                                tv_contact_customer_service.setVisibility(View.GONE);
                                mWlInfo.setText("目前没有物流信息");

                                mBuyOrder.setSelected(true);
                                break;

                            // The loop walks the goods entries by refund status. An entry that is
                            // WAIT_SELLER_AGREE, SUCCESS or CLOSED sets its views and stops the
                            // loop. A NORMAL entry sets the cancel and remind buttons but lets the
                            // loop go on. For entries [NORMAL, SUCCESS], the first shows the
                            // cancel button and the second hides it again, then stops.
                            case "WAIT_SELLER_SEND_GOODS":
                                for (int i = 0; i < info.orders.order.size(); i++) {
                                    String refund_status = info.orders.order.get(i).refund_status;
                                    if (!TextUtils.isEmpty(refund_status) && TextUtils.equals(refund_status, "WAIT_SELLER_AGREE")) {//售后状态：等待卖家同意
                                        tv_contact_customer_service.setVisibility(View.VISIBLE);
                                        tv_contact_customer_service.setSelected(false);
                                        mCancelOrder.setVisibility(View.GONE);
                                        mBuyOrder.setVisibility(View.GONE);
                                        tv_remind_cancel_orrder.setVisibility(View.VISIBLE);
                                        mStatusImg.setImageResource(R.drawable.dd_icon_dfh);
                                        mStatusTextImg.setImageResource(R.drawable.dfh);
                                        mWlInfo.setText("目前没有物流信息");
                                        // This break leaves only the for loop. The switch ends at
                                        // the break that follows the loop.
                                        break;
                                    } else if (!TextUtils.isEmpty(refund_status) && TextUtils.equals(refund_status, "SUCCESS")) {//退款成功
                                        tv_contact_customer_service.setVisibility(View.VISIBLE);
                                        tv_contact_customer_service.setSelected(false);
                                        tv_remind_cancel_orrder.setVisibility(View.GONE);
                                        mCancelOrder.setVisibility(View.GONE);
                                        mBuyOrder.setVisibility(View.GONE);
                                        mStatusImg.setImageResource(R.drawable.dd_icon_dfh);
                                        mStatusTextImg.setImageResource(R.drawable.dfh);
                                        mWlInfo.setText("目前没有物流信息");
                                        break;
                                    } else if (!TextUtils.isEmpty(refund_status) && TextUtils.equals(refund_status, "CLOSED")) {//退款关闭
                                        tv_contact_customer_service.setVisibility(View.VISIBLE);
                                        tv_contact_customer_service.setSelected(false);
                                        tv_remind_cancel_orrder.setVisibility(View.GONE);
                                        mCancelOrder.setVisibility(View.GONE);
                                        mBuyOrder.setVisibility(View.GONE);
                                        mStatusImg.setImageResource(R.drawable.dd_icon_dfh);
                                        mStatusTextImg.setImageResource(R.drawable.dfh);
                                        mWlInfo.setText("目前没有物流信息");
                                        break;
                                    } else if (!TextUtils.isEmpty(refund_status) && TextUtils.equals(refund_status, "NORMAL")) {//普通状态 取消订单、提醒发货
                                        tv_contact_customer_service.setVisibility(View.VISIBLE);
                                        tv_contact_customer_service.setSelected(false);
                                        tv_remind_cancel_orrder.setVisibility(View.GONE);
                                        mCancelOrder.setVisibility(View.VISIBLE);
                                        mCancelOrder.setSelected(false);
                                        mBuyOrder.setSelected(true);
                                        mBuyOrder.setText("提醒发货");
                                        mStatusImg.setImageResource(R.drawable.dd_icon_dfh);
                                        mStatusTextImg.setImageResource(R.drawable.dfh);
                                        mWlInfo.setText("目前没有物流信息");
                                    }
                                }
                                break;

                            case "WAIT_BUYER_CONFIRM_GOODS":

                                //等待买家确认收货：查看物流，确认收货
                                mStatusImg.setImageResource(R.drawable.dd_icon_dsh);
                                mStatusTextImg.setImageResource(R.drawable.dsh);
                                // The logistics line joins the carrier name and tracking number,
                                // with an empty string for a missing part. For delivery_name "SF"
                                // and tracking_number "123" it reads "SF(运单号：123)".
                                mWlInfo.setText((TextUtils.isEmpty(info.delivery_name) ? "" : info.delivery_name) + "(运单号：" + (TextUtils.isEmpty(info.tracking_number) ? "" : info.tracking_number) + ")");
                                mCancelOrder.setVisibility(View.GONE);
                                tv_contact_customer_service.setVisibility(View.GONE);
                                mBuyOrder.setSelected(true);
                                mBuyOrder.setText("确认收货");

                                break;

                            case "TRADE_FINISHED":
                                // buyer_rating is a string. Only "false" and "true" change the
                                // views; null or any other value leaves them as they were.
                                if (info.buyer_rating != null) {
                                    switch (info.buyer_rating) {
                                        case "false":
                                            //未评价
                                            mStatusImg.setImageResource(R.drawable.icon_has_not_evaluation);
                                            mStatusTextImg.setImageResource(R.drawable.icon_not_evaluation);
                                            mWlInfo.setText((TextUtils.isEmpty(info.delivery_name) ? "" : info.delivery_name) + "(运单号：" + (TextUtils.isEmpty(info.tracking_number) ? "" : info.tracking_number) + ")");
                                            mCancelOrder.setVisibility(View.GONE);
                                            tv_contact_customer_service.setVisibility(View.GONE);
                                            mBuyOrder.setSelected(true);
                                            mBuyOrder.setText("评价");
                                            break;
                                        case "true":
                                            //已评价
                                            mStatusImg.setImageResource(R.drawable.dd_icon_ywc);
                                            mStatusTextImg.setImageResource(R.drawable.ywc);
                                            mWlInfo.setText((TextUtils.isEmpty(info.delivery_name) ? "" : info.delivery_name) + "(运单号：" + (TextUtils.isEmpty(info.tracking_number) ? "" : info.tracking_number) + ")");
                                            mCancelOrder.setVisibility(View.GONE);
                                            tv_contact_customer_service.setVisibility(View.GONE);
                                            mBuyOrder.setSelected(true);
                                            mBuyOrder.setText("删除订单");
                                            break;
                                    }
                                }
                                break;

                            case "TRADE_CLOSED":
                                // Entries with an empty refund status change nothing. NORMAL
                                // entries hide the customer service button and let the loop
                                // continue. The first entry with any other status shows that
                                // button and stops. So the button ends up visible when any entry
                                // has a non-empty status other than NORMAL: for [NORMAL, SUCCESS]
                                // it is hidden, then shown.
                                for (int i = 0; i < info.orders.order.size(); i++) {
                                    String refund_status = info.orders.order.get(i).refund_status;
                                    if (!TextUtils.isEmpty(refund_status) && TextUtils.equals(refund_status, "NORMAL")) {
                                        mStatusImg.setImageResource(R.drawable.icon_close);
                                        mStatusTextImg.setImageResource(R.drawable.gb);
                                        mWlInfo.setVisibility(View.GONE);
                                        mCancelOrder.setVisibility(View.GONE);
                                        tv_contact_customer_service.setVisibility(View.GONE);
                                        mBuyOrder.setSelected(true);
                                        mBuyOrder.setText("删除订单");
                                    } else if (!TextUtils.isEmpty(refund_status) && !TextUtils.equals(refund_status, "NORMAL")) {
                                        mStatusImg.setImageResource(R.drawable.icon_close);
                                        mStatusTextImg.setImageResource(R.drawable.gb);
                                        mWlInfo.setVisibility(View.GONE);
                                        mCancelOrder.setVisibility(View.GONE);
                                        tv_contact_customer_service.setVisibility(View.VISIBLE);
                                        mBuyOrder.setSelected(true);
                                        mBuyOrder.setText("删除订单");
                                        break;
                                    }

                                }
                                break;

                            case "EXCEPTIONAL":
                                // EXCEPTIONAL and CANCELLED hide both status images.
                                // TRADE_CLOSED_BY_SELF instead shows the closed icon.
                                mStatusImg.setVisibility(View.GONE);
                                mStatusTextImg.setVisibility(View.GONE);
                                mWlInfo.setVisibility(View.GONE);
                                mCancelOrder.setVisibility(View.GONE);
                                tv_contact_customer_service.setVisibility(View.GONE);
                                mBuyOrder.setSelected(true);
                                mBuyOrder.setText("删除订单");
                                break;

                            case "CANCELLED":
                                mStatusImg.setVisibility(View.GONE);
                                mStatusTextImg.setVisibility(View.GONE);
                                mWlInfo.setVisibility(View.GONE);
                                mCancelOrder.setVisibility(View.GONE);
                                tv_contact_customer_service.setVisibility(View.GONE);
                                mBuyOrder.setSelected(true);
                                mBuyOrder.setText("删除订单");
                                break;

                            case "TRADE_CLOSED_BY_SELF":
                                mStatusImg.setImageResource(R.drawable.icon_close);
                                mStatusTextImg.setImageResource(R.drawable.gb);
                                mWlInfo.setVisibility(View.GONE);
                                mCancelOrder.setVisibility(View.GONE);
                                tv_contact_customer_service.setVisibility(View.GONE);
                                mBuyOrder.setSelected(true);
                                mBuyOrder.setText("删除订单");
                                break;
                        }
                    }
                    // Without a shop picture, the bundled default shop image is shown so the image
                    // view is never left with a stale picture.
                    if (info.shop_basic_info != null && info.shop_basic_info.picture != null) {
                        FrescoUtils.loadImage(info.shop_basic_info.picture, mStoreImg);
                    } else {
                        FrescoUtils.loadLocalImage(R.drawable.pic_default_shop, mStoreImg);
                    }
                    // Missing times show "--", while the other missing text fields are set to an
                    // empty string.
                    mCreateTime.setText(TextUtils.isEmpty(info.create_time) ? "--" : info.create_time);
                    // Every occurrence of the text "null" is removed from the address. For "Road
                    // null 5" this leaves "Road  5".
                    mUseAddress.setText(TextUtils.isEmpty(info.address) ? "" : info.address.replace("null", ""));
                    mUsePhone.setText(TextUtils.isEmpty(info.mobile) ? "" : info.mobile);
                    mUserName.setText(TextUtils.isEmpty(info.real_name) ? "" : info.real_name);
                    mStoreName.setText(TextUtils.isEmpty(info.shop_name) ? "" : info.shop_name);
                    tv_msg.setText(TextUtils.isEmpty(info.remark) ? "" : info.remark);

                    // The coupon row is shown only when cash_coupon is non-empty and not exactly
                    // "0". The amount must then parse as a float, and it is shown with a leading
                    // "-¥".
                    if (!TextUtils.isEmpty(info.cash_coupon) && !TextUtils.equals(info.cash_coupon, "0")) {
                        if (!TextUtils.isEmpty(info.cash_coupon) && !TextUtils.equals(info.cash_coupon, "0")) {
                            ll_coupon.setVisibility(View.VISIBLE);
                            line_coupon.setVisibility(View.VISIBLE);
                            tv_coupon.setText( "-" + "¥" + DateUtil.getObjToString(Float.parseFloat(info.cash_coupon), "0.00"));
                        }
                    } else {
                        ll_coupon.setVisibility(View.GONE);
                        line_coupon.setVisibility(View.GONE);
                    }
                    //搜搜抵扣金额
                    float soosoaPrice = Float.parseFloat(TextUtils.isEmpty(info.integral_deduction_price) ? "0" : info.integral_deduction_price);
                    mSoosoaPrice.setText(soosoaPrice <= 0 ? "-¥0.00" : ("-¥" + DateUtil.getObjToString(soosoaPrice, "0.00")));
                    // Row visibility is decided from the raw string, separately from the number
                    // shown above.
                    if (!TextUtils.isEmpty(info.integral_deduction_price) && !TextUtils.equals(info.integral_deduction_price, "0")) {
                        ll_soosoa_price.setVisibility(View.VISIBLE);
                        line_soosoa_price.setVisibility(View.VISIBLE);

                    } else {
                        ll_soosoa_price.setVisibility(View.GONE);
                        line_soosoa_price.setVisibility(View.GONE);
                    }
                    // This text is set whenever cash_coupon is non-empty, whether or not the
                    // coupon row above is visible.
                    mCoupon.setText(TextUtils.isEmpty(info.cash_coupon) ? "" : ("-" + "¥" + DateUtil.getObjToString(Float.parseFloat(info.cash_coupon), "0.00")));
                    mFreightPrice.setText(TextUtils.isEmpty(info.fare) ? "" : ("¥" + DateUtil.getObjToString(Float.parseFloat(info.fare), "0.00")));
                    // The invoice row and its divider appear only when the trade has an invoice
                    // title.
                    if (TextUtils.isEmpty(info.invoice_title)) {//发票信息
                        ll_invoice.setVisibility(View.GONE);
                        line_invoice.setVisibility(View.GONE);
                    } else {
                        ll_invoice.setVisibility(View.VISIBLE);
                        line_invoice.setVisibility(View.VISIBLE);
                        mFpTilte.setText(info.invoice_title);
                    }
                    mEndTime.setText(TextUtils.isEmpty(info.pay_time) ? "--" : info.pay_time);
                    mCjTime.setText(TextUtils.isEmpty(info.end_time) ? "--" : info.end_time);
                    // This text is what the copy button puts on the clipboard, so it holds the
                    // plain id with no label.
                    tvOrderId.setText(TextUtils.isEmpty(info.id) ? "" : info.id);
                    mOrderPrice.setText(TextUtils.isEmpty(info.money) ? "" : ("¥" + DateUtil.getObjToString(Float.parseFloat(info.money), "0.00")));
                    // The total shown is total_funds minus fare, never below 0. For total_funds
                    // "105.5" and fare "10" it is 95.5; if fare were larger than total_funds it
                    // would show 0.
                    float totalPrice1 = 0;
                    totalPrice1 = !TextUtils.isEmpty(info.total_funds) ? Float.parseFloat(info.total_funds) : 0;
                    float freightPrice = !TextUtils.isEmpty(info.fare) ? Float.parseFloat(info.fare) : 0;
                    totalPrice1 -= freightPrice;
                    totalPrice1 = totalPrice1 <= 0 ? 0 : totalPrice1;
                    tvTotalPrice.setText("¥" + DateUtil.getObjToString(totalPrice1, "0.00"));
                } else {
                    // The response arrived but holds no trade. The empty view then shows the order
                    // icon and the "order not found" text, and `info` keeps its previous value.
                    loadingFv.setNoIcon(R.drawable.dd_icon_order);
                    loadingFv.setNoInfo("未找到相关订单哦~");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The base error handling runs first, then the loading state is switched to its
                // error value. `info` and the views keep what the last successful load set.
                setLoading(2);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_contact_customer_service, R.id.cancel_order, R.id.buy_order, R.id.copy_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // A showing dialog is closed before finish, so it is not left open while the
                // activity goes away.
                if (null != userDialog && userDialog.isShowing()) {
                    userDialog.dismiss();
                }
                finish();
                break;
            case R.id.tv_contact_customer_service:
                //联系客服 根据user_id是否是本人 执行相应逻辑
                if (info.shop_basic_info != null && info.shop_basic_info.default_customer_services != null) {
                    if (info.shop_basic_info.default_customer_services.user_id.equals(CheckMouse.getACache().getAsString("userId"))) {
                        ToastUtils.toastSingle("不能跟自己聊天");
                    } else {
                        RongIMManager.getInstance().startPrivateChat(this, info.shop_basic_info.default_customer_services.user_id, info.shop_basic_info.default_customer_services.realname, info.shop_basic_info.default_customer_services.avatar);
                    }
                } else {
                    ToastUtils.toastShort("网络连接失败，请重试");
                }

                break;
            case R.id.cancel_order:
                // Only WAIT_BUYER_PAY, which closes the unpaid order, and WAIT_SELLER_SEND_GOODS,
                // which opens the cancel-reason dialog, lead anywhere. For any other status the
                // button does nothing.
                if (!TextUtils.isEmpty(info.trade_status)) {
                    if (TextUtils.equals(info.trade_status, "WAIT_BUYER_PAY")) {//等待买家付款-取消订单
                        cancelOrder(info);
                    } else if (TextUtils.equals(info.trade_status, "WAIT_BUYER_PAY")) {//申请退款
                        orderRefund(info);
                    } else if (TextUtils.equals(info.trade_status, "WAIT_SELLER_SEND_GOODS")) {
                        cancelOrderWaitSellerSendGoods(info);
                    }
                }


                break;
            case R.id.buy_order:
                // The action follows the same trade status that onNext used to label the button:
                // remind delivery, confirm receipt, pay, evaluate or delete. A status not listed
                // does nothing.
                if (!TextUtils.isEmpty(info.trade_status)) {
                    if (TextUtils.equals(info.trade_status, "WAIT_SELLER_SEND_GOODS")) {//提醒发货
                        remindTheDelivery(info);
                    } else if (TextUtils.equals(info.trade_status, "WAIT_BUYER_CONFIRM_GOODS")) {//确认收货
                        orderConfrim(info);
                    } else if (TextUtils.equals(info.trade_status, "WAIT_BUYER_PAY")) {
                        ArrayList<String> trade_ids = new ArrayList<>();
                        trade_ids.clear();
                        // PayActivity receives a one-element list holding this trade's id, the
                        // image URL from the "ivGood" event (null if none arrived), the shop name
                        // and the order money.
                        trade_ids.add(info.id);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("trade_id", trade_ids);
                        bundle.putString("goodImg", ivGoodURL);
                        bundle.putString("shopName", info.shop_name);
                        bundle.putString("money", info.money);
                        JumperUtils.JumpTo(OrderDetailsActivity.this, PayActivity.class, bundle);
                    } else if (TextUtils.equals(info.trade_status, "TRADE_FINISHED")) {//交易完成
                        if (info.buyer_rating != null) {
                            // This matches the labels set in onNext: an unrated order opens
                            // EvaluateGoodsActivity for this trade, and a rated one asks to delete
                            // the order.
                            switch (info.buyer_rating) {
                                case "false":
                                    //评价页面
                                    Bundle bundle = new Bundle();
                                    bundle.putString("trade_id", info.id);
                                    JumperUtils.JumpTo(OrderDetailsActivity.this, EvaluateGoodsActivity.class, bundle);
                                    break;
                                case "true":
                                    //删除订单
                                    orderDelete(info);
                                    break;
                            }
                        }
                    } else if (TextUtils.equals(info.trade_status, "TRADE_CLOSED_BY_SELF") || TextUtils.equals(info.trade_status, "TRADE_CLOSED") || TextUtils.equals(info.trade_status, "EXCEPTIONAL") || TextUtils.equals(info.trade_status, "CANCELLED")) {//删除订单
                        orderDelete(info);
                    }
                }

                break;
            case R.id.copy_btn:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The shown order id is copied after trimming, so any spaces around the text are
                // not copied.
                cm.setText(tvOrderId.getText().toString().trim());
                ToastUtils.toastShort("复制成功");
                break;
        }
    }

    @Subscriber(tag = "tradeInfo")
    public void getTradeInfo(OrderGoods orderGoods) {
        if (null != orderGoods) {
            trade_id = orderGoods.id;
            thumb = orderGoods.thumb;
            item_title = orderGoods.item_title;
            money = orderGoods.money;
        }
    }

    @Subscriber(tag = "ivGood")
    public void getOrderImg(String ivGood) {
        ivGoodURL = ivGood;

    }

    @Subscriber(tag = "money")
    public void getMoney(String money) {
        this.mMoney = money;
    }

    //取消订单
    public void cancelOrder(final OrderInfo orderInfo) {
        // Asks for confirmation, then requests that the order be closed. A bool_result of "true"
        // finishes the screen; any other result, or a missing result block, shows a failure toast.
        userDialog.showOrderDialog("确定要取消该笔订单吗？", "取消订单", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The request goes out only while the dialog is still showing, and it is dismissed
                // first. A second tap after dismissal therefore sends nothing.
                if (null != userDialog && userDialog.isShowing()) {
                    userDialog.dismiss();
                    subscribe(ObjectRequest.getInstance().orderCloseById(orderInfo.id, "1"), new HttpSubscriber<OrderResponse>() {
                        @Override
                        public void onNext(OrderResponse response) {

                            if (null != response.bool_result_response) {
                                if (response.bool_result_response.bool_result.equals("true")) {
                                    OrderDetailsActivity.this.finish();
                                } else {
                                    ToastUtils.toastShort("取消订单失败,稍后再试");
                                }
                            } else {
                                ToastUtils.toastShort("取消订单失败,稍后再试");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            setLoading(2);
                        }
                    });
                }
            }
        });
    }

    /**
     * The reason list is shared with the dialog adapter and is refilled on each opening, so
     * entries do not pile up. refundReason is cleared on each opening too, so a reason must be
     * picked in the current dialog.
     */
    List<RefundReasonItemBean> list = new ArrayList<>();
    /**
     * Written by the reason-row listener below and read by the confirm listener. It stays null
     * until a row is tapped.
     */
    private String refundReason;

    //取消订单
    public void cancelOrderWaitSellerSendGoods(final OrderInfo orderInfo) {
        refundReason = null;
        list.clear();
        // Six fixed reasons in display order. The row listener reads each row's tag as an index
        // into this list, so the order here decides which reason a tap picks.
        list.add(new RefundReasonItemBean("收货人信息有误"));
        list.add(new RefundReasonItemBean("商品数量或款式需调整"));
        list.add(new RefundReasonItemBean("有更优惠的购买方案"));
        list.add(new RefundReasonItemBean("商品缺货"));
        list.add(new RefundReasonItemBean("我不想买了"));
        list.add(new RefundReasonItemBean("其他原因"));


        // The first listener handles the confirm button and the second handles taps on reason
        // rows. Both share `list` and refundReason with this method.
        userDialog.showOrderDialogOfCancelOrder(this, list, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming without a picked reason shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(refundReason)) {//点击了确定按钮
                    ToastUtils.toastShort("请先选择取消订单原因");
                } else {
                    if (null != userDialog && userDialog.isShowing()) {
                        userDialog.dismiss();
                    }
                    // A refund request is sent with the order id and the picked reason text.
                    subscribe(ObjectRequest.getInstance().createRefundMultiOrder(orderInfo.id, refundReason), new HttpSubscriber<CreateTradeRefundResponseBean>() {
                        @Override
                        public void onNext(CreateTradeRefundResponseBean response) {
                            if (null != response.create_trade_refund_response && null != response.create_trade_refund_response.create_refund_results && null != response.create_trade_refund_response.create_refund_results.create_refund_result && response.create_trade_refund_response.create_refund_results.create_refund_result.size() > 0) {
                                // This local list of refund results hides the field of the same
                                // name within this block.
                                List<CreateTradeRefundResponseBean.CreateRefundResultsBean.CreateRefundResultBean> list = response.create_trade_refund_response.create_refund_results.create_refund_result;
                                for (int i = 0; i < list.size(); i++) {
                                    String refund_id = list.get(i).refund_id;// 退款单<=0为失败
                                    // A refund_id of 0 or less marks a failed result. The first
                                    // such result shows one failure toast and ends the check. For
                                    // ids ["12", "0"], the second entry triggers the toast.
                                    if (!TextUtils.isEmpty(refund_id) && Integer.parseInt(refund_id) <= 0) {
                                        ToastUtils.toastShort("取消订单失败");
                                        break;
                                    }
                                }
                                // The order is reloaded whenever the result list is non-empty,
                                // even after a failure toast, so the screen shows the server's
                                // current status.
                                loadData(false);
                            } else {
                                ToastUtils.toastShort("取消订单失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            setLoading(2);
                        }
                    });
                }

            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tapped row's tag is parsed as an index. For tag "3", every reason is
                // unselected, the fourth reason is selected, the dialog's list is redrawn, and
                // that reason's name becomes refundReason.
                String position = v.getTag().toString();
                if (!TextUtils.isEmpty(position)) {
                    int pos = Integer.parseInt(position);
                    for (RefundReasonItemBean bean : list) {
                        bean.setSelected(false);
                    }
                    list.get(pos).setSelected(true);
                    // The adapter is checked for null before redrawing, because the selection is
                    // stored even if no adapter exists yet.
                    if (null != userDialog.refundReasonsAdapter) {
                        userDialog.refundReasonsAdapter.notifyDataSetChanged();
                    }
                    refundReason = list.get(pos).getName();
                }

            }
        });
    }

    //申请退款
    public void orderRefund(final OrderInfo orderInfo) {


    }


    //确认收货
    public void orderConfrim(final OrderInfo orderInfo) {
        // Asks for confirmation, then confirms receipt. Only a number_result of "1" opens
        // SuccessfulDealActivity with type 2 and this trade's id; any other result gives no
        // feedback.
        userDialog.showOrderDialog("确定要收货吗？", "确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != userDialog && userDialog.isShowing()) {
                    userDialog.dismiss();
                    subscribe(ObjectRequest.getInstance().orderConfrimById(orderInfo.id), new HttpSubscriber<PackResponse>() {
                        @Override
                        public void onNext(PackResponse response) {
                            if (null != response.number_result_response && null != response.number_result_response.number_result) {
                                switch (response.number_result_response.number_result) {
                                    //确认收货成功
                                    case "1":
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", 2);
                                        // This uses the `info` field rather than the parameter.
                                        // onClick passes `info` itself, so both hold the same
                                        // trade unless a reload replaces `info` while the request
                                        // is pending.
                                        bundle.putString("trade_id", info.id);
                                        JumperUtils.JumpTo(OrderDetailsActivity.this, SuccessfulDealActivity.class, bundle);
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            setLoading(2);
                        }
                    });
                }
            }
        });
    }

    @Subscriber(tag = "evaluate_good")
    public void refresh(boolean b) {
        loadData(false);//重新刷新
    }

    //订单删除
    public void orderDelete(final OrderInfo orderInfo) {
        // Asks for confirmation, then deletes the order. A number_result of "1" finishes the
        // screen; anything else, or a missing result block, shows a failure toast.
        userDialog.showOrderDialog("确定要删除该笔订单吗？", "删除订单", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != userDialog && userDialog.isShowing()) {
                    userDialog.dismiss();
                    subscribe(ObjectRequest.getInstance().orderDeleteById(orderInfo.id), new HttpSubscriber<OrderResponse>() {
                        @Override
                        public void onNext(OrderResponse response) {

                            if (null != response.number_result_response) {
                                if (response.number_result_response.number_result.equals("1")) {
                                    OrderDetailsActivity.this.finish();
                                } else {
                                    ToastUtils.toastShort("删除失败,稍后再试");
                                }
                            } else {
                                ToastUtils.toastShort("删除失败,稍后再试");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            setLoading(2);
                        }
                    });
                }
            }
        });

    }

    //提醒发货
    public void remindTheDelivery(OrderInfo mOrderInfo) {
        // No request is sent here. The dialog only tells the user that delivery was reminded, and
        // its button closes it.
        userDialog.showOrderDialog("我们已帮您提醒发货，\n请再耐心等待一会", "好的", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != userDialog && userDialog.isShowing()) {
                    userDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed is dismissed here.
        super.onDestroy();
        if (null != userDialog && userDialog.isShowing()) {
            userDialog.dismiss();
        }
    }
}

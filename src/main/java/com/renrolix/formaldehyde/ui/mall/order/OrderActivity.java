/*
 * Lists the user's orders page by page under six status tabs with a product-name search, and
 * carries out order actions that arrive as tagged EventBus events. Tabs, the search box and the
 * launching intent set orderStatus, commentStatus and searchStr. loadData(false), called after
 * those changes and on every resume, restarts at page 1 and runs initOrderList; loadData(true)
 * advances pageNum until it passes totalPage, worked out from page 1's total. Each action method
 * confirms through the shared UserDialog before sending its request. The jumper_type extra chooses
 * which fragment CheckMouse shows after the back arrow or back key.
 */
package com.renrolix.formaldehyde.ui.mall.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.bean.CreateTradeRefundResponseBean;
import com.renrolix.formaldehyde.model.bean.OrderInfo;
import com.renrolix.formaldehyde.model.bean.OrderResponse;
import com.renrolix.formaldehyde.model.bean.RefundReasonItemBean;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.OrderItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.EditTextUtil;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.item.AdapterItem;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的订单
 */

public class OrderActivity extends RefreshListWithLoadingActivity<OrderInfo> implements View.OnClickListener{


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.order_all)
    TextView mOrderAll;
    @BindView(R.id.order_all_line)
    ImageView mOrderAllLine;
    @BindView(R.id.order_pay)
    TextView mOrderPay;
    @BindView(R.id.order_pay_line)
    ImageView mOrderPayLine;
    @BindView(R.id.order_send)
    TextView mOrderSend;
    @BindView(R.id.order_send_line)
    ImageView mOrderSendLine;
    @BindView(R.id.order_receive)
    TextView mOrderReceive;
    @BindView(R.id.order_evaluate)
    TextView mOrderEvaluate;
    @BindView(R.id.order_receive_line)
    ImageView mOrderReceiveLine;
    @BindView(R.id.order_over)
    TextView mOrderOver;
    @BindView(R.id.order_over_line)
    ImageView mOrderOverLine;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.clear_iv)
    ImageView mClearIv;
    @BindView(R.id.search_tv)
    TextView mSearchTv;
    @BindView(R.id.search_ll)
    RelativeLayout mSearchLl;
    @BindViews({R.id.order_all, R.id.order_pay, R.id.order_send,R.id.order_receive,R.id.order_evaluate, R.id.order_over})
    List<TextView> mTextViews;
    @BindViews({R.id.order_all_line, R.id.order_pay_line, R.id.order_send_line,R.id.order_receive_line,R.id.order_evaluate_line, R.id.order_over_line})
    List<ImageView> mImageViews;

    /**
     * These three filters are passed with every list request. The all tab sets both statuses to
     * empty, and each other tab sets its own pair.
     */
    String orderStatus="";
    String commentStatus="";
    /**
     * The product-name query. It is set only by the search actions and cleared by every click
     * handled in onClick.
     */
    String searchStr="";
    private UserDialog userDialog;
    /**
     * A 1-based page index sent with the request. loadData(true) increments it and loadData(false)
     * resets it to 1.
     */
    private int pageNum = 1;
    /**
     * The number of pages, computed only when a page-1 response arrives, from total_item in pages
     * of 10.
     */
    private int totalPage;
    /**
     * Lets the no-more-data toast appear once per refresh; each loadData(false) sets it back to
     * true.
     */
    private boolean firstTip = true;
    /**
     * The jumper_type extra. "1" and "2" choose which fragment CheckMouse is told to show when
     * leaving; any other value leaves it unchanged.
     */
    private String type;
    /**
     * The reason picked in the cancel dialog. It stays null until a reason row is tapped, and the
     * confirm button refuses to proceed while it is empty.
     */
    private String refundReason;
    /**
     * The reason items handed to the cancel dialog. The row click handler indexes into this same
     * list using the tapped view's tag.
     */
    List<RefundReasonItemBean> list=new ArrayList<>();
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }


    /**
     * Every row uses OrderItem; the type argument is ignored.
     */
    @Override
    protected AdapterItem<OrderInfo> initItem(Integer type) {
        return new OrderItem(this);
    }

    @Override
    protected void initData() {
        // 根据跳转来源设置返回后显示的页面
        if(!TextUtils.isEmpty(type)&&TextUtils.equals(type,"1")){
            CheckMouse.getInstance().setShowFragment("4");
        }else if(!TextUtils.isEmpty(type)&&TextUtils.equals(type,"2")){
            CheckMouse.getInstance().setShowFragment("2");
        }
        // The back arrow finishes the activity and sets the same CheckMouse fragment that the
        // hardware back key sets in onKeyDown.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                if(!TextUtils.isEmpty(type)&&TextUtils.equals(type,"1")){
                    CheckMouse.getInstance().setShowFragment("4");
                }else if(!TextUtils.isEmpty(type)&&TextUtils.equals(type,"2")){
                    CheckMouse.getInstance().setShowFragment("2");
                }
            }
        });
        mSearchTv.setCursorVisible(false);
        mClearIv.setOnClickListener(this);
        mSearchTv.setOnClickListener(this);
        mOrderAll.setOnClickListener(this);
        mOrderOver.setOnClickListener(this);
        mOrderPay.setOnClickListener(this);
        mOrderSend.setOnClickListener(this);
        mOrderReceive.setOnClickListener(this);
        mOrderEvaluate.setOnClickListener(this);

        // All the order-action dialogs below share this single instance.
        userDialog = new UserDialog(this);
        String commentstatus = getIntent().getStringExtra("comment_status");
        String orderstatus = getIntent().getStringExtra("status");
        type = getIntent().getStringExtra("jumper_type");
        // Maps the status extra onto the same tab state that onClick sets. For SUCCESS, a tab is
        // chosen only when comment_status is BUYER_HAS_NOT_COMMENT or BUYER_HAS_COMMENT.
        // Otherwise, and for any unlisted status, no tab is highlighted and the filters keep their
        // empty defaults.
        switch (orderstatus){
            case "":
                change(R.id.order_all);
                // The search bar is shown only on the all tab; every other tab hides it.
                mSearchLl.setVisibility(View.VISIBLE);
                orderStatus="";
                commentStatus="";
                mEtSearch.setText("");
                break;
            case "NOT_PAID":
                change(R.id.order_pay);
                mSearchLl.setVisibility(View.GONE);
                orderStatus="NOT_PAID";
                commentStatus="";
                break;
            case "PAID":
                change(R.id.order_send);
                mSearchLl.setVisibility(View.GONE);
                orderStatus="PAID";
                commentStatus="";
                break;
            case "SEND":
                change(R.id.order_receive);
                mSearchLl.setVisibility(View.GONE);
                orderStatus="SEND";
                commentStatus="";
                break;
            case "SUCCESS":
                if(!TextUtils.isEmpty(commentstatus)){
                    if(TextUtils.equals(commentstatus,"BUYER_HAS_NOT_COMMENT")){
                        change(R.id.order_evaluate);
                        mSearchLl.setVisibility(View.GONE);
                        orderStatus="SUCCESS";
                        commentStatus="BUYER_HAS_NOT_COMMENT";
                    }else if(TextUtils.equals(commentstatus,"BUYER_HAS_COMMENT")){
                        change(R.id.order_over);
                        mSearchLl.setVisibility(View.GONE);
                        orderStatus="SUCCESS";
                        commentStatus="BUYER_HAS_COMMENT";
                    }
                }
                break;
            default:break;
        }

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here. Returning false for other
                // actions leaves them to default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String searchText = mEtSearch.getText().toString().trim();
                        if (TextUtils.isEmpty(searchText)){
                            ToastUtils.toastShort("请输入商品名称");
                        }else {
                            // Example: a 75-character query is cut to its first 60 characters and
                            // written back into the box. That 60-character text is what gets
                            // searched.
                            if(searchText.length()>60){
                                searchText = searchText.substring(0,60);
                                mEtSearch.setText(searchText);
                            }
                            searchStr = searchText;
                            // A search clears the order status before reloading from page 1.
                            orderStatus="";
                            loadData(false);
                        }

                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden whether or not a search ran, and returning true
                    // consumes the action.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 设置布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.order_main;
    }

    @Override
    public void onClick(View view) {
        // searchStr is cleared first, so any tab click or the clear button reloads without the
        // previous query. Only the search_tv branch sets it again.
        searchStr="";
        switch (view.getId()){
            case R.id.order_all:
                change(R.id.order_all);
                mSearchLl.setVisibility(View.VISIBLE);
                orderStatus="";
                commentStatus="";
                mEtSearch.setText("");

                break;
            case R.id.order_pay:

                change(R.id.order_pay);
                mSearchLl.setVisibility(View.GONE);
                orderStatus="NOT_PAID";
                commentStatus="";
                break;
            case R.id.order_send:
                change(R.id.order_send);
                mSearchLl.setVisibility(View.GONE);
                orderStatus="PAID";
                commentStatus="";
                break;
            case R.id.order_receive:
                change(R.id.order_receive);
                mSearchLl.setVisibility(View.GONE);
                orderStatus="SEND";
                commentStatus="";
                break;
            case R.id.order_evaluate:
                change(R.id.order_evaluate);
                mSearchLl.setVisibility(View.GONE);
                orderStatus="SUCCESS";
                commentStatus="BUYER_HAS_NOT_COMMENT";
                break;
            case R.id.order_over:
                change(R.id.order_over);
                mSearchLl.setVisibility(View.GONE);
                orderStatus="SUCCESS";
                commentStatus="BUYER_HAS_COMMENT";
                break;
            // Empties the box. The reload at the end of this method then runs with no query under
            // the current tab's statuses.
            case R.id.clear_iv:
                mEtSearch.setText("");
                break;
            case R.id.search_tv:
                String searchText = mEtSearch.getText().toString().trim();
                if(searchText.length()>60){
                    mEtSearch.setText(searchText.substring(0,61));
                }
                // An empty query shows a toast and returns before the reload, so the list is left
                // as it was.
                if (!TextUtils.isEmpty(searchText)){
                    searchStr = searchText;
                    orderStatus = "";
                }else {
                    ToastUtils.toastShort("请输入商品名称");
                    return;
                }
                break;
            default:break;
        }
        loadData(false);
    }

    /**
     * Highlights the tab whose id matches, shows its underline, and restyles all the others. Index
     * i of mTextViews is paired with index i of mImageViews, so both lists must keep the same
     * order and length. An id that matches no label leaves every tab unhighlighted.
     */
    private void change(int text_id) {

        for (int i = 0; i < mImageViews.size(); i++) {
            if (text_id == mTextViews.get(i).getId()) {
                mTextViews.get(i).setTextColor(getResources().getColor(R.color.c33a7ff));
                mImageViews.get(i).setVisibility(View.VISIBLE);

            } else {
                mTextViews.get(i).setTextColor(getResources().getColor(R.color.c000000));
                mImageViews.get(i).setVisibility(View.GONE);
            }
        }

    }



    /**
     * 加载数据
     * @param getMore
     */
    @Override
    public void loadData(boolean getMore) {
        super.loadData(getMore);
        // Example: with totalPage 3 and pageNum 3, a load-more raises pageNum to 4, which exceeds
        // 3. No request is sent, the no-more toast shows once, and isLoading is cleared. Later
        // load-mores keep raising pageNum and stay silent until a refresh.
        if (getMore){
            pageNum++;
            if(pageNum <= totalPage){
                isLoading = true;
                initOrderList();
            }else{
                if(firstTip){
                    ToastUtils.toastShort("无更多数据");
                    firstTip = false;
                }
                isLoading = false;
            }
        }else{
            // A refresh re-arms the toast, restarts at page 1 and calls setLoading(1) before
            // requesting.
            firstTip = true;
            pageNum=1;
            setLoading(1);
            initOrderList();
        }
    }

    public void initOrderList(){
        // pageNum, searchStr, orderStatus and commentStatus are read when this runs, so callers
        // must set them first. The last argument is always null here.
        subscribe(ObjectRequest.getInstance().getUserOrderList(pageNum,searchStr,orderStatus,commentStatus,null), new HttpSubscriber<OrderResponse>() {
            @Override
            public void onNext(OrderResponse orderResponse) {
                // A response counts as data only when the whole get_trades_response.trades.trade
                // chain is present. If any link is missing, it falls to the empty-state branch.
                if(orderResponse.get_trades_response != null
                        && orderResponse.get_trades_response.trades != null
                        && orderResponse.get_trades_response.trades.trade != null){
                    setLoading(0);
                    // The page count comes from page 1 only, at 10 per page. A total of 25 gives 2
                    // full pages plus a remainder, so 3. A total of 20 gives exactly 2. A total of
                    // 0 shows a toast and sets 1.
                    if(pageNum == 1){
                        int totalOrder = orderResponse.get_trades_response.total_item;
                        int pages = totalOrder / 10;
                        if(totalOrder >0 && totalOrder %10 == 0){
                            totalPage = pages;
                        }else if(totalOrder == 0){
                            ToastUtils.toastShort("暂无更多");
                            totalPage =1;
                        }else  if(totalOrder >0 && totalOrder %10 != 0){
                            totalPage =pages + 1;
                        }
                    }
                    // The 10 passed here matches the divisor used for totalPage above.
                    onDataSuccess(orderResponse.get_trades_response.trades.trade,10);
                    // The search text cursor, turned off in initData, is turned back on after a
                    // successful load.
                    mSearchTv.setCursorVisible(true);
                }else{
                    setLoading(4);
                    // The icon is the same either way. The message distinguishes an empty order
                    // list from a search that matched nothing.
                    if(TextUtils.isEmpty(searchStr)){
                        loadingFv.setNoIcon(R.drawable.dd_icon_order);
                        loadingFv.setNoInfo("未发现您的订单哦~");
                    }else {
                        loadingFv.setNoIcon(R.drawable.dd_icon_order);
                        loadingFv.setNoInfo("未找到相关订单哦~");
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure, the loading view gets a listener that retries from page 1.
                setLoading(2, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadData(false);
                    }
                });
            }
        });
    }

    /**
     * 通知取消订单
     *
     * @param orderId
     */
    @Subscriber(tag = "cancelOrder")
    public void cancelOrder(final String orderId) {

        // Runs when an event tagged cancelOrder is posted. The request is sent only from the
        // dialog's confirm button, and only while the dialog is still showing, so a click after
        // dismissal does nothing.
        userDialog.showOrderDialog("确定要取消该笔订单吗？", "取消订单", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userDialog != null && userDialog.isShowing()) {
                    userDialog.dismiss();
                    subscribe(ObjectRequest.getInstance().orderCloseById(orderId,"1"), new HttpSubscriber<OrderResponse>() {
                        @Override
                        public void onNext(OrderResponse orderResponse) {
                            if(orderResponse.bool_result_response != null){
                                // Success is the literal string "true". update_trade_num is then
                                // posted with true for its subscribers, and the list reloads from
                                // page 1.
                                if(orderResponse.bool_result_response.bool_result.equals("true")){
                                    EventBus.getDefault().post(true, "update_trade_num");
                                    loadData(false);
                                }else{
                                    ToastUtils.toastShort("取消订单失败,稍后再试");
                                }
                            }else{
                                ToastUtils.toastShort("取消订单失败,稍后再试");
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            setLoading(2, new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadData(false);
                                }
                            });
                        }
                    });
                }
            }
        });
    }


    /**
     * 提醒发货
     * @param mOrderInfo
     */
    @Subscriber(tag = "WAIT_SELLER_SEND_GOODS")
    public void remindTheDelivery(final OrderInfo mOrderInfo) {
        // Only shows a message. No request is sent, and the OK button just closes the dialog.
        userDialog.showOrderDialog("我们已帮您提醒发货，\n请再耐心等待一会", "好的", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userDialog != null && userDialog.isShowing()) {
                        userDialog.dismiss();
                }

            }
        });
    }

    /**
     * Used by onDestroy and by the cancel-with-reason flow. The guard makes it do nothing when no
     * dialog is open.
     */
    public void dismissDialog() {
        if (userDialog != null && userDialog.isShowing()) {
            userDialog.dismiss();
        }
    }

    /**
     * 订单退款
     * @param orderId
     */
    @Subscriber(tag = "orderRefund")
    public void orderRefund(String orderId) {

    }


    /**
     * 确认收货
     * @param orderInfo
     */
    @Subscriber(tag = "orderConfrim")
    public void orderConfrim(final OrderInfo orderInfo) {

        // Confirming dismisses the dialog and sends orderConfrimById with this order's id.
        userDialog.showOrderDialog("确定要收货吗？", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userDialog != null && userDialog.isShowing()) {
                    userDialog.dismiss();

                    subscribe(ObjectRequest.getInstance().orderConfrimById(orderInfo.id), new HttpSubscriber<PackResponse>() {

                        @Override
                        public void onNext(PackResponse packResponse) {
                            if(packResponse.number_result_response != null && packResponse.number_result_response.number_result != null ){
                                // Only the result "1" acts: it posts update_trade_num and opens
                                // SuccessfulDealActivity with type 1 and the trade id. Any other
                                // or missing result does nothing here and does not reload the
                                // list.
                                switch (packResponse.number_result_response.number_result){
                                    case "1":
                                        EventBus.getDefault().post(true, "update_trade_num");
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", 1);
                                        bundle.putString("trade_id",orderInfo.id);
                                        JumperUtils.JumpTo(OrderActivity.this, SuccessfulDealActivity.class, bundle);
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            setLoading(2, new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadData(false);
                                }
                            });
                        }

                    });

                }
            }
        });
    }


    /**
     * 删除订单
     * @param orderInfo
     */
    @Subscriber(tag = "orderDelete")
    public void orderDelete(final OrderInfo orderInfo) {
        // Follows the same confirm-then-request pattern as cancelOrder, but success is
        // number_result "1" rather than bool_result "true".
        userDialog.showOrderDialog("确定要删除该笔订单吗？", "删除订单", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userDialog != null && userDialog.isShowing()) {
                    userDialog.dismiss();
                    subscribe(ObjectRequest.getInstance().orderDeleteById(orderInfo.id), new HttpSubscriber<OrderResponse>() {
                        @Override
                        public void onNext(OrderResponse orderResponse) {
                            if(orderResponse.number_result_response!=null){
                                if(orderResponse.number_result_response.number_result.equals("1")){
                                    EventBus.getDefault().post(true, "update_trade_num");
                                    loadData(false);
                                }else{
                                    ToastUtils.toastShort("删除失败,稍后再试");
                                }
                            }else{
                                ToastUtils.toastShort("删除失败,稍后再试");
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            setLoading(2, new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadData(false);
                                }
                            });
                        }
                    });
                }
            }
        });
    }


    /**
     * 取消待发货的订单
     * @param orderInfo
     */
    @Subscriber(tag = "CANCEL_ORDER_WAIT_SELLER_SEND_GOODS")
    public void cancelOrderWaitSellerSendGoods(final OrderInfo orderInfo) {
        // The reason list is rebuilt and refundReason cleared on every event, so a selection from
        // an earlier dialog never carries over.
        list.clear();
        refundReason = null;
        list.add(new RefundReasonItemBean("收货人信息有误"));
        list.add(new RefundReasonItemBean("商品数量或款式需调整"));
        list.add(new RefundReasonItemBean("有更优惠的购买方案"));
        list.add(new RefundReasonItemBean("商品缺货"));
        list.add(new RefundReasonItemBean("我不想买了"));
        list.add(new RefundReasonItemBean("其他原因"));

        userDialog.showOrderDialogOfCancelOrder(this, list, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm is refused until a reason row has been tapped.
                if (TextUtils.isEmpty(refundReason)) {
                    ToastUtils.toastShort("请先选择取消订单原因");
                } else {
                    dismissDialog();
                    subscribe(ObjectRequest.getInstance().createRefundMultiOrder(orderInfo.id,refundReason), new HttpSubscriber<CreateTradeRefundResponseBean>() {
                        @Override
                        public void onNext(CreateTradeRefundResponseBean orderResponse) {
                            if(orderResponse.create_trade_refund_response!=null){
                                if(orderResponse.create_trade_refund_response.create_refund_results!=null
                                        &&orderResponse.create_trade_refund_response.create_refund_results.create_refund_result!=null
                                        &&orderResponse.create_trade_refund_response.create_refund_results.create_refund_result.size()>0){
                                    List<CreateTradeRefundResponseBean.CreateRefundResultsBean.CreateRefundResultBean> create_refund_result = orderResponse.create_trade_refund_response.create_refund_results.create_refund_result;
                                    // Each result's refund_id is parsed as an int, and empty ids
                                    // are skipped. The first id that is zero or less shows a
                                    // failure toast and stops the loop. The list is reloaded
                                    // afterwards either way.
                                    for (int i = 0; i < create_refund_result.size(); i++) {
                                        String refund_id = create_refund_result.get(i).refund_id;
                                        if(!TextUtils.isEmpty(refund_id)){
                                            boolean bRet=Integer.parseInt(refund_id)>0;
                                            if(!bRet){
                                                ToastUtils.toastShort("取消订单失败");
                                                break;
                                            }
                                        }
                                    }
                                    loadData(false);
                                }else{
                                    ToastUtils.toastShort("取消订单失败");
                                }
                            }else{
                                ToastUtils.toastShort("取消订单失败");
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            setLoading(2, new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadData(false);
                                }
                            });
                        }
                    });
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped row's tag holds its index as text. Example: tag "2" clears every
                // selection, selects the third reason, refreshes the dialog's adapter if one
                // exists, and stores that reason's name.
                String tag = view.getTag().toString();
                if (!TextUtils.isEmpty(tag)) {
                    int pos = Integer.parseInt(tag);
                    for (RefundReasonItemBean refundReasonItemBean : list) {
                        refundReasonItemBean.setSelected(false);
                    }
                    list.get(pos).setSelected(true);
                    if (userDialog.refundReasonsAdapter != null) {
                        userDialog.refundReasonsAdapter.notifyDataSetChanged();
                    }
                    refundReason = list.get(pos).getName();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume refetches page 1 with the current filters, so returning from another
        // screen, such as SuccessfulDealActivity, shows fresh data.
        loadData(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open dialog so that it does not outlive the activity's window.
        dismissDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 点击空白位置 隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch-down is checked. EditTextUtil decides from the focused view and the touch
        // point whether to hide the keyboard. The event always continues to super, so normal touch
        // handling is unchanged.
        if(ev.getAction()==MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if(EditTextUtil.isShouldHideKeyboard(v, ev)){
                EditTextUtil.hideKeyboard(this,v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * 键盘事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets the return fragment from type, as the back arrow does, then finishes.
        // Returning true skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 根据跳转来源设置返回后显示的页面
            if(!TextUtils.isEmpty(type)&&TextUtils.equals(type,"1")){
                CheckMouse.getInstance().setShowFragment("4");
            }else if(!TextUtils.isEmpty(type)&&TextUtils.equals(type,"2")){
                CheckMouse.getInstance().setShowFragment("2");
            }
            finish();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
}

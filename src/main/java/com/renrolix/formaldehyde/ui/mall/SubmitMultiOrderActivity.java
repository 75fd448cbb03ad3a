package com.renrolix.formaldehyde.ui.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.AddressInfo;
import com.renrolix.formaldehyde.model.bean.AddressResponse;
import com.renrolix.formaldehyde.model.bean.ErrItemsBean;
import com.renrolix.formaldehyde.model.bean.GetOrderAmountResponseBean;
import com.renrolix.formaldehyde.model.bean.GetOrderErrListResponseBean;
import com.renrolix.formaldehyde.model.bean.SoosoaInfo;
import com.renrolix.formaldehyde.model.bean.SubmitMultiOrderInfo;
import com.renrolix.formaldehyde.model.bean.SubmitMultiOrderItemInfo;
import com.renrolix.formaldehyde.model.bean.TradeResponse;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.SubmitMultiOrderItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity;
import com.renrolix.formaldehyde.ui.user.AddressManagerActivity;
import com.renrolix.formaldehyde.ui.user.UserOrderActivity;
import com.renrolix.formaldehyde.ui.view.NoScrollRecyclerView;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.EditTextUtil;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kale.adapter.item.AdapterItem;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Checkout screen for items from several shops. Items from the intent are grouped into one
 * SubmitMultiOrderInfo per shop_id. The screen builds the item and dispatch strings, picks a
 * delivery address, asks the server for the payable amount, then submits every shop's order in one
 * request.
 */
public class SubmitMultiOrderActivity extends RefreshListWithLoadingActivity<SubmitMultiOrderInfo> {
    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;
    @BindView(R.id.tv_address_receipt)
    TextView tvAddressReceipt;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_address_go)
    ImageView ivAddressGo;
    @BindView(R.id.ll_address)
    RelativeLayout llAddress;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.rl_coin)
    RelativeLayout rlCoin;
    @BindView(R.id.line_coin)
    View lineCoin;
    @BindView(R.id.tv_dedction)
    TextView tvDedction;
    @BindView(R.id.rl_dedction_way)
    RelativeLayout rlDedctionWay;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    //收货人信息
    private String recipient;
    private String phone;
    private String addressInDetail;
    private String province_id;
    private String city_id;
    private String area_id;
    private String town_id;

    String express;
    String allItems;
    /**
     * Request code for the address picker. GET_INVOICE and GET_COUPONID are the request codes for
     * the other results handled in onActivityResult.
     */
    private static final int GET_ADDRESS = 101;
    private String amount;
    private UserDialog userDialog;
    /**
     * True after the amount query returns an error, so dismissing the dialog only closes the
     * screen. Set to false after a zero-amount payment result, so dismissing also opens the order
     * list.
     */
    boolean flag;
    public static final int GET_INVOICE = 102;
    public static final int GET_COUPONID = 103;
    private List<SubmitMultiOrderItemInfo> itemInfos;
    private String item_pic;
    private String shopName;
    //全部订单
    List<SubmitMultiOrderInfo> lists;
    /**
     * Replaced by the server's trade id list on each successful submit, then passed to
     * PayActivity.
     */
    private ArrayList<String> trade_id = new ArrayList<>();
    List<SubmitMultiOrderItemInfo> useSoosoaLists = new ArrayList<>();
    float dedcution ;
    /**
     * 设置activity的布局
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_multi_order;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    protected AdapterItem<SubmitMultiOrderInfo> initItem(Integer viewType) {
        // The address fields are passed by value when the item is created. Values assigned to
        // these fields later are not seen by items that already exist.
        return new SubmitMultiOrderItem(this, addressInDetail, province_id, city_id, area_id, town_id);
    }

    @Override
    protected void initUI() {
        super.initUI();
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the deduction selection stored under "Integral". Without this, the next
                // amount query or submit would send it again instead of "0".
                CheckMouse.getACache().remove("Integral");
                finish();
            }
        });
        // The list is fixed by the intent, so pull-to-refresh is turned off.
        mRefreshView.setEnabled(false);
        mRefreshView.setPullToRefresh(false);
        ((NoScrollRecyclerView) mRecyclerView).setNoTouchEvent(true, true);
    }


    @Override
    protected void initData() {
        userDialog = new UserDialog(this);
        // Must be present. A null extra throws NullPointerException in the grouping loop below.
        itemInfos = (List<SubmitMultiOrderItemInfo>) getIntent().getSerializableExtra("itemInfos");
        userDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Both branches finish and clear "Integral". Only when flag is false is the order
                // list also opened, with empty status filters.
                Log.e("mira", flag + "");
                if (flag) {
                    finish();
                    CheckMouse.getACache().remove("Integral");
                } else {
                    finish();
                    CheckMouse.getACache().remove("Integral");
                    Bundle bundle = new Bundle();
                    bundle.putString("status", "");
                    bundle.putString("comment_status", "");
                    JumperUtils.JumpTo(SubmitMultiOrderActivity.this, UserOrderActivity.class, bundle);
                }
            }
        });

        //设置适配器数据
        lists = new ArrayList<>();
        lists.clear();
        //解决同一shop_id 所有商品为一类
        for (SubmitMultiOrderItemInfo item : itemInfos) {
            boolean isReplace = false;
            for (SubmitMultiOrderInfo bean : lists) {
                if (item.shop_id.equals(bean.shop_id)) {
                    bean.item_lists.add(item);
                    bean.shop_id = item.shop_id;
                    bean.shop_name = item.shop_name;
                    bean.item_id = item.item_id;
                    isReplace = true;
                    break;
                }
            }
            if (!isReplace) {
                SubmitMultiOrderInfo javaBean = new SubmitMultiOrderInfo();
                javaBean.item_lists = new ArrayList<>();
                javaBean.item_lists.add(item);
                javaBean.item_id = item.item_id;
                javaBean.shop_id = item.shop_id;
                javaBean.shop_name = item.shop_name;
                javaBean.item_id = item.item_id;
                lists.add(javaBean);
            }
        }

        // lists is never null here. An empty intent list selects the other loading state and skips
        // onDataSuccess.
        if (lists != null && lists.size() > 0) {
            setLoading(0);
            onDataSuccess(lists);
        } else {
            setLoading(4);
        }

        String expresslist = "";
        String itemlist = "";
        // One "EXPRESS" per shop. Two shops give "EXPRESS,EXPRESS," which is trimmed to
        // "EXPRESS,EXPRESS" further down.
        for (int i = 0; i < lists.size(); i++) {
            expresslist += "EXPRESS,";
        }

        for (SubmitMultiOrderInfo bean : lists) {
            String list = "";
            for (int i = 0; i < bean.item_lists.size(); i++) {
                // One segment per item: item_id,count,sku,activity_id. The sku is "0" when empty,
                // and a null activity_id becomes the text "null" through concatenation. Example:
                // shop 1 with (11,2,no sku,5) and (12,1,sku 7,5), shop 2 with (20,1,no sku,0),
                // gives "11,2,0,5^12,1,7,5|20,1,0,0" after trimming.
                list += bean.item_lists.get(i).item_id + "," + bean.item_lists.get(i).item_count + "," + (TextUtils.isEmpty(bean.item_lists.get(i).item_sku_id) ? "0" : bean.item_lists.get(i).item_sku_id) + ","
                        + bean.item_lists.get(i).activity_id + "^";
            }
            // Drops the item separator after the shop's last item and closes the shop with "|".
            if (!TextUtils.isEmpty(list) && list.endsWith("^")) {
                itemlist += list.substring(0, list.length() - 1) + "|";
            } else if(!TextUtils.isEmpty(list)){
                itemlist += list +  "|";
            }
            //取值
            for (SubmitMultiOrderItemInfo itemInfo : bean.item_lists) {
                // Across all shops, the last item with a non-null shop_name wins. These two values
                // are shown on PayActivity.
                if(itemInfo.shop_name != null){
                    shopName = itemInfo.shop_name;
                    item_pic = itemInfo.item_pic;
                }
            }
        }

        //隐藏购币抵扣
        rlCoin.setVisibility(View.GONE);
        lineCoin.setVisibility(View.GONE);
        //拼接express 如果有,结尾则去掉
        if (expresslist.endsWith(",")) {
            express = expresslist.substring(0, expresslist.length() - 1);
        } else {
            express = expresslist;
        }
        // If there are no items, allItems stays null.
        if (!TextUtils.isEmpty(itemlist) && itemlist.endsWith("|")) {
            allItems = itemlist.substring(0, itemlist.length() - 1);
        } else if(!TextUtils.isEmpty(itemlist)){
            allItems = itemlist;
        }


        useSoosoaLists.clear();
        for (SubmitMultiOrderInfo lists1 : lists) {
            for (SubmitMultiOrderItemInfo itemInfo : lists1.item_lists) {
                // Only items with a non-empty integral_quantity other than "0" can take part in
                // deduction. This list is passed to UseSooSoaDedctionActivity.
                if (!TextUtils.isEmpty(itemInfo.integral_quantity) && !TextUtils.equals(itemInfo.integral_quantity,"0")){
                    useSoosoaLists.add(itemInfo);
                }
            }
        }

        // The amount is queried only after an address loads, because getAllAddress calls getMoney.
        getAllAddress();
    }

    /**
     * 查询应付金额
     */
    private void getMoney() {
        String Soosoa = "";
        String cashCouponId = "";
        if (TextUtils.isEmpty(CheckMouse.getACache().getAsString("Integral")) || TextUtils.equals(CheckMouse.getACache().getAsString("Integral"), "0")) {
            Soosoa = "0";
        } else {
            Soosoa = CheckMouse.getACache().getAsString("Integral");
        }
        for (int i = 0; i < lists.size(); i++) {
            cashCouponId += TextUtils.isEmpty(lists.get(i).cashCouponId) ? "0," : (lists.get(i).cashCouponId + ",");
        }
        // Empty only when lists is empty.
        if (TextUtils.isEmpty(cashCouponId)) {
            cashCouponId = "";
        } else if (!TextUtils.isEmpty(cashCouponId) && cashCouponId.endsWith(",")) {
            cashCouponId = cashCouponId.replace("null","").substring(0, cashCouponId.replace("null","").length() - 1);
        } else if (!TextUtils.isEmpty(cashCouponId) && !cashCouponId.endsWith(",")){
            cashCouponId = cashCouponId.replace("null","");
        }

        LogUtils.e("Mira:getMoney:integral",Soosoa);
        LogUtils.e("Mira:getMoney:cashCouponId",cashCouponId);
        LogUtils.e("Mira:getMoney:allItems",allItems);

        subscribe(ObjectRequest.getInstance().getMoney(allItems, express, Soosoa,
                tvAddress.getText().toString().trim(), "", cashCouponId,  province_id, city_id, area_id, town_id
        ), new HttpSubscriber<GetOrderAmountResponseBean>() {
            @Override
            public void onNext(GetOrderAmountResponseBean response) {
                if (response.get_order_amount_response != null && response.get_order_amount_response.pay_amount != null) {
                    // Formatted to two decimals. The exact text "0.00" later selects the
                    // zero-payment path. A non-numeric pay_amount throws NumberFormatException.
                    amount = DateUtil.getObjToString(Float.parseFloat(response.get_order_amount_response.pay_amount), "0.00");
                    tvTotalPrice.setText("应付金额：" + "¥" + amount);
                }
                if (response.error_response != null) {
                    // Set before the dialog is shown so its dismiss listener only finishes the
                    // screen. The text is the same whatever the error code.
                    flag = true;
                    LogUtils.e("mira",response.error_response.code);
                    userDialog.showSoosoaPrice("购买数量超过了库存数，\n请去修改购买数量~", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (userDialog != null && userDialog.isShowing()) {
                                userDialog.dismiss();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    @OnClick({R.id.ll_address, R.id.rl_coin,R.id.rl_dedction_way, R.id.tv_submit_order})
    public void onclick(View view) {
        // Drops rapid repeat taps. This is on top of the binder's debouncing listener.
        if (ToastUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_address:
                Bundle bundle1 = new Bundle();
                bundle1.putString("getAddress", "1");
                JumperUtils.JumpToForResult(this, AddressManagerActivity.class, GET_ADDRESS, bundle1);
                break;
            case R.id.rl_coin:
                    rlDedctionWay.setVisibility(View.VISIBLE);
                    lineCoin.setVisibility(View.VISIBLE);
                    ivSwitch.setImageResource(R.drawable.sz_icon_k);
                    tvDedction.setText("");
                break;
            case R.id.rl_dedction_way:
                Bundle bundle = new Bundle();
                // useSoosoaLists is an ArrayList, so the cast to Serializable holds.
                bundle.putSerializable("useSoosoaLists", (Serializable) useSoosoaLists);
                JumperUtils.JumpTo(this, UseSooSoaDedctionActivity.class,bundle);
                break;
            case R.id.tv_submit_order:
                turnToSubmitOrder(allItems);
                break;
        }
    }


    /**
     * items 格式： item_id, count, sku_id, activity_id，同一店铺的商品以^分隔，店铺之间以|分隔；如果没有sku则sku_id为0
     * dispatch_type=EXPRESS,EXPRESS;  逗号分割
     */

    private void turnToSubmitOrder(String items) {
        // All three address texts must be non-empty before anything is sent.
        if (TextUtils.isEmpty(tvAddressPhone.getText().toString().trim()) ||
                TextUtils.isEmpty(tvAddressReceipt.getText().toString().trim()) ||
                TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
            ToastUtils.toastShort("还没有填地址哦");
        } else {
            String invoices = "";
            String buyerMessages = "";
            for (int i = 0; i < lists.size(); i++) {
                // One entry per shop, in list order. A null field becomes "null" through
                // concatenation and is then removed by replace. Example: ["A", null] gives
                // "A,null," then "A,," then "A,", which keeps an empty slot for shop 2. Literal
                // text "null" typed in a message is removed as well.
                invoices += lists.get(i).invoiceContent + ",";
                buyerMessages += lists.get(i).buyerMessage + ",";
            }
            if (TextUtils.isEmpty(buyerMessages)) {
                buyerMessages ="";
            } else if (!TextUtils.isEmpty(buyerMessages) && buyerMessages.endsWith(",") ) {
                buyerMessages =  buyerMessages.replace("null","").substring(0, buyerMessages.replace("null","").length() - 1);
            }else if (!TextUtils.isEmpty(buyerMessages) && !buyerMessages.endsWith(",") ) {
                buyerMessages =  buyerMessages.replace("null","");
            }
            String Soosoa = "";
            if (TextUtils.isEmpty(CheckMouse.getACache().getAsString("Integral")) || TextUtils.equals(CheckMouse.getACache().getAsString("Integral"), "0")) {
                Soosoa = "0";
            } else {
                Soosoa = CheckMouse.getACache().getAsString("Integral");
            }
            if (TextUtils.isEmpty(invoices)) {
                invoices = "";
            } else if (!TextUtils.isEmpty(invoices) && invoices.endsWith(",") ) {
                invoices =  invoices.replace("null","").substring(0, invoices.replace("null","").length() - 1);
            }else if (!TextUtils.isEmpty(invoices) && !invoices.endsWith(",") ) {
                invoices =  invoices.replace("null","");
            }

            String cashcouponid = "";
            for (int i = 0; i < lists.size(); i++) {
                // Unlike getMoney, a shop with no coupon gives an empty slot here rather than "0":
                // [null, "8"] gives ",8".
                cashcouponid+=lists.get(i).cashCouponId+",";
            }
            if (TextUtils.isEmpty(cashcouponid)) {
                cashcouponid = "";
            } else if (!TextUtils.isEmpty(cashcouponid) && cashcouponid.endsWith(",") ) {
                cashcouponid =  cashcouponid.replace("null","").substring(0, cashcouponid.replace("null","").length() - 1);
            }else if (!TextUtils.isEmpty(cashcouponid) && !cashcouponid.endsWith(",") ) {
                cashcouponid =  cashcouponid.replace("null","");
            }


            LogUtils.e("Mira:submit:items",items);
            LogUtils.e("Mira:submit:buyerMessage",buyerMessages);//逗号分隔
            LogUtils.e("Mira:submit:integral",Soosoa);
            LogUtils.e("Mira:submit:invoiceContent",invoices);//发票抬头
            LogUtils.e("Mira:submit:cashcouponid",cashcouponid);//优惠券的ids 逗号分隔

            subscribe(StringRequest.getInstance().submitMultiOrder(tvAddressPhone.getText().toString().trim(),
                    items, buyerMessages, express, Soosoa, tvAddressReceipt.getText().toString().trim(), tvAddress.getText().toString().trim(),
                    invoices,cashcouponid),
                    new HttpSubscriber<TradeResponse>() {
                @Override
                public void onNext(TradeResponse response) {
                    // A rejected submit with sub_msg fetches the per-item error list and shows
                    // TradeFailedActivity instead of paying.
                    if (response.error_response != null && response.error_response.sub_msg != null) {
                        turnToGetTradeErrorInfo(response.error_response.sub_msg);
                    } else {
                        if (response.create_express_list_response != null && response.create_express_list_response.trade_ids != null) {
                            //刷新购物车数量
                            EventBus.getDefault().post(true, "refresh_shoppingcart_num");
                            trade_id.clear();
                            // The old list is emptied, then the reference is replaced by the
                            // server's list.
                            trade_id = (ArrayList<String>) response.create_express_list_response.trade_ids.trade_id;
                            for (int i = 0; i < trade_id.size(); i++) {
                                // Any empty or negative id stops here, with no payment or
                                // navigation. A non-numeric id throws NumberFormatException.
                                if (TextUtils.isEmpty(trade_id.get(i)) || Integer.parseInt(trade_id.get(i)) < 0) {
                                    return;
                                }
                            }
                            String allTrade = "";
                            // An amount of "0.00" is settled by generatePayWithoutMoney and a
                            // dialog. Any other non-empty amount goes to PayActivity. If amount
                            // was never set, neither branch runs.
                            if (!TextUtils.isEmpty(amount) && TextUtils.equals(amount, "0.00")) {
                                for (String s : trade_id) {
                                    allTrade += allTrade.isEmpty() ? s : "," + s;
                                }
                                generatePayWithoutMoney(allTrade);//0元支付
                                /**
                                 * 生成订单后 在跳支付以前的地方去刷新购物车页面的数据。
                                 */
                                String cardIds = "";
                                // Cart ids of the submitted items are posted comma-separated under
                                // "submit", with the trailing comma dropped. Items without a
                                // card_id are skipped.
                                if (itemInfos != null && itemInfos.size() > 0) {
                                    for (int i = 0; i < itemInfos.size(); i++) {
                                        if (!TextUtils.isEmpty(itemInfos.get(i).card_id)) {
                                            cardIds += itemInfos.get(i).card_id + ",";
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(cardIds)) {
                                    EventBus.getDefault().post(cardIds.substring(0, cardIds.length() - 1).trim(), "submit");
                                }
                                EventBus.getDefault().post(0, "refresh_good");
                            } else if (!TextUtils.isEmpty(amount) && !TextUtils.equals(amount, "0.00")) {
                                String cardIds = "";
                                if (itemInfos != null && itemInfos.size() > 0) {
                                    for (int i = 0; i < itemInfos.size(); i++) {
                                        if (!TextUtils.isEmpty(itemInfos.get(i).card_id)) {
                                            cardIds += itemInfos.get(i).card_id + ",";
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(cardIds)) {
                                    EventBus.getDefault().post(cardIds.substring(0, cardIds.length() - 1).trim(), "submit");
                                }
                                EventBus.getDefault().post(0, "refresh_good");
                                // The screen is finished before PayActivity opens, so going back
                                // from payment does not return to checkout.
                                finish();
                                Bundle bundle = new Bundle();
                                bundle.putString("goodImg", item_pic);
                                bundle.putString("shopName", shopName);
                                bundle.putString("money", String.valueOf(amount));
                                bundle.putStringArrayList("trade_id", trade_id);
                                JumperUtils.JumpTo(SubmitMultiOrderActivity.this, PayActivity.class, bundle);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }

    }

    /**
     * Settles orders whose payable amount is zero. flag is set to false so dismissing either
     * result dialog opens the order list. A bool_result other than "true" or "false" shows
     * nothing.
     */
    public void generatePayWithoutMoney(String allTrade) {
        subscribe(StringRequest.getInstance().generatePayWithoutMoney(allTrade),
                new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse response) {
                if (response.bool_result_response != null) {
                    switch (response.bool_result_response.bool_result) {
                        case "true":
                            flag = false;
                            userDialog.showPayDialog();
                            break;
                        case "false":
                            flag = false;
                            userDialog.showPayOfFailureDialog();
                            break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    /**
     * Looks up the failed items for a submit error. They are passed as JSON to
     * TradeFailedActivity. A missing or empty list shows nothing.
     */
    public void turnToGetTradeErrorInfo(String suberrmsg) {
        subscribe(ObjectRequest.getInstance().turnToGetTradeErrorInfo(suberrmsg),
                new HttpSubscriber<GetOrderErrListResponseBean>() {
            @Override
            public void onNext(GetOrderErrListResponseBean response) {
                if (response != null && response.get_order_err_list_response != null
                        && response.get_order_err_list_response.err_items != null
                        && response.get_order_err_list_response.err_items.err_item != null
                        && response.get_order_err_list_response.err_items.err_item.size() > 0) {
                    List<ErrItemsBean.ErrItemBean> err_items =
                            response.get_order_err_list_response.err_items.err_item;
                    Bundle bundle = new Bundle();
                    bundle.putString("failedTrade", new Gson().toJson(err_items));
                    JumperUtils.JumpTo(SubmitMultiOrderActivity.this, TradeFailedActivity.class, bundle);
                    overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Stores the buyer message for the shop at pos. The write is posted to run later on the
     * calling thread's looper, not immediately.
     */
    public void setBuyerMessage(final int pos, final String text) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                lists.get(pos).buyerMessage = text;
            }
        });
    }


    /**
     * 接收购币抵扣金额并重新计算应付金额
     *
     * @param dedcution
     */
    @Subscriber(tag = "dedcution")
    public void onEventMainThread(float dedcution) {
        // Shows the deduction and then asks the server for the amount again. The "Integral"
        // selection is sent from the cache, not from this value.
        this.dedcution = dedcution;
        ivSwitch.setImageResource(R.drawable.sz_icon_k);
        rlDedctionWay.setVisibility(View.VISIBLE);
        tvDedction.setText("-¥"+ DateUtil.getObjToString(Float.valueOf(this.dedcution), "0.00"));
        getMoney();
    }

    /**
     * Only stores the selection as JSON under "Integral". The amount is recalculated when the
     * "dedcution" event arrives.
     */
    @Subscriber(tag = "Integral")
    public void onEventMainThread(List<SoosoaInfo> soosoaInfos) {
        Gson gson = new Gson();
        CheckMouse.getACache().remove("Integral");
        CheckMouse.getACache().put("Integral", gson.toJson(soosoaInfos));
    }

    /**
     * 清除指定位置的优惠券
     */
    @Subscriber(tag = "setCashCouponIdNULL")
    public void onEventMainThread(int postion) {
        // Clears the coupon for that shop and asks the server for the amount again.
        lists.get(postion).cashCouponId = "";
        lists.get(postion).cashcoupon = "";
        adapter.getWrappedAdapter().notifyItemChanged(postion);
        getMoney();
    }

    /**
     * 获取地址列表：当前显示的地址已不在列表中或尚未显示地址时，使用列表中的第一个地址；
     * 没有地址时显示无地址提示
     */
    public void getAllAddress() {
        subscribe(ObjectRequest.getInstance().getAddressList(), new HttpSubscriber<AddressResponse>() {
            @Override
            public void onNext(AddressResponse userResponse) {
                if (userResponse != null && userResponse.get_addresses_response != null && userResponse.get_addresses_response.addresses != null &&
                        userResponse.get_addresses_response.addresses.address != null && userResponse.get_addresses_response.addresses.address.size() > 0) {
                    // The first address fills the address fields. An address already shown that
                    // the list still holds takes them back below.
                    AddressInfo addressDetail = userResponse.get_addresses_response.addresses.address.get(0);
                    recipient = addressDetail.name;
                    phone = addressDetail.mobile;
                    addressInDetail = addressDetail.detail;
                    province_id = addressDetail.province_id;
                    city_id = addressDetail.city_id;
                    area_id = addressDetail.area_id;
                    town_id = addressDetail.town_id;
                    // An address already on screen is kept only if some entry matches it on
                    // detail, mobile and name. Otherwise the first address replaces it.
                    if (!TextUtils.isEmpty(tvAddress.getText().toString().trim()) &&
                            !TextUtils.isEmpty(tvAddressReceipt.getText().toString().trim()) &&
                            !TextUtils.isEmpty(tvAddressPhone.getText().toString().trim())) {
                        boolean isHas = false;
                        for (int i = 0; i < userResponse.get_addresses_response.addresses.address.size(); i++) {
                            if (isHas) {
                                break;
                            }
                            if (TextUtils.equals(userResponse.get_addresses_response.addresses.address.get(i).detail, tvAddress.getText().toString().trim()) &&
                                    TextUtils.equals(userResponse.get_addresses_response.addresses.address.get(i).mobile, tvAddressPhone.getText().toString().trim()) &&
                                    TextUtils.equals(userResponse.get_addresses_response.addresses.address.get(i).name, tvAddressReceipt.getText().toString().trim())) {
                                isHas = true;
                                AddressInfo matched = userResponse.get_addresses_response.addresses.address.get(i);
                                recipient = matched.name;
                                phone = matched.mobile;
                                addressInDetail = matched.detail;
                                province_id = matched.province_id;
                                city_id = matched.city_id;
                                area_id = matched.area_id;
                                town_id = matched.town_id;
                            }
                        }
                        if (!isHas) {
                            tvNoAddress.setVisibility(View.GONE);
                            tvAddressPhone.setVisibility(View.VISIBLE);
                            tvAddressReceipt.setVisibility(View.VISIBLE);
                            tvAddress.setVisibility(View.VISIBLE);
                            tvAddressReceipt.setText(TextUtils.isEmpty(recipient) ? "" : recipient);
                            tvAddressPhone.setText(TextUtils.isEmpty(phone) ? "" : phone);
                            tvAddress.setText(TextUtils.isEmpty(addressInDetail) ? "" : addressInDetail);
                        }
                    } else {
                        tvAddressReceipt.setVisibility(View.VISIBLE);
                        tvAddressPhone.setVisibility(View.VISIBLE);
                        tvAddress.setVisibility(View.VISIBLE);
                        ivAddressGo.setVisibility(View.VISIBLE);
                        tvNoAddress.setVisibility(View.GONE);
                        tvAddressReceipt.setText(TextUtils.isEmpty(recipient) ? "" : recipient);
                        tvAddressPhone.setText(TextUtils.isEmpty(phone) ? "" : phone);
                        tvAddress.setText(TextUtils.isEmpty(addressInDetail) ? "" : addressInDetail);

                    }
                    getMoney();
                    EventBus.getDefault().post(true, "has_address");
                } else {
                    tvAddressReceipt.setVisibility(View.GONE);
                    tvAddressPhone.setVisibility(View.GONE);
                    tvAddress.setVisibility(View.GONE);
                    ivAddressGo.setVisibility(View.GONE);
                    tvNoAddress.setVisibility(View.VISIBLE);
                    tvAddressReceipt.setText("");
                    tvAddressPhone.setText("");
                    tvAddress.setText("");
                }
                // An error_response hides the address even if a list was also parsed.
                if (userResponse != null && userResponse.error_response != null) {
                    tvAddressReceipt.setVisibility(View.GONE);
                    tvAddressPhone.setVisibility(View.GONE);
                    tvAddress.setVisibility(View.GONE);
                    ivAddressGo.setVisibility(View.GONE);
                    tvNoAddress.setVisibility(View.VISIBLE);
                    tvAddressReceipt.setText("");
                    tvAddressPhone.setText("");
                    tvAddress.setText("");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network failure shows the error view. Tapping it loads the addresses again.
                loadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getAllAddress();
                    }
                });
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == GET_ADDRESS) {
            String mRecipient = data.getStringExtra("recipient");
            String mPhone = data.getStringExtra("contactPhone");
            String mAddressInDetail = data.getStringExtra("addressInDetail");
            String mPro_id = data.getStringExtra("province_id");
            String mC_id = data.getStringExtra("city_id");
            String mA_id = data.getStringExtra("area_id");
            String mT_id = data.getStringExtra("town_id");
            // town_id may be empty. Any other missing field clears the address and reloads the
            // list instead.
            if (TextUtils.isEmpty(mRecipient) || TextUtils.isEmpty(mPhone) || TextUtils.isEmpty(mAddressInDetail) ||
                    TextUtils.isEmpty(mPro_id) || TextUtils.isEmpty(mC_id) || TextUtils.isEmpty(mA_id)) {
                tvNoAddress.setVisibility(View.VISIBLE);
                tvAddress.setVisibility(View.GONE);
                tvAddressPhone.setVisibility(View.GONE);
                tvAddressReceipt.setVisibility(View.GONE);
                tvAddressReceipt.setText("");
                tvAddressPhone.setText("");
                tvAddress.setText("");
                getAllAddress();
            } else {
                tvNoAddress.setVisibility(View.GONE);
                tvAddress.setVisibility(View.VISIBLE);
                tvAddressPhone.setVisibility(View.VISIBLE);
                tvAddressReceipt.setVisibility(View.VISIBLE);
                province_id = mPro_id;
                city_id = mC_id;
                area_id = mA_id;
                town_id = mT_id;
                recipient = mRecipient;
                phone = mPhone;
                addressInDetail = mAddressInDetail;
                tvAddressReceipt.setText(recipient);
                tvAddressPhone.setText(phone);
                tvAddress.setText(addressInDetail);
                getMoney();
                EventBus.getDefault().post(true, "has_address");
            }
        } else {
            if (!TextUtils.isEmpty(tvAddress.getText().toString().trim()) &&
                    !TextUtils.isEmpty(tvAddressPhone.getText().toString().trim()) &&
                    !TextUtils.isEmpty(tvAddressReceipt.getText().toString().trim())) {
                getAllAddress();
            } else {
                tvNoAddress.setVisibility(View.VISIBLE);
                tvAddress.setVisibility(View.GONE);
                tvAddressPhone.setVisibility(View.GONE);
                tvAddressReceipt.setVisibility(View.GONE);
                tvAddressReceipt.setText("");
                tvAddressPhone.setText("");
                tvAddress.setText("");
                getAllAddress();
            }
        }

        /**
         * 获取发票抬头
         */
        if (data != null && requestCode == GET_INVOICE) {
            String InvoiceContent = data.getStringExtra("InvoiceContent");
            // A missing position defaults to the first shop.
            int invoicePosition = data.getIntExtra("invoicePosition", 0);
            boolean isNeedInvoice = data.getBooleanExtra("isNeedInvoice", false);
            lists.get(invoicePosition).isNeedInvoice = isNeedInvoice;
            lists.get(invoicePosition).invoiceContent = InvoiceContent;
            adapter.getWrappedAdapter().notifyItemChanged(invoicePosition);
        }
        if (data != null && requestCode == GET_COUPONID) {
            String cashCouponId = data.getStringExtra("cashCouponId");
            String cashCouponCredit = data.getStringExtra("cashCouponCredit");
            int cashCouponPosition = data.getIntExtra("cashCouponPosition", 0);
            lists.get(cashCouponPosition).cashCouponId = cashCouponId;
            lists.get(cashCouponPosition).cashcoupon = cashCouponCredit;
            adapter.getWrappedAdapter().notifyItemChanged(cashCouponPosition);
            getMoney();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch that lands outside the focused field hides the keyboard. The event is still
        // dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // However the screen is left, the deduction chosen here is not sent by the next checkout.
        CheckMouse.getACache().remove("Integral");
        if (userDialog != null && userDialog.isShowing()) {
            userDialog.dismiss();
        }
    }
}

package com.renrolix.formaldehyde.ui.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.AddressInfo;
import com.renrolix.formaldehyde.model.bean.AddressResponse;
import com.renrolix.formaldehyde.model.bean.CashCouponsResponseBean;
import com.renrolix.formaldehyde.model.bean.ErrItemsBean;
import com.renrolix.formaldehyde.model.bean.ExpressFeePriceArgs;
import com.renrolix.formaldehyde.model.bean.GetExpressFeePriceResponseBean;
import com.renrolix.formaldehyde.model.bean.GetOrderAmountResponseBean;
import com.renrolix.formaldehyde.model.bean.GetOrderErrListResponseBean;
import com.renrolix.formaldehyde.model.bean.ItemInfo;
import com.renrolix.formaldehyde.model.bean.ShopInfo;
import com.renrolix.formaldehyde.model.bean.ShopResponse;
import com.renrolix.formaldehyde.model.bean.SoosoaInfo;
import com.renrolix.formaldehyde.model.bean.SubmitMultiOrderItemInfo;
import com.renrolix.formaldehyde.model.bean.TradeResponse;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.user.AddressManagerActivity;
import com.renrolix.formaldehyde.ui.user.UserOrderActivity;
import com.renrolix.formaldehyde.ui.view.LoadingFrameView;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.EditTextUtil;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.StringUtils;
import com.renrolix.formaldehyde.utils.TextContentFilter;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Order confirmation screen for a single item. It loads the default address, shop info, express
 * fee and coupons, shows a local total and the server's payable amount, and submits the order. It
 * then either opens PayActivity or settles a zero-amount order in place.
 */
public class SubmitOrderActivity extends BaseActivity {
    private static final int GET_ADDRESS = 101;
    public static final int GET_COUPONID = 103;
    public static final int GET_INVOICE = 102;
    private static final String TAG = "SubmitOrderActivity";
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
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_good)
    SimpleDraweeView ivGood;
    @BindView(R.id.tv_good_title)
    TextView tvGoodTitle;
    @BindView(R.id.tv_good_sku)
    TextView tvGoodSku;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.tv_good_num)
    TextView tvGoodNum;
    @BindView(R.id.rl_good_info)
    RelativeLayout rlGoodInfo;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    @BindView(R.id.rl_delivery)
    RelativeLayout rlDelivery;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.tv_buyer_message)
    TextView tvBuyerMessage;
    @BindView(R.id.et_buyer_message)
    EditText etBuyerMessage;
    @BindView(R.id.rl_buyer_message)
    RelativeLayout rlBuyerMessage;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_stock)
    TextView tv_stock;
    @BindView(R.id.tv_num)
    EditText tv_num;
    @BindView(R.id.iv_shop)
    SimpleDraweeView ivShop;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.line_cash)
    View line_cash;
    @BindView(R.id.rl_coupon)
    RelativeLayout rl_coupon;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.rl_num)
    RelativeLayout rlNum;
    @BindView(R.id.rl_stock_and_num)
    RelativeLayout rlStockAndNum;
    @BindView(R.id.loading_fv)
    LoadingFrameView loadingFv;
    @BindView(R.id.rl_soosoa)
    RelativeLayout rl_soosoa;
    @BindView(R.id.iv_switch_soosoa)
    ImageView iv_switch_soosoa;
    @BindView(R.id.tv_authorization)
    TextView tv_authorization;
    @BindView(R.id.line_soosoa_price)
    View line_soosoa_price;
    @BindView(R.id.rl_dedction_way)
    RelativeLayout rl_dedction_way;
    @BindView(R.id.tv_dedction)
    TextView tv_dedction;
    /*选择地址 收件人 手机号  地址*/
    private String recipient, phone, addressInDetail;
    /*选择地址ID 省 市 区 镇*/
    private String province_id, city_id, area_id, town_id;
    /*商品ID skuid*/
    private String itemId, skuid;
    /*店铺信息*/
    private ShopInfo shop;
    private String goodSKu;
    private String goodName;
    private String goodImg;

    /*商品单价*/
    private String goodPrice;

    /**
     * Overwritten in initData from the "goodCount" extra, which becomes 0 when the extra is
     * missing. After that, only update() changes it.
     */
    private int goodCount = 1;

    /*结算总价*/
    private String totalPrice;

    /**
     * Kept as a string; "0" or empty means no points deduction applies, so getMoney and submit
     * send integral "0".
     */
    private String deductionLimit = "0";

    /**
     * Express fee as a string, parsed in update(). It is reset to "0" when the fee response has an
     * empty price, which means free shipping.
     */
    private String delivery = "0";
    String invoiceContent;

    boolean isNeedInvoice;
    private int activity_id;


    private ExpressFeePriceArgs.BuyGoods bugGood;

    /**
     * Every bound click passes through ToastUtils.isFastClick first. tv_authorization is bound
     * here but matches no case, so clicking it does nothing.
     */
    @OnClick({R.id.rl_invoice, R.id.tv_submit_order, R.id.ll_address, R.id.iv_reduce, R.id.iv_add, R.id.iv_switch_soosoa, R.id.rl_dedction_way, R.id.rl_coupon, R.id.tv_authorization})
    public void onclick(View view) {
        if (!ToastUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.rl_coupon:
                    Bundle goGetCouponId = new Bundle();
                    // An empty itemId or goodPrice counts as 0 so the coupon query still builds.
                    // For example, unit price "12.5" and count 3 give a line total of 37.5, which
                    // is then run through the "0.00" pattern.
                    int itemid = Integer.parseInt(TextUtils.isEmpty(itemId) ? "0" : itemId);
                    float price = Float.parseFloat(TextUtils.isEmpty(goodPrice) ? "0" : goodPrice) * goodCount;
                    price = Float.parseFloat(String.valueOf(price));
                    double itemprice = Double.parseDouble(DateUtil.getObjToString(price, "0.00"));
                    ItemInfo itemInfo = new ItemInfo(itemid, itemprice);
                    // lists is shared with turnToGetCoupon and is cleared so it always holds
                    // exactly this one item.
                    lists.clear();
                    lists.add(itemInfo);
                    LogUtils.e("Mira:", gson.toJson(lists));
                    goGetCouponId.putString("itempricejson", gson.toJson(lists));
                    // amount is set only after getMoney returns, so before the first
                    // payable-amount response the coupon screen receives a trade price of "0".
                    goGetCouponId.putString("tradeprice", DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(amount) ? "0" : amount), "0.00"));
                    JumperUtils.JumpToForResult(SubmitOrderActivity.this, MCouponActivity.class, GET_COUPONID, goGetCouponId);
                    break;
                case R.id.iv_add:
                    // The count is not changed here. getDelivery sends the requested count, and
                    // only a fee response without error_response calls update(), which commits it.
                    // If the fee request fails, the displayed count stays the same.
                    if (goodCount < mStock) {
                        getDelivery(itemId, goodCount + 1, skuid, addressInDetail, province_id, city_id, area_id, town_id);
                    } else if (goodCount >= mStock) {
                        getDelivery(itemId, mStock, skuid, addressInDetail, province_id, city_id, area_id, town_id);
                        ToastUtils.toastShort("数量超出范围");
                    }
                    break;
                case R.id.iv_switch_soosoa:
                    rl_dedction_way.setVisibility(View.VISIBLE);
                    line_soosoa_price.setVisibility(View.VISIBLE);
                    // Opens the deduction row with empty text. update() reads that empty text to
                    // pick the switch background.
                    iv_switch_soosoa.setImageResource(R.drawable.sz_icon_k);
                    tv_dedction.setText("");

                    break;
                case R.id.rl_dedction_way:
                    Bundle useSooSoaBundle = new Bundle();
                    // Single-item list for UseSooSoaDedctionActivity. That screen is not started
                    // for result; its choices come back through the "numofUseSoosoa", "dedcution"
                    // and "Integral" subscribers.
                    SubmitMultiOrderItemInfo itemsInfo = new SubmitMultiOrderItemInfo();
                    itemsInfo.item_id = itemId;
                    itemsInfo.item_count = goodCount;
                    itemsInfo.item_sku_id = skuid;
                    itemsInfo.price = goodPrice;
                    itemsInfo.item_pic = goodImg;
                    itemsInfo.item_title = goodName;
                    itemsInfo.integral_limit = deductionLimit;
                    itemsInfo.integral_quantity = integral_quantity;
                    List<SubmitMultiOrderItemInfo> useSoosoaLists = new ArrayList<SubmitMultiOrderItemInfo>();
                    useSoosoaLists.clear();
                    useSoosoaLists.add(itemsInfo);
                    // The cast lets the ArrayList go into the bundle. The list's entries must also
                    // be serializable for the bundle to be written.
                    useSooSoaBundle.putSerializable("useSoosoaLists", (Serializable) useSoosoaLists);
                    JumperUtils.JumpTo(SubmitOrderActivity.this, UseSooSoaDedctionActivity.class, useSooSoaBundle);
                    break;
                case R.id.iv_reduce:
                    // The count never drops below 1. At 1 the request is still sent with 1, so the
                    // total is refreshed.
                    if (goodCount > 1) {
                        getDelivery(itemId, goodCount - 1, skuid, addressInDetail, province_id, city_id, area_id, town_id);
                    } else {
                        ToastUtils.toastShort("当前已经是最小购买数量");
                        getDelivery(itemId, 1, skuid, addressInDetail, province_id, city_id, area_id, town_id);
                    }
                    break;
                case R.id.ll_address:
                    Bundle goToAddress = new Bundle();
                    goToAddress.putString("getAddress", "1");
                    // The chosen address comes back in onActivityResult under GET_ADDRESS.
                    JumperUtils.JumpToForResult(SubmitOrderActivity.this, AddressManagerActivity.class, GET_ADDRESS, goToAddress);
                    break;
                case R.id.rl_invoice:
                    Bundle goToInvoice = new Bundle();
                    goToInvoice.putString("invoiceContent", invoiceContent);
                    // Passed as the string "true" or "false", not as a boolean extra.
                    goToInvoice.putString("isNeedInvoice", String.valueOf(isNeedInvoice));
                    goToInvoice.putString("shopId", shopId);
                    goToInvoice.putInt("position", 0);
                    JumperUtils.JumpToForResult(SubmitOrderActivity.this, InvoiceActivity.class, GET_INVOICE, goToInvoice);
                    break;
                case R.id.tv_submit_order:
                    // items is rebuilt on every update(), and initData calls update()
                    // synchronously, so it is set before any click.
                    turnToSubmitOrder(items);
                    break;
            }
        }
    }


    /*优惠券ID 优惠券面额 最低消费*/
    String cashCouponId, cashCouponCredit, min_price;
    /*选择哪一张代金券*/
    int cashCouponPosition, invoicePosition;
    private String score;
    private String shopName;
    private UserDialog userDialog;
    /**
     * Coupon face value subtracted in update(). It is reset to 0 when the subtotal falls below the
     * coupon's min_price.
     */
    private float mCredit = 0.0f;
    private String amount;
    int numofUseSoosoa;
    float dedcution;
    private int count;
    /**
     * Selects what dismissing userDialog does. true, set on a payable-amount error, only finishes.
     * false, set after a zero-amount order is settled, finishes and opens the order list.
     */
    boolean flag;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_submit_order);
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the cached points selection so it is not reused by the next order opened
                // from this screen.
                CheckMouse.getACache().remove("Integral");
                finish();
            }
        });

        //限制买家留言的输入长度，并允许多行输入
        InputFilter[] messageFilter = {new TextContentFilter(120)};
        etBuyerMessage.setFilters(messageFilter);
        // Multi-line input, no single line and no horizontal scrolling: these three together let a
        // long message wrap inside the field.
        etBuyerMessage.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etBuyerMessage.setSingleLine(false);
        etBuyerMessage.setHorizontallyScrolling(false);
    }

    @Override
    protected void initData() {
        // Progress stays visible until update() calls delayShowContainer.
        loadingFv.setProgressShown(true);
        userDialog = new UserDialog(this);
        // Each time userDialog is dismissed, it finishes this screen; see flag for which branch
        // runs.
        userDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (flag) {
                    finish();

                } else {
                    finish();
                    Bundle goToOrderPager = new Bundle();
                    goToOrderPager.putString("status", "");
                    goToOrderPager.putString("comment_status", "");
                    JumperUtils.JumpTo(SubmitOrderActivity.this, UserOrderActivity.class, goToOrderPager);
                }
            }
        });
        itemId = getIntent().getStringExtra("itemId");
        activity_id = getIntent().getIntExtra("activity_id", 0);
        shopId = getIntent().getStringExtra("shopId");
        goodImg = getIntent().getStringExtra("goodImg");
        goodName = getIntent().getStringExtra("goodName");
        goodSKu = getIntent().getStringExtra("goodSKu");
        // Empty or missing "goodCount" becomes 0. A non-numeric value throws
        // NumberFormatException.
        goodCount = Integer.parseInt(TextUtils.isEmpty(getIntent().getStringExtra("goodCount")) ? "0" : getIntent().getStringExtra("goodCount"));
        goodPrice = getIntent().getStringExtra("goodPrice");
        totalPrice = getIntent().getStringExtra("totalPrice");
        skuid = getIntent().getStringExtra("skuid");
        // Callers are expected to pass "deduction" and "goodPrice" as numeric strings. The
        // recalculation paths (the dedcution subscriber, fee success, coupon result, retries)
        // parse them without the empty check.
        deductionLimit = getIntent().getStringExtra("deduction");
        integral_quantity = getIntent().getStringExtra("integral_quantity");

        mStock = getIntent().getIntExtra("stock", 0);
        LogUtils.e(TAG, "activity_id:" + activity_id);
        //获取收货地址
        getAllAddress();
        //获取店铺信息
        getShopInfo(shopId);
        // The first coupon query runs before any payable amount exists, so its trade price is "0".
        turnToGetCoupon(goodCount);

        tv_num.addTextChangedListener(new OnTextChangeListener());
        score = CheckMouse.getACache().getAsString("score");
        if (TextUtils.isEmpty(score)) {
            score = "0";
        }
        // Integer division. For example, score 250 with integral_quantity 100 gives 2. A quantity
        // of "0" or an empty one gives 0 instead of dividing by zero.
        if (!TextUtils.isEmpty(score) && !TextUtils.isEmpty(integral_quantity) && !TextUtils.equals(integral_quantity, "0")) {
            count = Integer.parseInt(score) / Integer.parseInt(integral_quantity);
        } else {
            count = 0;
        }

        // First render, with dedcution still 0 and delivery "0" until the fee response arrives.
        update(Float.parseFloat(TextUtils.isEmpty(deductionLimit) ? "0" : deductionLimit), Float.parseFloat(TextUtils.isEmpty(goodPrice) ? "0" : goodPrice), Integer.parseInt(score), goodCount, dedcution);
    }

    /**
     * Renders the item, commits goodCount, recomputes the local total, rebuilds items and requests
     * the payable amount. The goodPrice and goodCount parameters shadow the fields; this.goodCount
     * is assigned from the parameter.
     */
    public void update(float deductionLimit, float goodPrice, int score, int goodCount, float dedcution) {
        loadingFv.delayShowContainer(true);
        if (goodImg != null) {
            FrescoUtils.loadImage(goodImg, ivGood);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.pic_default04, ivGood);
        }
        tvGoodTitle.setText(goodName);
        tvGoodSku.setText(goodSKu);
        tvGoodPrice.setText("¥" + DateUtil.getObjToString(goodPrice, "0.00"));
        tvGoodNum.setText("x" + goodCount);
        tv_stock.setText("购买数量（库存" + mStock + ")");
        // Must run before the setText below. The watcher skips text equal to the committed count,
        // so setting the field does not start another fee request.
        this.goodCount = goodCount;
        tv_num.setText(goodCount + "");
        tv_num.setSelection(String.valueOf(goodCount).length());

            /*总价计算 商品单价 * 数量
            计算优惠卷 如果总价大于最小价才能使用*/
        if (totalMoney <= 0) {
            totalMoney = 0.0f;
        }
        // min_price comes from the chosen coupon; with no coupon it is "0" and the else branch
        // runs with mCredit 0.
        float min_price = Float.parseFloat(TextUtils.isEmpty(this.min_price) ? "0" : this.min_price);

        // A coupon only applies when the subtotal reaches its minimum. For example, price 10 ×
        // count 2 = 20, below a min_price of 30, so the coupon is cleared and the total becomes 20
        // + delivery - points deduction.
        if (goodCount * goodPrice < min_price) {
            totalMoney = goodCount * goodPrice + Float.parseFloat(delivery) - dedcution;

            tv_coupon.setText("请选择优惠券");
            cashCouponId = "";
            cashCouponCredit = "";
            mCredit = 0.0f;
        } else {
            totalMoney = goodCount * goodPrice + Float.parseFloat(delivery) - mCredit - dedcution;
        }
        // A local estimate only. The amount actually submitted is the server's pay_amount shown in
        // tvTotalPrice.
        total.setText("共" + goodCount + "件商品，总计¥" + DateUtil.getObjToString(totalMoney, "0.00"));
        rl_soosoa.setVisibility(View.GONE);
        line_soosoa_price.setVisibility(View.GONE);

        SpannableStringBuilder style = new SpannableStringBuilder(total.getText().toString().trim());
        // Colours two ranges: from index 1 up to "件", which is the count, and everything after
        // "计", which is the price. In "共3件商品，总计¥37.50" these are "3" and "¥37.50". Both markers
        // are always in the text built just above.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cfd621e)), 1, total.getText().toString().trim().indexOf("件"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cfd621e)), total.getText().toString().trim().indexOf("计") + 1, total.getText().toString().trim().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        total.setText(style);


        //订单商品项
        items = itemId + "," + goodCount + "," + (TextUtils.isEmpty(skuid) ? "0" : skuid) + "," + activity_id;
        // Checked before the clearing below, so the icon reflects the deduction state on entry to
        // this call.
        if (TextUtils.isEmpty(tv_dedction.getText().toString().trim())) {
            iv_switch_soosoa.setBackgroundResource(R.drawable.sz_icon_g);
        } else {
            iv_switch_soosoa.setBackgroundResource(R.drawable.sz_icon_k);
        }

        // Lowering the count below the number of items using points drops the deduction. The cache
        // gets a JSON-encoded empty string in place of the list.
        if (goodCount < numofUseSoosoa) {
            tv_dedction.setText("");
            CheckMouse.getACache().remove("Integral");
            CheckMouse.getACache().put("Integral", gson.toJson(""));
        }
        if (TextUtils.isEmpty(invoiceContent)) {
            tvInvoice.setText("不要发票");
        } else {
            tvInvoice.setText(invoiceContent);
        }
        getMoney(items);
    }

    /**
     * Tag strings must match the posting side exactly, or these handlers never fire.
     */
    @Subscriber(tag = "numofUseSoosoa")
    public void onEventMainThread(int numofUseSoosoa) {
        this.numofUseSoosoa = numofUseSoosoa;
    }

    /**
     * A new points deduction shows as a negative amount and triggers a full re-render.
     */
    @Subscriber(tag = "dedcution")
    public void onEventMainThread(float dedcution) {
        this.dedcution = dedcution;
        iv_switch_soosoa.setImageResource(R.drawable.sz_icon_k);
        rl_dedction_way.setVisibility(View.VISIBLE);
        tv_dedction.setText("-¥" + DateUtil.getObjToString(this.dedcution, "0.00"));
        update(Float.parseFloat(deductionLimit), Float.parseFloat(goodPrice), Integer.parseInt(score), goodCount, this.dedcution);
    }

    /**
     * Stores the chosen points list as JSON; getMoney and turnToSubmitOrder send it as integral.
     */
    @Subscriber(tag = "Integral")
    public void onEventMainThread(List<SoosoaInfo> soosoaInfos) {
        Gson gson = new Gson();
        CheckMouse.getACache().remove("Integral");
        CheckMouse.getACache().put("Integral", gson.toJson(soosoaInfos));
    }

    /**
     * 获取地址列表
     */
    public void getAllAddress() {
        subscribe(ObjectRequest.getInstance().getAddressList(), new HttpSubscriber<AddressResponse>() {
            @Override
            public void onNext(AddressResponse userResponse) {
                if (userResponse.get_addresses_response != null) {
                    // Expects at least one address whenever get_addresses_response is present; the
                    // first one is the default.
                    AddressInfo addressInfo = userResponse.get_addresses_response.addresses.address.get(0);
                    recipient = addressInfo.name;
                    phone = addressInfo.mobile;
                    addressInDetail = addressInfo.detail;
                    province_id = addressInfo.province_id;
                    city_id = addressInfo.city_id;
                    area_id = addressInfo.area_id;
                    town_id = addressInfo.town_id;

                    // If any address label is empty, the first address is shown. Otherwise the
                    // loop stops at the first entry that matches all three labels. When none
                    // matches, the labels switch to the first address.
                    if (TextUtils.isEmpty(tvAddress.getText().toString().trim()) || TextUtils.isEmpty(tvAddressReceipt.getText().toString().trim()) || TextUtils.isEmpty(tvAddressPhone.getText().toString().trim())) {
                        tvAddressReceipt.setVisibility(View.VISIBLE);
                        tvAddressPhone.setVisibility(View.VISIBLE);
                        tvAddress.setVisibility(View.VISIBLE);
                        ivAddressGo.setVisibility(View.VISIBLE);
                        tvNoAddress.setVisibility(View.GONE);
                        tvAddressReceipt.setText(TextUtils.isEmpty(recipient) ? "" : recipient);
                        tvAddressPhone.setText(TextUtils.isEmpty(phone) ? "" : phone);
                        tvAddress.setText(TextUtils.isEmpty(addressInDetail) ? "" : addressInDetail);
                    } else {
                        boolean addressListed = false;
                        for (int i = 0; i < userResponse.get_addresses_response.addresses.address.size() && !addressListed; i++) {
                            if (TextUtils.equals(userResponse.get_addresses_response.addresses.address.get(i).detail, tvAddress.getText().toString().trim()) && TextUtils.equals(userResponse.get_addresses_response.addresses.address.get(i).mobile, tvAddressPhone.getText().toString().trim()) && TextUtils.equals(userResponse.get_addresses_response.addresses.address.get(i).name, tvAddressReceipt.getText().toString().trim())) {
                                addressListed = true;
                                AddressInfo matched = userResponse.get_addresses_response.addresses.address.get(i);
                                recipient = matched.name;
                                phone = matched.mobile;
                                addressInDetail = matched.detail;
                                province_id = matched.province_id;
                                city_id = matched.city_id;
                                area_id = matched.area_id;
                                town_id = matched.town_id;
                            } else {
                                addressListed = false;
                            }
                        }
                        if (!addressListed) {
                            tvNoAddress.setVisibility(View.GONE);
                            tvAddressPhone.setVisibility(View.VISIBLE);
                            tvAddressReceipt.setVisibility(View.VISIBLE);
                            tvAddress.setVisibility(View.VISIBLE);
                            tvAddressReceipt.setText(TextUtils.isEmpty(recipient) ? "" : recipient);
                            tvAddressPhone.setText(TextUtils.isEmpty(phone) ? "" : phone);
                            tvAddress.setText(TextUtils.isEmpty(addressInDetail) ? "" : addressInDetail);
                        }
                    }

                    // The fee is requested for the stored ids on every address response that has
                    // an address list.
                    getDelivery(itemId, goodCount, skuid, addressInDetail, province_id, city_id, area_id, town_id);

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
                // Checked separately from the branch above, so an error_response hides the address
                // even after it was filled in.
                if (userResponse.error_response != null) {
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
                loadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The retry also re-renders, because the error view replaced the content.
                        getAllAddress();
                        update(Float.parseFloat(deductionLimit), Float.parseFloat(goodPrice), Integer.parseInt(score), goodCount, dedcution);
                    }
                });
            }
        });
    }

    /*店铺ID*/
    private String shopId;
    private List<ItemInfo> lists = new ArrayList<>();
    Gson gson;

    /**
     * 查询代金券列表
     *
     * @param goodCount
     */
    public void turnToGetCoupon(int goodCount) {
        // Also initialises the gson field that the rl_coupon click relies on. initData calls this
        // method before any click can happen.
        gson = new Gson();
        int itemid = Integer.parseInt(TextUtils.isEmpty(itemId) ? "0" : itemId);
        float price = Float.parseFloat(TextUtils.isEmpty(goodPrice) ? "0" : goodPrice) * goodCount;
        price = Float.parseFloat(String.valueOf(price));
        double itemprice = Double.parseDouble(DateUtil.getObjToString(price, "0.00"));
        ItemInfo itemInfo = new ItemInfo(itemid, itemprice);
        lists.clear();
        lists.add(itemInfo);
        // The trade price is the last payable amount from getMoney; the item list is the single
        // line total.
        subscribe(StringRequest.getInstance().getCashCoupons(DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(amount) ? "0" : amount), "0.00"), gson.toJson(lists)), new HttpSubscriber<CashCouponsResponseBean>() {
            @Override
            public void onNext(CashCouponsResponseBean response) {
                // The coupon row is shown only when at least one coupon comes back.
                if (response.get_my_cash_coupons_response.cash_coupons != null) {
                    if (response.get_my_cash_coupons_response.cash_coupons.cash_coupon != null) {
                        if (response.get_my_cash_coupons_response.cash_coupons.cash_coupon.size() > 0) {
                            rl_coupon.setVisibility(View.VISIBLE);
                            line_cash.setVisibility(View.VISIBLE);
                        } else {
                            rl_coupon.setVisibility(View.GONE);
                            line_cash.setVisibility(View.GONE);
                        }
                    } else {
                        rl_coupon.setVisibility(View.GONE);
                        line_cash.setVisibility(View.GONE);
                    }
                } else {
                    rl_coupon.setVisibility(View.GONE);
                    line_cash.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 获取店铺信息
     *
     * @param shopId
     */
    public void getShopInfo(String shopId) {
        subscribe(StringRequest.getInstance().getShopInfo(shopId), new HttpSubscriber<ShopResponse>() {
            @Override
            public void onNext(ShopResponse shopResponse) {
                if (shopResponse.get_shop_response.shop != null) {
                    shop = shopResponse.get_shop_response.shop;
                    shopName = shop.title;

                    tvShopName.setText(TextUtils.isEmpty(shop.title) ? "" : shop.title);
                    // An empty allow_invoice or "0" hides the invoice row.
                    if (TextUtils.isEmpty(shop.allow_invoice) || shop.allow_invoice.equals("0")) {
                        rlInvoice.setVisibility(View.GONE);
                    } else {
                        rlInvoice.setVisibility(View.VISIBLE);
                    }
                    if (shop.picture != null) {
                        FrescoUtils.loadImage(shop.picture, ivShop);
                    } else {
                        FrescoUtils.loadLocalImage(R.drawable.pic_default_shop, ivShop);
                    }


                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getShopInfo(shopId);
                        update(Float.parseFloat(deductionLimit), Float.parseFloat(goodPrice), Integer.parseInt(score), goodCount, dedcution);
                    }
                });
            }
        });
    }

    private ExpressFeePriceArgs expressFeePriceArgs;
    List<ExpressFeePriceArgs.BuyGoods> buyGoods = new ArrayList<>();

    /**
     * 获取快递费用
     *
     * @param itemId
     * @param goodCount
     * @param skuid
     * @param addressInDetail
     * @param province_id
     * @param city_id
     * @param area_id
     * @param town_id
     */
    public void getDelivery(String itemId, int goodCount, String skuid, String addressInDetail, String province_id, String city_id, String area_id, String town_id) {
        gson = new Gson();
        // itemId must be a numeric string; an empty skuid is sent as 0.
        bugGood = new ExpressFeePriceArgs.BuyGoods(Integer.parseInt(itemId), goodCount, Integer.parseInt(TextUtils.isEmpty(skuid) ? "0" : skuid), 0, false, false);
        buyGoods.clear();
        buyGoods.add(bugGood);
        // "EXPRESS" matches the delivery way that getMoney sends.
        expressFeePriceArgs = new ExpressFeePriceArgs(buyGoods, "EXPRESS", 0);
        subscribe(StringRequest.getInstance().getDelivery(gson.toJson(expressFeePriceArgs), addressInDetail, province_id, city_id, area_id, town_id), new HttpSubscriber<GetExpressFeePriceResponseBean>(SubmitOrderActivity.this, true) {
            @Override
            public void onNext(GetExpressFeePriceResponseBean response) {
                // On error the fee label is cleared but delivery keeps its previous value, and
                // update() is not called, so the requested count is not committed. Both error
                // texts map to the same toast.
                if (response.error_response != null) {
                    tvDelivery.setText("");

                    if (response.error_response.sub_msg != null) {
                        switch (response.error_response.sub_msg) {
                            case "用户地址不存在":
                                ToastUtils.toastShort("还没有填地址哦");
                                break;
                        }
                    }
                    if (response.error_response.msg != null) {
                        switch (response.error_response.msg) {
                            case "service-error:Missing required arguments:address":
                                ToastUtils.toastShort("还没有填地址哦");
                                break;
                        }
                    }
                } else {

                    if (response.get_express_fee_price_response != null) {
                        if (!TextUtils.isEmpty(response.get_express_fee_price_response.price)) {
                            delivery = response.get_express_fee_price_response.price;
                            tvDelivery.setText("快递 ¥" + DateUtil.getObjToString(Float.parseFloat(delivery), "0.00"));

                        } else {
                            delivery = "0";
                            tvDelivery.setText("快递 包邮");
                        }
                    }
                    //当商品的运费更新产生之后，总价和增加和减少的商品数量按钮等的变化都要跟着更新
                    turnToGetCoupon(goodCount);
                    // goodCount here is the parameter, the requested count, and update() commits
                    // it.
                    update(Float.parseFloat(deductionLimit), Float.parseFloat(goodPrice), Integer.parseInt(score), goodCount, dedcution);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The retry reuses the same arguments, including the requested count.
                        getDelivery(itemId, goodCount, skuid, addressInDetail, province_id, city_id, area_id, town_id);
                    }
                });
            }
        });
    }

    private String items;

    private float totalMoney;
    /*配送方式 快递*/
    private String way = "EXPRESS";

    /**
     * 获取订单客户应付金额
     */
    private void getMoney(String items) {
        // integral is "0" when there is no deduction limit; otherwise it is the cached JSON from
        // the "Integral" subscriber.
        String cashcouponid = TextUtils.isEmpty(cashCouponId) ? "" : cashCouponId, integral = "";

        if (TextUtils.isEmpty(deductionLimit) || TextUtils.equals(deductionLimit, "0")) {
            integral = "0";
        } else {
            integral = CheckMouse.getACache().getAsString("Integral");
        }
        subscribe(ObjectRequest.getInstance().getMoney(items, way, integral, tvAddress.getText().toString().trim(), "", cashcouponid, province_id, city_id, area_id, town_id), new HttpSubscriber<GetOrderAmountResponseBean>() {
            @Override
            public void onNext(GetOrderAmountResponseBean responsebean) {

                if (responsebean.get_order_amount_response != null && responsebean.get_order_amount_response.pay_amount != null) {
                    // Stored in its formatted form; turnToSubmitOrder compares it with "0.00" to
                    // choose the zero-amount path.
                    amount = DateUtil.getObjToString(Float.parseFloat(responsebean.get_order_amount_response.pay_amount), "0.00");
                    tvTotalPrice.setText("应付金额：¥" + DateUtil.getObjToString(Float.parseFloat(responsebean.get_order_amount_response.pay_amount), "0.00"));

                    // Range 0–5 covers the five-character label "应付金额：".
                    StringUtils.setTextContentStyle(SubmitOrderActivity.this, tvTotalPrice, tvTotalPrice.getText().toString().trim(), R.color.c000000, 0, 5);
                }
                // Any error here is shown as an over-stock message. flag = true makes dismissal
                // only finish the screen.
                if (responsebean.error_response != null) {
                    flag = true;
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
        });
    }


    private ArrayList<String> trade_id = new ArrayList<>();
    String tradeId = "";
    private String remark;

    /**
     * 提交订单处理
     *
     * @param items
     */
    private void turnToSubmitOrder(String items) {
        /*买家留言*/
        if (TextUtils.isEmpty(etBuyerMessage.getText().toString().trim())) {
            remark = "";
        } else {
            remark = etBuyerMessage.getText().toString().trim();
        }
        // All three address labels must be non-empty before submitting.
        if (TextUtils.isEmpty(tvAddressPhone.getText().toString().trim()) || TextUtils.isEmpty(tvAddressReceipt.getText().toString().trim()) || TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
            ToastUtils.toastShort("还没有填地址哦");
        } else {
            String cashcouponid = TextUtils.isEmpty(cashCouponId) ? "" : cashCouponId, integral = "";

            if (TextUtils.isEmpty(deductionLimit) || TextUtils.equals(deductionLimit, "0")) {
                integral = "0";
            } else {
                integral = CheckMouse.getACache().getAsString("Integral");
            }
            LogUtils.e("Mira:Submit:cashcouponid", cashcouponid);
            LogUtils.e("Mira:Submit:Integral", integral);

            subscribe(StringRequest.getInstance().submitOrder(tvAddressPhone.getText().toString().trim(), items, remark, integral, tvAddressReceipt.getText().toString().trim(), tvAddress.getText().toString().trim(), TextUtils.isEmpty(invoiceContent) ? null : invoiceContent, cashcouponid), new HttpSubscriber<TradeResponse>() {
                @Override
                public void onNext(TradeResponse response) {
                    // An error with sub_msg leads to looking up the failing items instead of
                    // payment.
                    if (response.error_response != null && response.error_response.sub_msg != null) {
                        turnToGetTradeErrorInfo(response.error_response.sub_msg);
                    } else {
                        // Nothing happens when create_express_list_response or its trade ids are
                        // missing.
                        if (response.create_express_list_response != null && response.create_express_list_response.trade_ids != null) {
                            trade_id.clear();
                            // Replaces the list with the response's list; the clear above acts on
                            // the previous list.
                            trade_id = (ArrayList<String>) response.create_express_list_response.trade_ids.trade_id;
                            for (int i = 0; i < trade_id.size(); i++) {
                                // An empty or negative trade id stops the submit flow with no
                                // message. A non-numeric id throws.
                                if (TextUtils.isEmpty(trade_id.get(i)) || Integer.parseInt(trade_id.get(i)) < 0) {
                                    return;
                                }
                            }
                            String tradeId = "";
                            // If amount is empty, neither branch runs and the screen stays as it
                            // is.
                            if (!TextUtils.isEmpty(amount) && TextUtils.equals(amount, "0.00")) {
                                // Ids are joined with no separator. For example, ["123"] gives
                                // "123", and ["12","34"] gives "1234".
                                for (String trade : trade_id) {
                                    tradeId += trade;
                                }
                                generatePayWithoutMoney(tradeId);
                                EventBus.getDefault().post(0, "refresh_good");
                            } else if (!TextUtils.isEmpty(amount) && !TextUtils.equals(amount, "0.00")) {
                                // Order matters: the refresh event is posted and this screen
                                // finished before PayActivity opens.
                                EventBus.getDefault().post(0, "refresh_good");
                                finish();
                                Bundle goToPayActivity = new Bundle();
                                goToPayActivity.putString("goodImg", goodImg);
                                goToPayActivity.putString("shopName", shopName);
                                goToPayActivity.putString("money", amount);
                                goToPayActivity.putStringArrayList("trade_id", trade_id);
                                goToPayActivity.putString("item_id", itemId);
                                JumperUtils.JumpTo(SubmitOrderActivity.this, PayActivity.class, goToPayActivity);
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
     * 免费单处理订单
     *
     * @param tradeId
     */
    public void generatePayWithoutMoney(String tradeId) {
        subscribe(StringRequest.getInstance().generatePayWithoutMoney(tradeId), new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse response) {
                if (response.bool_result_response != null) {
                    // Both results set flag = false and show the pay dialog, so dismissal opens
                    // the order list. Any other value does nothing.
                    switch (response.bool_result_response.bool_result) {
                        case "true":
                            flag = false;
                            userDialog.showPayDialog();
                            break;
                        case "false":
                            flag = false;
                            userDialog.showPayDialog();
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
     * Looks up the failed items for sub_msg. TradeFailedActivity opens only for a non-empty list.
     */
    public void turnToGetTradeErrorInfo(String suberrmsg) {
        subscribe(ObjectRequest.getInstance().turnToGetTradeErrorInfo(suberrmsg), new HttpSubscriber<GetOrderErrListResponseBean>() {
            @Override
            public void onNext(GetOrderErrListResponseBean response) {
                if (response != null && response.get_order_err_list_response != null && response.get_order_err_list_response.err_items != null && response.get_order_err_list_response.err_items.err_item != null && response.get_order_err_list_response.err_items.err_item.size() > 0) {
                    List<ErrItemsBean.ErrItemBean> err_items = response.get_order_err_list_response.err_items.err_item;
                    Gson gson = new Gson();
                    Bundle bundle = new Bundle();
                    bundle.putString("failedTrade", gson.toJson(err_items));
                    JumperUtils.JumpTo(SubmitOrderActivity.this, TradeFailedActivity.class, bundle);
                    overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);


                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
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

            // town_id is not required; any other empty field resets the address and reloads the
            // list.
            if (TextUtils.isEmpty(mRecipient) || TextUtils.isEmpty(mPhone) || TextUtils.isEmpty(mAddressInDetail) || TextUtils.isEmpty(mPro_id) || TextUtils.isEmpty(mC_id) || TextUtils.isEmpty(mA_id)) {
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
                getDelivery(itemId, goodCount, skuid, addressInDetail, province_id, city_id, area_id, town_id);
            }

        } else if (!TextUtils.isEmpty(tvAddress.getText().toString().trim()) && !TextUtils.isEmpty(tvAddressPhone.getText().toString().trim()) && !TextUtils.isEmpty(tvAddressReceipt.getText().toString().trim())) {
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
        if (data != null && requestCode == GET_INVOICE) {
            invoiceContent = data.getStringExtra("InvoiceContent");
            invoicePosition = data.getIntExtra("invoicePosition", 0);
            isNeedInvoice = data.getBooleanExtra("isNeedInvoice", false);
            if (TextUtils.isEmpty(invoiceContent)) {
                tvInvoice.setText("不要发票");
            } else {
                tvInvoice.setText(invoiceContent);
            }
        }
        if (data != null && requestCode == GET_COUPONID) {
            cashCouponId = data.getStringExtra("cashCouponId");
            cashCouponCredit = data.getStringExtra("cashCouponCredit");
            min_price = data.getStringExtra("min_price");
            cashCouponPosition = data.getIntExtra("cashCouponPosition", 0);

            // The face value goes through the "0.00" pattern before update() subtracts it.
            mCredit = Float.parseFloat(DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(cashCouponCredit) ? "0" : cashCouponCredit), "0.00"));
            tv_coupon.setText(TextUtils.isEmpty(cashCouponCredit) ? "¥0.00" : "¥" + DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(cashCouponCredit) ? "0" : cashCouponCredit), "0.00"));
            // Re-render so the new coupon is checked against min_price and applied.
            update(Float.parseFloat(deductionLimit), Float.parseFloat(goodPrice), Integer.parseInt(score), goodCount, dedcution);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // However the screen is left, the deduction chosen here is not sent by the next checkout.
        CheckMouse.getACache().remove("Integral");
        // Dismissing here also runs the dismiss listener set in initData.
        if (userDialog != null && userDialog.isShowing()) {
            userDialog.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only on ACTION_DOWN; the event is always passed on after the keyboard check.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(SubmitOrderActivity.this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private String integral_quantity;
    private int mStock;

    /**
     * Maps typed counts onto fee requests; update() writes the committed count back.
     */
    class OnTextChangeListener implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text equal to the committed count is ignored, which stops the setText in update()
            // from looping.
            if (!String.valueOf(goodCount).equals(s.toString())) {
                String numString = s.toString();
                // An empty field or a value of 0 or less requests 1. Values above stock request
                // mStock.
                if (TextUtils.isEmpty(numString)) {
                    getDelivery(itemId, 1, skuid, addressInDetail, province_id, city_id, area_id, town_id);
                } else {
                    int numInt = Integer.parseInt(numString);
                    if (numInt <= 0) {
                        getDelivery(itemId, 1, skuid, addressInDetail, province_id, city_id, area_id, town_id);
                    } else if (numInt > mStock) {
                        getDelivery(itemId, mStock, skuid, addressInDetail, province_id, city_id, area_id, town_id);
                        ToastUtils.toastShort("数量超出范围");
                    } else {
                        getDelivery(itemId, numInt, skuid, addressInDetail, province_id, city_id, area_id, town_id);
                    }
                }
            }
        }
    }
}

package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.CashCouponsResponseBean;
import com.renrolix.formaldehyde.model.bean.ExpressFeePriceArgs;
import com.renrolix.formaldehyde.model.bean.GetExpressFeePriceResponseBean;
import com.renrolix.formaldehyde.model.bean.ItemInfo;
import com.renrolix.formaldehyde.model.bean.ShopInfo;
import com.renrolix.formaldehyde.model.bean.ShopResponse;
import com.renrolix.formaldehyde.model.bean.SubmitMultiOrderInfo;
import com.renrolix.formaldehyde.model.bean.SubmitMultiOrderItemInfo;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.EventBusAttachListener;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.mall.InvoiceActivity;
import com.renrolix.formaldehyde.ui.mall.MCouponActivity;
import com.renrolix.formaldehyde.ui.mall.SubmitMultiOrderActivity;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.TextContentFilter;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SubmitMultiOrderItem extends SimpleItem1<SubmitMultiOrderInfo> {

    @BindView(R.id.iv_shop)
    SimpleDraweeView ivShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    @BindView(R.id.rl_delivery)
    RelativeLayout rlDelivery;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.line_cash)
    View lineCash;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.line_invoice)
    View lineInvoice;
    @BindView(R.id.tv_buyer_message)
    TextView tvBuyerMessage;
    @BindView(R.id.et_buyer_message)
    EditText etBuyerMessage;
    @BindView(R.id.rl_buyer_message)
    RelativeLayout rlBuyerMessage;
    @BindView(R.id.total)
    TextView total;
    private SubmitMultiOrderInfo model;
    private List<SubmitMultiOrderItemInfo> item_lists;
    private SubmitMultiOrderActivity mActivity;
    private float totalPrice;
    private int goodCounts = 0;
    private List<ExpressFeePriceArgs.BuyGoods> buyGoods = new ArrayList<>();
    private List<ItemInfo> couponlists = new ArrayList<>();
    private int i;
    private Gson gson;
    private float delivery = 0;//快递费
    private float mCredit;
    private ExpressFeePriceArgs expressFeePriceArgs;
    private float totalMoney;
    private ShopInfo shop;
    private TextWatcher buyerMessageWatcher;

    /**
     * The address parts are kept for the delivery-fee request. Registering on the default EventBus
     * lets updateUI receive "has_address" events.
     */
    public SubmitMultiOrderItem(SubmitMultiOrderActivity activity, String address, String proviceId, String cityId, String areaId, String townId) {
        this.mActivity = activity;
        this.addressInDetail = address;
        this.province_id = proviceId;
        this.city_id = cityId;
        this.area_id = areaId;
        this.town_id = townId;
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_submit_multi_order_item;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        // Registered only while the view is on screen, so the holder of a closed screen is not kept.
        view.addOnAttachStateChangeListener(new EventBusAttachListener(this));
    }

    /**
     * Request codes 103 (coupon) and 102 (invoice), plus the row position, let the activity route
     * the result back to this shop's order.
     */
    @OnClick({R.id.rl_coupon, R.id.rl_invoice})
    public void onclick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.rl_coupon:
                bundle = new Bundle();
                bundle.putString("itempricejson", gson.toJson(couponlists));
                // The coupon screen gets per-item amounts as JSON and the trade price with two
                // decimals, e.g. 24.0 becomes "24.00".
                bundle.putString("tradeprice", DateUtil.getObjToString(totalPrice, "0.00"));
                bundle.putInt("position", i);
                JumperUtils.JumpToForResult(mActivity, MCouponActivity.class, SubmitMultiOrderActivity.GET_COUPONID, bundle);
                break;
            case R.id.rl_invoice:
                bundle = new Bundle();
                bundle.putString("invoiceContent", tvInvoice.getText().toString().trim());
                bundle.putString("isNeedInvoice", String.valueOf(model.isNeedInvoice));
                bundle.putString("shopId", shopId);
                bundle.putInt("position", i);

                JumperUtils.JumpToForResult(mActivity, InvoiceActivity.class, SubmitMultiOrderActivity.GET_INVOICE, bundle);
                break;
        }
    }

    private String shopId;

    @Override
    public void handleData(SubmitMultiOrderInfo model, int i) {
        this.i = i;
        this.model = model;
        InputFilter[] filters = {new TextContentFilter(120)};
        etBuyerMessage.setFilters(filters);
        etBuyerMessage.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etBuyerMessage.setSingleLine(false);
        etBuyerMessage.setHorizontallyScrolling(false);
        // The coupon row stays hidden until turnToGetCoupon finds at least one coupon.
        rlCoupon.setVisibility(View.GONE);
        lineCash.setVisibility(View.GONE);
        shopId = model.shop_id;
        item_lists = model.item_lists;
        // 计算价格
        if (item_lists != null && item_lists.size() > 0) {
            // Totals are reset before summing so that rebinding this holder to another shop starts
            // from zero. Only positive counts are counted. An empty price skips the item and a
            // non-positive one adds nothing. Example: 2 at "10.5" and 1 at "3" give goodCounts 3
            // and totalPrice 24.0. A non-numeric price throws NumberFormatException.
            totalPrice = 0;
            goodCounts = 0;
            for (SubmitMultiOrderItemInfo item_info : model.item_lists) {
                if (item_info.item_count > 0) {
                    goodCounts += item_info.item_count;
                } else {
                    goodCounts += 0;
                }

                if (!TextUtils.isEmpty(item_info.price)) {
                    if (Float.parseFloat(item_info.price) > 0) {
                        totalPrice += ((item_info.item_count) * (Float.parseFloat(item_info.price)));
                    } else {
                        totalPrice += 0;
                    }
                }
            }
        }
        getShopInfo(model.shop_id);
        gson = new Gson();
        // Both lists are cleared before refilling so rebinding does not duplicate goods in the fee
        // or coupon requests.
        buyGoods.clear();
        couponlists.clear();
        if (item_lists != null && item_lists.size() > 0) {
            for (int j = 0; j < model.item_lists.size(); j++) {
                // An empty item or SKU id is sent as 0. A non-numeric id throws
                // NumberFormatException.
                int itemId = Integer.parseInt(TextUtils.isEmpty(model.item_lists.get(j).item_id) ? "0" : model.item_lists.get(j).item_id);
                int itemNumber = model.item_lists.get(j).item_count;
                int skuId = Integer.parseInt(TextUtils.isEmpty(model.item_lists.get(j).item_sku_id) ? "0" : model.item_lists.get(j).item_sku_id);
                int needCharge = 0;
                boolean isInscrls = false;
                boolean isSelf = false;
                bugGood = new ExpressFeePriceArgs.BuyGoods(itemId, itemNumber, skuId, needCharge, isInscrls, isSelf);
                buyGoods.add(bugGood);

                int couponId = Integer.parseInt(TextUtils.isEmpty(model.item_lists.get(j).item_id) ? "0" : model.item_lists.get(j).item_id);
                // Each coupon entry is the line total, count times price, with an empty price
                // taken as 0. It goes through a float-to-string round trip, so 2 × "10.5" yields
                // 21.0. Unlike totalPrice, items with a non-positive price keep their product
                // here.
                double pemoney = Double.parseDouble(((model.item_lists.get(j).item_count) * (Float.parseFloat(TextUtils.isEmpty(model.item_lists.get(j).price) ? "0" : model.item_lists.get(j).price)) + ""));
                ItemInfo itemInfo = new ItemInfo(couponId, pemoney);
                couponlists.add(itemInfo);
            }
            // The fee is only requested when there are items. With an empty list this request is
            // skipped, and with it the coupon query and total refresh that follow its response.
            expressFeePriceArgs = new ExpressFeePriceArgs(buyGoods, "EXPRESS", 0);
            getDelivery(gson.toJson(expressFeePriceArgs), addressInDetail, province_id, city_id, area_id, town_id);
        }
        if (buyerMessageWatcher != null) {
            etBuyerMessage.removeTextChangedListener(buyerMessageWatcher);
        }
        etBuyerMessage.setText(model.buyerMessage);
        buyerMessageWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    // Empty text is stored in the activity as null, not as an empty string.
                    mActivity.setBuyerMessage(i, null);
                } else {
                    mActivity.setBuyerMessage(i, s.toString());
                }
            }
        };
        etBuyerMessage.addTextChangedListener(buyerMessageWatcher);
        // 发票内容
        if (model.invoiceContent != null) {
            tvInvoice.setText(model.invoiceContent);
        } else {
            tvInvoice.setText("不要发票");
        }
        // With no coupon the prompt is shown. Otherwise the amount is shown as a two-decimal
        // discount, e.g. "5" becomes "-¥5.00".
        tvCoupon.setText(TextUtils.isEmpty(model.cashcoupon) ? "请选择优惠券" : "-¥" + DateUtil.getObjToString(Float.parseFloat(model.cashcoupon), "0.00"));
        recyclerView.setLayoutManager(LayoutManagerUtils.getLinearLayoutManager(mActivity));
        recyclerView.setAdapter(new SubmitMultiOrderItemAdapter(model.item_lists));
    }


    public void update2(int goodCounts, float totalPrice, float deliveys) {
        totalMoney = 0;
        mCredit = Float.parseFloat(TextUtils.isEmpty(model.cashcoupon) ? "0" : model.cashcoupon);
        // Price plus delivery minus coupon, floored at zero: 24 + 6 − 5 shows "总计¥25.00", while a
        // 30 coupon shows ¥0.00. The coupon is read from the model on every call, so a coupon
        // picked later is included on the next refresh.
        totalMoney = totalPrice + deliveys - mCredit;
        if (totalMoney < 0) {
            totalMoney = 0;
        }
        total.setText("共" + goodCounts + "件商品，总计¥" + DateUtil.getObjToString(totalMoney, "0.00"));

    }

    private ExpressFeePriceArgs.BuyGoods bugGood;
    String addressInDetail;
    String province_id;
    String city_id;
    String area_id;
    String town_id;


    private void turnToGetCoupon(String tradeprice, String json) {
        StringRequest.getInstance().getCashCoupons(tradeprice, json)
                .subscribe(new HttpSubscriber<CashCouponsResponseBean>() {
                    @Override
                    public void onNext(CashCouponsResponseBean cashCouponListVOs) {
                        // Any non-empty coupon list shows the coupon row and its divider.
                        // Otherwise both stay hidden.
                        if (cashCouponListVOs.get_my_cash_coupons_response.cash_coupons != null && cashCouponListVOs.get_my_cash_coupons_response.cash_coupons.cash_coupon != null
                                && cashCouponListVOs.get_my_cash_coupons_response.cash_coupons.cash_coupon.size() > 0) {
                            rlCoupon.setVisibility(View.VISIBLE);
                            lineCash.setVisibility(View.VISIBLE);

                        } else {
                            rlCoupon.setVisibility(View.GONE);
                            lineCash.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void getShopInfo(String shopId) {
        final SubmitMultiOrderInfo requestModel = model;
        StringRequest.getInstance().getShopInfo(shopId)
                .subscribe(new HttpSubscriber<ShopResponse>() {
                    @Override
                    public void onNext(ShopResponse shopResponse) {
                        if (requestModel != model) {
                            return;
                        }
                        if (shopResponse.get_shop_response.shop != null) {
                            shop = shopResponse.get_shop_response.shop;
                            tvShopName.setText(TextUtils.isEmpty(shop.title) ? "" : shop.title);
                            // The invoice row shows only when allow_invoice is non-empty and not
                            // "0".
                            if (!TextUtils.isEmpty(shop.allow_invoice) && !shop.allow_invoice.equals("0")) {
                                rlInvoice.setVisibility(View.VISIBLE);
                                lineInvoice.setVisibility(View.VISIBLE);
                            } else {
                                rlInvoice.setVisibility(View.GONE);
                                lineInvoice.setVisibility(View.GONE);
                            }
                            // Without a shop picture the bundled default shop image is used.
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
                    }
                });
    }

    private void getDelivery(String json, String addressInDetail, String province_id, String city_id, String area_id, String town_id) {

        final SubmitMultiOrderInfo requestModel = model;
        StringRequest.getInstance().getDelivery(json, addressInDetail, province_id, city_id, area_id, town_id)
                .subscribe(new HttpSubscriber<GetExpressFeePriceResponseBean>() {
                    @Override
                    public void onNext(GetExpressFeePriceResponseBean getExpressFeePriceResponseBean) {
                        if (requestModel != model) {
                            return;
                        }
                        if (getExpressFeePriceResponseBean.error_response != null) {
                            tvDelivery.setText("");

                            if (getExpressFeePriceResponseBean.error_response.sub_msg != null) {
                                switch (getExpressFeePriceResponseBean.error_response.sub_msg) {
                                    case "用户地址不存在":
                                        ToastUtils.toastShort("还没有填地址哦");
                                        break;
                                }
                            }
                            if (getExpressFeePriceResponseBean.error_response.msg != null) {
                                switch (getExpressFeePriceResponseBean.error_response.msg) {
                                    case "service-error:Missing required arguments:address":
                                        ToastUtils.toastShort("还没有填地址哦");
                                        break;
                                }
                            }
                            // On an error response the delivery text is cleared and the method
                            // returns here, so the coupon query and the total refresh below are
                            // skipped.
                            return;
                        }
                        // When this block is absent, delivery keeps whatever value it held before.
                        if (getExpressFeePriceResponseBean.get_express_fee_price_response != null) {
                            if (!TextUtils.isEmpty(getExpressFeePriceResponseBean.get_express_fee_price_response.price)) {
                                if (getExpressFeePriceResponseBean.get_express_fee_price_response.price != null) {
                                    // A missing, empty or non-positive price counts as free
                                    // shipping with delivery 0.
                                    if (Float.parseFloat(getExpressFeePriceResponseBean.get_express_fee_price_response.price) <= 0) {
                                        delivery = 0;
                                        tvDelivery.setText("快递 包邮");
                                    } else {
                                        delivery = Float.parseFloat(getExpressFeePriceResponseBean.get_express_fee_price_response.price);
                                        tvDelivery.setText("快递 ¥" + DateUtil.getObjToString(delivery, "0.00"));
                                    }
                                } else {
                                    delivery = 0;
                                    tvDelivery.setText("快递 包邮");
                                }
                            } else {
                                delivery = 0;
                                tvDelivery.setText("快递 包邮");
                            }


                        }
                        // Coupons and the total are only refreshed once a delivery response
                        // arrives, so the shown total includes the latest fee.
                        turnToGetCoupon(totalPrice + "", gson.toJson(couponlists));
                        update2(goodCounts, totalPrice, delivery);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });


    }

    /**
     * Recomputes the total from the cached count, price and fee without a new request.
     */
    @Subscriber(tag = "has_address")
    public void updateUI(boolean hasHttp) {
        update2(goodCounts, totalPrice, delivery);

    }

    /**
     * Every goods row uses the same item type, so the type argument is not consulted.
     */
    private class SubmitMultiOrderItemAdapter extends CommonRcvAdapter<SubmitMultiOrderItemInfo> {

        private SubmitMultiOrderItemAdapter(@Nullable List<SubmitMultiOrderItemInfo> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            return new SubmitMultiOrderGoodInfoItem(mActivity);
        }
    }
}

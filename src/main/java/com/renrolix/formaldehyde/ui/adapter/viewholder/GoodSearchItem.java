/*
 * Renders one product row in search results: an image with a local fallback, a title, an optional
 * deposit line, a price line, an optional points-deduction badge, and a tap that opens the product
 * detail screen. handleData needs the view fields, which the companion binder sets, so binding
 * must happen before it runs. The price comes from the first promotion when it is unexpired and
 * usable, and otherwise from price_range, then price. Expiry is decided by comparing the
 * promotion's end time with the server time passed to the constructor. "LEASE_POSTPAID" items get
 * a per-day rental suffix drawn in smaller, recoloured text.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.GoodInfo;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.mall.GoodDetailActivity;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.StringUtils;

public class GoodSearchItem extends SimpleItem1<GoodInfo> {
    @BindView(R.id.iv_item)
    SimpleDraweeView ivItem;
    @BindView(R.id.tv_deducted_rate)
    TextView tvDeductedRate;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_item_price)
    TextView tvItemPrice;
    @BindView(R.id.tv_item_yajin)
    TextView tvItemYajin;
    @BindView(R.id.rl_search_result_item)
    RelativeLayout rlSearchResultItem;
    private Activity mActivity;
    /**
     * isOutOfDate, activity_id and end_time are instance state that handleData rewrites for each
     * model, not per-call locals. activity_id is only written when the first promotion's id parses
     * to a positive number.
     */
    private boolean isOutOfDate;//是否过期
    private int activity_id;//活动id
    private long end_time;//活动最后结束时间
    /**
     * Fixed at construction and compared directly with the parsed end_time, so it must be in the
     * same unit that DateUtil.getStringToDate returns.
     */
    private long server_now_time;//服务器时间


    public GoodSearchItem(Activity mActivity, long server_now_time) {
        this.mActivity = mActivity;
        this.server_now_time = server_now_time;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_good_search_item;
    }

    @Override
    public void handleData(final GoodInfo model, int position) {
        // Only a null picture switches to the bundled default drawable; any non-null string goes
        // to the remote loader.
        if (model.picture != null) {
            FrescoUtils.loadImage(model.picture, ivItem);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.pic_default04, ivItem);
        }

        tvItemTitle.setText(TextUtils.isEmpty(model.item_title) ? "" : model.item_title);
        // The deposit line shows only when a deposit object exists with a non-empty typeX.
        // Otherwise INVISIBLE keeps the line's layout space instead of collapsing it as GONE
        // would.
        if (model.item_deposit != null && !TextUtils.isEmpty(model.item_deposit.typeX)) {
            tvItemYajin.setVisibility(View.VISIBLE);
            // A non-empty deposit_amount of zero or more is shown. Otherwise market_price is used,
            // clamped to 0 when it is not positive, and an empty market_price shows 0.00.
            // Non-numeric text in either field throws NumberFormatException from Float.parseFloat.
            if (!TextUtils.isEmpty(model.item_deposit.deposit_amount) && Float.parseFloat(model.item_deposit.deposit_amount) >= 0) {
                tvItemYajin.setText("¥" + DateUtil.getObjToString(Float.parseFloat(model.item_deposit.deposit_amount), "0.00") + "押金");
            } else {
                tvItemYajin.setText(TextUtils.isEmpty(model.market_price) ? "¥" + "0.00" + "押金" : "¥" + DateUtil.getObjToString(Float.parseFloat(model.market_price) > 0 ? Float.parseFloat(model.market_price) : 0f, "0.00") + "押金");
            }
            // The span from the first "押" to the end is passed with a 0.85 scale, so the trailing
            // deposit label is drawn smaller than the amount.
            StringUtils.setTextContentFontSize(mActivity, tvItemYajin, tvItemYajin.getText().toString().trim(), 0.85f, tvItemYajin.getText().toString().trim().indexOf("押"), tvItemYajin.getText().toString().trim().length());
        } else {
            tvItemYajin.setVisibility(View.INVISIBLE);
        }

        //商品价格
        if (model.promotions_in_item != null && model.promotions_in_item.promotion_in_item != null && model.promotions_in_item.promotion_in_item.size() > 0) {
            // Only the first promotion in the list is examined; later entries never affect the
            // price.
            GoodInfo.PromotionsInItemBean.PromotionInItemBean promotionInItemBean = model.promotions_in_item.promotion_in_item.get(0);
            if (promotionInItemBean != null) {
                // A non-numeric activity_id makes Integer.parseInt throw NumberFormatException.
                if (promotionInItemBean.activity_id != null && Integer.parseInt(promotionInItemBean.activity_id) > 0) {
                    activity_id = Integer.parseInt(promotionInItemBean.activity_id);
                }
                if (promotionInItemBean.end_time != null) {
                    end_time = DateUtil.getStringToDate(promotionInItemBean.end_time, "yyyy-MM-dd HH:mm:ss");
                    // A promotion is active only when end_time is strictly later than the server
                    // time. For example, end 1000 and now 1000 give 0, which marks it expired, as
                    // does a missing end_time.
                    if (end_time - server_now_time > 0) {
                        isOutOfDate = false;
                    } else {
                        isOutOfDate = true;
                    }
                } else {
                    isOutOfDate = true;
                }
                //活动是否过期
                if (!isOutOfDate && promotionInItemBean.selling_price_range != null) {
                    //为带单位的多规格
                    String itemProPriceRange = "";
                    // Each part of the range is formatted with "0.00" and followed by "-", and the
                    // final "-" is cut off later. For example, "10-20" becomes formatted 10, "-",
                    // formatted 20. An empty part, as in "-20" splitting into "" and "20", counts
                    // as 0.00. A range of just "-" splits into no parts, which leaves the string
                    // empty and selects the ¥0.00 text.
                    String[] splitPriceRangeData = promotionInItemBean.selling_price_range.split("-");
                    for (String price : splitPriceRangeData) {
                        itemProPriceRange = itemProPriceRange + DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(price) ? "0.00" : price), "0.00") + "-";
                    }
                    if (!TextUtils.isEmpty(model.type) && TextUtils.equals(model.type, "LEASE_POSTPAID")) {
                        tvItemPrice.setText(TextUtils.isEmpty(itemProPriceRange) ? "¥" + "0.00" + "/天/租" : "¥" + itemProPriceRange.substring(0, itemProPriceRange.length() - 1) + "/天/租");
                        // The styled span runs from the first "/" to the end, which covers only
                        // the "/天/租" suffix because the "¥" prefix and the formatted numbers
                        // contain no "/". That span gets colour c262626 and a 0.85 scale.
                        StringUtils.setTextContentStyleAndFontSize(mActivity, tvItemPrice, tvItemPrice.getText().toString().trim(), R.color.c262626, 0.85f, tvItemPrice.getText().toString().trim().indexOf("/"), tvItemPrice.getText().toString().trim().length());
                    } else {
                        tvItemPrice.setText(TextUtils.isEmpty(itemProPriceRange) ? "¥" + "0.00" : "¥" + itemProPriceRange.substring(0, itemProPriceRange.length() - 1));
                    }
                } else if (promotionInItemBean.sku_prices == null && !isOutOfDate && promotionInItemBean.original_price != null && promotionInItemBean.item_promo_price != null) {
                    //为无规格的商品
                    if (promotionInItemBean.original_price != null && promotionInItemBean.item_promo_price != null) {
                        // The shown price is original_price minus item_promo_price. For example,
                        // 100 and 20 give 80 formatted with "0.00", and a difference of zero or
                        // less shows 0.00. This branch only runs when there is no
                        // selling_price_range and sku_prices is null.
                        float original_price = Float.parseFloat(promotionInItemBean.original_price);
                        float item_promo_price = Float.parseFloat(promotionInItemBean.item_promo_price);
                        if (!TextUtils.isEmpty(model.type) && TextUtils.equals(model.type, "LEASE_POSTPAID")) {
                            tvItemPrice.setText((original_price - item_promo_price <= 0f) ? "¥" + "0.00" + "/天/租" : "¥" + DateUtil.getObjToString(original_price - item_promo_price, "0.00") + "/天/租");
                            StringUtils.setTextContentStyleAndFontSize(mActivity, tvItemPrice, tvItemPrice.getText().toString().trim(), R.color.c262626, 0.85f, tvItemPrice.getText().toString().trim().indexOf("/"), tvItemPrice.getText().toString().trim().length());
                        } else {
                            tvItemPrice.setText((original_price - item_promo_price > 0f) ? "¥" + DateUtil.getObjToString(original_price - item_promo_price, "0.00") : "¥" + "0.00");
                        }
                    }
                } else {
                    //无活动
                    if (model.price_range != null) {
                        // This fallback is reached when the promotion is expired or lacks usable
                        // pricing. price_range wins over price. An empty price shows 0.00, while
                        // non-numeric text throws NumberFormatException.
                        String item_price_range = "";
                        String[] split = model.price_range.split("-");
                        for (String price : split) {
                            item_price_range = item_price_range + DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(price) ? "0.00" : price), "0.00") + "-";
                        }
                        if (!TextUtils.isEmpty(model.type) && TextUtils.equals(model.type, "LEASE_POSTPAID")) {
                            tvItemPrice.setText(TextUtils.isEmpty(item_price_range) ? "¥" + "0.00" + "/天/租" : "¥" + item_price_range.substring(0, item_price_range.length() - 1) + "/天/租");
                            StringUtils.setTextContentStyleAndFontSize(mActivity, tvItemPrice, tvItemPrice.getText().toString().trim(), R.color.c262626, 0.85f, tvItemPrice.getText().toString().trim().indexOf("/"), tvItemPrice.getText().toString().trim().length());
                        } else {
                            tvItemPrice.setText(TextUtils.isEmpty(item_price_range) ? "¥" + "0.00" : "¥" + item_price_range.substring(0, item_price_range.length() - 1));
                        }
                    } else {
                        if (!TextUtils.isEmpty(model.type) && TextUtils.equals(model.type, "LEASE_POSTPAID")) {
                            tvItemPrice.setText(TextUtils.isEmpty(model.price) ? "¥" + "0.00" + "/天/租" : "¥" + DateUtil.getObjToString(Float.parseFloat(model.price), "0.00") + "/天/租");
                            StringUtils.setTextContentStyleAndFontSize(mActivity, tvItemPrice, tvItemPrice.getText().toString().trim(), R.color.c262626, 0.85f, tvItemPrice.getText().toString().trim().indexOf("/"), tvItemPrice.getText().toString().trim().length());
                        } else {
                            tvItemPrice.setText(TextUtils.isEmpty(model.price) ? "¥" + "0.00" : "¥" + DateUtil.getObjToString(Float.parseFloat(model.price), "0.00"));
                        }


                    }
                }
            } else {
                //无活动
                if (model.price_range != null) {
                    // Reached when the first promotion entry itself is null; it uses the same
                    // fallback order as above: price_range, then price.
                    String item_price_range = "";
                    String[] split = model.price_range.split("-");
                    for (String price : split) {
                        item_price_range = item_price_range + DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(price) ? "0.00" : price), "0.00") + "-";
                    }
                    if (!TextUtils.isEmpty(model.type) && TextUtils.equals(model.type, "LEASE_POSTPAID")) {
                        tvItemPrice.setText(TextUtils.isEmpty(item_price_range) ? "¥" + "0.00" + "/天/租" : "¥" + item_price_range.substring(0, item_price_range.length() - 1) + "/天/租");
                        StringUtils.setTextContentStyleAndFontSize(mActivity, tvItemPrice, tvItemPrice.getText().toString().trim(), R.color.c262626, 0.85f, tvItemPrice.getText().toString().trim().indexOf("/"), tvItemPrice.getText().toString().trim().length());
                    } else {
                        tvItemPrice.setText(TextUtils.isEmpty(item_price_range) ? "¥" + "0.00" : "¥" + item_price_range.substring(0, item_price_range.length() - 1));
                    }
                } else {
                    if (!TextUtils.isEmpty(model.type) && TextUtils.equals(model.type, "LEASE_POSTPAID")) {
                        tvItemPrice.setText(TextUtils.isEmpty(model.price) ? "¥" + "0.00" + "/天/租" : "¥" + DateUtil.getObjToString(Float.parseFloat(model.price), "0.00") + "/天/租");
                        StringUtils.setTextContentStyleAndFontSize(mActivity, tvItemPrice, tvItemPrice.getText().toString().trim(), R.color.c262626, 0.85f, tvItemPrice.getText().toString().trim().indexOf("/"), tvItemPrice.getText().toString().trim().length());
                    } else {
                        tvItemPrice.setText(TextUtils.isEmpty(model.price) ? "¥" + "0.00" : "¥" + DateUtil.getObjToString(Float.parseFloat(model.price), "0.00"));
                    }


                }

            }
        } else {
            //无活动
            if (model.price_range != null) {
                // Reached when there is no promotion list or the list is empty; it uses the same
                // price_range-then-price fallback.
                String item_price_range = "";
                String[] split = model.price_range.split("-");
                for (String price : split) {
                    item_price_range = item_price_range + DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(price) ? "0.00" : price), "0.00") + "-";
                }
                if (!TextUtils.isEmpty(model.type) && TextUtils.equals(model.type, "LEASE_POSTPAID")) {
                    tvItemPrice.setText(TextUtils.isEmpty(item_price_range) ? "¥" + "0.00" + "/天/租" : "¥" + item_price_range.substring(0, item_price_range.length() - 1) + "/天/租");
                    StringUtils.setTextContentStyleAndFontSize(mActivity, tvItemPrice, tvItemPrice.getText().toString().trim(), R.color.c262626, 0.85f, tvItemPrice.getText().toString().trim().indexOf("/"), tvItemPrice.getText().toString().trim().length());
                } else {
                    tvItemPrice.setText(TextUtils.isEmpty(item_price_range) ? "¥" + "0.00" : "¥" + item_price_range.substring(0, item_price_range.length() - 1));
                }
            } else {
                if (!TextUtils.isEmpty(model.type) && TextUtils.equals(model.type, "LEASE_POSTPAID")) {
                    tvItemPrice.setText(TextUtils.isEmpty(model.price) ? "¥" + "0.00" + "/天/租" : "¥" + DateUtil.getObjToString(Float.parseFloat(model.price), "0.00") + "/天/租");
                    StringUtils.setTextContentStyleAndFontSize(mActivity, tvItemPrice, tvItemPrice.getText().toString().trim(), R.color.c262626, 0.85f, tvItemPrice.getText().toString().trim().indexOf("/"), tvItemPrice.getText().toString().trim().length());
                } else {
                    tvItemPrice.setText(TextUtils.isEmpty(model.price) ? "¥" + "0.00" : "¥" + DateUtil.getObjToString(Float.parseFloat(model.price), "0.00"));
                }
            }

        }


        // The badge is hidden for an empty value or the exact string "0"; other forms such as
        // "0.0" still show it.
        if (TextUtils.isEmpty(model.integral_limit)) {
            tvDeductedRate.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(model.integral_limit) && TextUtils.equals(model.integral_limit, "0")) {
            tvDeductedRate.setVisibility(View.GONE);
        } else {
            tvDeductedRate.setVisibility(View.VISIBLE);
            // Example: "0.5" gives 50.0, String.valueOf yields "50.0", and the text before "."
            // produces "抵50%". Fractions are truncated, not rounded: "0.125" gives "12.5", which
            // shows "抵12%".
            String str = String.valueOf(Float.parseFloat(model.integral_limit) * 100);
            tvDeductedRate.setText("抵" + str.substring(0, str.indexOf(".")) + "%");
        }

        // The listener is replaced on every handleData call and captures that call's model, so a
        // reused row opens the product most recently bound to it.
        rlSearchResultItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("good_id", model.id);
                // Appending "" turns a null type into the text "null" instead of a null extra.
                bundle.putString("type", model.type + "");
                JumperUtils.JumpTo(mActivity, GoodDetailActivity.class, bundle);
            }
        });
    }
}

/*
 * Fills one recommended-goods row from a GoodInfo: the image with a local fallback, the title, the
 * subtitle, an optional deposit label and a price label. The price source depends on whether the
 * first promotion is still running at the server time passed to the constructor. It uses the
 * promotion's selling_price_range or price difference, and otherwise the good's price_range and
 * then its price. LEASE_POSTPAID goods get a "/天/租" suffix whose tail is restyled. The @BindView
 * fields must be bound before handleData runs, and a tap on the row opens GoodDetailActivity with
 * the good's id and type.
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

public class RecommendItem extends SimpleItem1<GoodInfo> {


    @BindView(R.id.iv_item)
    SimpleDraweeView ivItem;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_item_price)
    TextView tvItemPrice;
    @BindView(R.id.rl_item)
    RelativeLayout rlItem;
    @BindView(R.id.tv_item_yajin)
    TextView tvItemYajin;
    @BindView(R.id.tv_item_desc)
    TextView tvItemDesc;
    private Activity activity;
    /**
     * The parsed end time of the first promotion, kept in a field and overwritten whenever a
     * promotion has an end_time.
     */
    private long end_time;
    /**
     * A clock snapshot fixed at construction, so every row this instance binds is judged against
     * the same server time.
     */
    private long server_now_time;
    /**
     * Assigned on every path through the promotions branch, so it always reflects the current
     * model when it is read.
     */
    private boolean isOutOfDate;

    public RecommendItem(Activity activity, long server_now_time) {
        this.activity = activity;
        this.server_now_time = server_now_time;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.layout_recommend_item;
    }

    @Override
    public void handleData(final GoodInfo model, int position) {
        // Only a null picture gets the bundled default image; an empty string is still passed to
        // loadImage.
        if (model.picture != null) {
            FrescoUtils.loadImage(model.picture, ivItem);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.pic_default01, ivItem);
        }

        if (TextUtils.isEmpty(model.sub_title)) {
            // Sets empty text explicitly rather than leaving whatever the view showed before.
            tvItemDesc.setText("");
        } else {
            tvItemDesc.setText(model.sub_title);
        }

        tvItemTitle.setText(TextUtils.isEmpty(model.item_title) ? "" : model.item_title);

        // The deposit label appears only when item_deposit exists with a non-empty typeX; in every
        // other case it is removed from layout.
        if (model.item_deposit != null && !TextUtils.isEmpty(model.item_deposit.typeX)) {
            tvItemYajin.setVisibility(View.VISIBLE);
            // A non-numeric deposit_amount makes Float.parseFloat throw; a negative one falls
            // through to the market_price branch.
            if (!TextUtils.isEmpty(model.item_deposit.deposit_amount) && Float.parseFloat(model.item_deposit.deposit_amount) >= 0) {
                tvItemYajin.setText("¥" + DateUtil.getObjToString(Float.parseFloat(model.item_deposit.deposit_amount), "0.00") + "押金");
            } else {
                // Falls back to market_price, clamped to 0 when it is not positive; an empty
                // market_price gives "¥0.00押金".
                tvItemYajin.setText(TextUtils.isEmpty(model.market_price) ? "¥0.00押金" : "¥" + DateUtil.getObjToString(Float.parseFloat(model.market_price) > 0 ? Float.parseFloat(model.market_price) : 0, "0.00") + "押金");
            }
            // Passes the span from the first "押" to the end of the trimmed text, with factor 0.85,
            // to StringUtils.setTextContentFontSize.
            StringUtils.setTextContentFontSize(activity,tvItemYajin,tvItemYajin.getText().toString().trim(),0.85f,tvItemYajin.getText().toString().trim().indexOf("押"),tvItemYajin.getText().toString().trim().length());

        } else {
            tvItemYajin.setVisibility(View.GONE);
        }


        if (model.promotions_in_item != null && model.promotions_in_item.promotion_in_item != null && model.promotions_in_item.promotion_in_item.size() > 0) {
            // Only the first promotion in the list is considered.
            GoodInfo.PromotionsInItemBean.PromotionInItemBean promotionInItemBean = model.promotions_in_item.promotion_in_item.get(0);
            if (promotionInItemBean !=null && promotionInItemBean.end_time!=null){
                end_time = DateUtil.getStringToDate(promotionInItemBean.end_time,"yyyy-MM-dd HH:mm:ss");
                // A promotion counts as running only when its end is strictly after the server
                // time; an end equal to the server time is already out of date.
                if ((end_time - server_now_time) >0){
                    isOutOfDate = false;
                }else {
                    isOutOfDate = true;
                }

            }else {
                // A promotion without an end_time is treated as expired.
                isOutOfDate = true;
            }
            if (promotionInItemBean != null && promotionInItemBean.selling_price_range != null && !isOutOfDate) {
                String reduce_margin = "";
                // For a range such as "10-20", the parts "10" and "20" are each formatted with
                // "0.00" and joined with "-", leaving a trailing "-" that is cut off below.
                String[] s = promotionInItemBean.selling_price_range.split("-");
                for (String ss : s) {
                    // Empty parts, as in "-20", are parsed as "0.00" instead of making parseFloat
                    // throw.
                    reduce_margin = reduce_margin + DateUtil.getObjToString((Float.parseFloat(TextUtils.isEmpty(ss) ? "0.00" : ss)), "0.00") + "-";
                }

                if (!TextUtils.isEmpty(model.type) && TextUtils.equals(model.type, "LEASE_POSTPAID")) {
                    // The substring drops the trailing "-" added by the loop.
                    tvItemPrice.setText(TextUtils.isEmpty(reduce_margin) ? "¥0.00/天/租" : "¥" + reduce_margin.substring(0, reduce_margin.length() - 1) + "/天/租");

                    // Restyles from the first "/" to the end with color c262626 and factor 0.8, so
                    // only the "/天/租" tail changes.
                    StringUtils.setTextContentStyleAndFontSize(activity, tvItemPrice, tvItemPrice.getText().toString().trim(), R.color.c262626, 0.8f, tvItemPrice.getText().toString().trim().indexOf("/"), tvItemPrice.getText().toString().trim().length());
                } else {
                    tvItemPrice.setText(TextUtils.isEmpty(reduce_margin) ? "¥0.00" : "¥" + reduce_margin.substring(0, reduce_margin.length() - 1));
                }

            } else if(promotionInItemBean != null && promotionInItemBean.sku_prices == null && !isOutOfDate
                    && promotionInItemBean.original_price != null && promotionInItemBean.item_promo_price != null){
                // Shows original_price minus item_promo_price, so 100 and 80 give "¥20.00". A
                // difference of zero or less shows "¥0.00". If either price is null, the
                // price_range-then-price fallback below is used instead.
                if (promotionInItemBean.original_price != null && promotionInItemBean.item_promo_price != null) {
                    // Reached for a running promotion that has no selling_price_range and no
                    // sku_prices but has both prices.
                    float original_price = Float.parseFloat(promotionInItemBean.original_price);
                    float item_promo_price = Float.parseFloat(promotionInItemBean.item_promo_price);
                    float reduce_margin_float = original_price - item_promo_price;
                    if (!TextUtils.isEmpty(model.type) && TextUtils.equals(model.type, "LEASE_POSTPAID")) {
                        tvItemPrice.setText(reduce_margin_float <= 0 ? "¥0.00/天/租" : "¥" + DateUtil.getObjToString(reduce_margin_float, "0.00") + "/天/租");

                        StringUtils.setTextContentStyleAndFontSize(activity, tvItemPrice, tvItemPrice.getText().toString().trim(), R.color.c262626, 0.8f, tvItemPrice.getText().toString().trim().indexOf("/"), tvItemPrice.getText().toString().trim().length());
                    } else {
                        tvItemPrice.setText(reduce_margin_float > 0 ? "¥" + DateUtil.getObjToString(reduce_margin_float, "0.00") : "¥0.00");
                    }
                }

            } else if (!TextUtils.isEmpty(model.price_range)) {
                // Reached when the promotion has expired or lacks usable prices, and uses the
                // good's own price_range with the same split-format-join steps.
                String price_range = "";
                String[] s = model.price_range.split("-");
                for (String ss : s) {
                    price_range = price_range + DateUtil.getObjToString((Float.parseFloat(TextUtils.isEmpty(ss) ? "0.00" : ss)), "0.00") + "-";
                }
                if (!TextUtils.isEmpty(model.type) && TextUtils.equals(model.type, "LEASE_POSTPAID")) {
                    tvItemPrice.setText(TextUtils.isEmpty(price_range) ? "¥0.00/天/租" : "¥" + price_range.substring(0, price_range.length() - 1) + "/天/租");

                    StringUtils.setTextContentStyleAndFontSize(activity, tvItemPrice, tvItemPrice.getText().toString().trim(), R.color.c262626, 0.8f, tvItemPrice.getText().toString().trim().indexOf("/"), tvItemPrice.getText().toString().trim().length());
                } else {
                    tvItemPrice.setText(TextUtils.isEmpty(price_range) ? "¥0.00" : "¥" + price_range.substring(0, price_range.length() - 1));
                }
            } else {

                if (!TextUtils.isEmpty(model.type) && TextUtils.equals(model.type, "LEASE_POSTPAID")) {
                    // The last fallback uses model.price clamped to 0, and an empty price gives
                    // "¥0.00/天/租".
                    tvItemPrice.setText(TextUtils.isEmpty(model.price) ? "¥0.00/天/租" : "¥" + DateUtil.getObjToString((Float.parseFloat(model.price) > 0 ? Float.parseFloat(model.price) : 0), "0.00") + "/天/租");

                    StringUtils.setTextContentStyleAndFontSize(activity, tvItemPrice, tvItemPrice.getText().toString().trim(), R.color.c262626, 0.8f, tvItemPrice.getText().toString().trim().indexOf("/"), tvItemPrice.getText().toString().trim().length());
                } else {
                    tvItemPrice.setText(TextUtils.isEmpty(model.price) ? "¥0.00" : "¥" + DateUtil.getObjToString((Float.parseFloat(model.price) > 0 ? Float.parseFloat(model.price) : 0), "0.00"));
                }
            }
        }else{
            // With no promotions at all, the same price_range-then-price order applies as for an
            // expired promotion.
            if (!TextUtils.isEmpty(model.price_range)) {
                String price_range = "";
                String[] s = model.price_range.split("-");
                for (String ss : s) {
                    price_range = price_range + DateUtil.getObjToString((Float.parseFloat(TextUtils.isEmpty(ss) ? "0.00" : ss)), "0.00") + "-";
                }
                if (!TextUtils.isEmpty(model.type) && TextUtils.equals(model.type, "LEASE_POSTPAID")) {
                    tvItemPrice.setText(TextUtils.isEmpty(price_range) ? "¥0.00/天/租" : "¥" + price_range.substring(0, price_range.length() - 1) + "/天/租");

                    StringUtils.setTextContentStyleAndFontSize(activity, tvItemPrice, tvItemPrice.getText().toString().trim(), R.color.c262626, 0.8f, tvItemPrice.getText().toString().trim().indexOf("/"), tvItemPrice.getText().toString().trim().length());
                } else {
                    tvItemPrice.setText(TextUtils.isEmpty(price_range) ? "¥0.00" : "¥" + price_range.substring(0, price_range.length() - 1));
                }

            } else {
                if (!TextUtils.isEmpty(model.type) && TextUtils.equals(model.type, "LEASE_POSTPAID")) {
                    tvItemPrice.setText(TextUtils.isEmpty(model.price) ? "¥0.00/天/租" : "¥" + DateUtil.getObjToString((Float.parseFloat(model.price) > 0 ? Float.parseFloat(model.price) : 0), "0.00") + "/天/租");

                    StringUtils.setTextContentStyleAndFontSize(activity, tvItemPrice, tvItemPrice.getText().toString().trim(), R.color.c262626, 0.8f, tvItemPrice.getText().toString().trim().indexOf("/"), tvItemPrice.getText().toString().trim().length());
                } else {
                    tvItemPrice.setText(TextUtils.isEmpty(model.price) ? "¥0.00" : "¥" + DateUtil.getObjToString((Float.parseFloat(model.price) > 0 ? Float.parseFloat(model.price) : 0), "0.00"));
                }
            }
        }

        // A new listener replaces any earlier one on each bind and captures this call's final
        // model, so a tap uses this row's data.
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // String concatenation turns the id into text, and a null id becomes the text
                // "null".
                bundle.putString("good_id", model.id + "");
                bundle.putString("type", model.type + "");
                JumperUtils.JumpTo(activity, GoodDetailActivity.class, bundle);
            }
        });

    }
}

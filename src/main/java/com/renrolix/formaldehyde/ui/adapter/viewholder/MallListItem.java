/*
 * Binds one goods entry to a mall list row: it loads the picture or a default drawable, sets the
 * title, shows or hides a deposit label, and picks one price text. It then makes the row open
 * GoodDetailActivity with the goods id. The price comes from the first promotion when that
 * promotion has not ended by server_now_time; otherwise the goods' own price_range or price is
 * shown. Goods of type LEASE_POSTPAID get a per-day suffix that is styled from the slash onward.
 * The promotion branch writes end_time, isOutOfDate and activity_id into fields rather than
 * locals, so they keep their values after handleData returns.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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

public class MallListItem extends SimpleItem1<GoodInfo> {
    @BindView(R.id.iv_good)
    SimpleDraweeView ivGood;
    @BindView(R.id.tv_good_title)
    TextView tvGoodTitle;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_good_yajin)
    TextView tv_good_yajin;
    @BindView(R.id.ll_good)
    LinearLayout llGood;
    /**
     * Parsed end of the first promotion; it is written only on binds whose promotion has an
     * end_time.
     */
    private long end_time;
    /**
     * True when the promotion has no end_time, or when its end_time is not after server_now_time.
     */
    private boolean isOutOfDate;
    /**
     * Set only when the promotion's activity_id parses to a positive number; otherwise it keeps
     * whatever an earlier bind stored.
     */
    private int activity_id;
    private Activity activity;
    /**
     * Fixed at construction, so every expiry check compares against this value and not against the
     * clock at bind time.
     */
    private long server_now_time;

    /**
     * The activity is used for the text-styling calls and for jumping to the detail screen.
     */
    public MallListItem(Activity activity, long server_now_time) {
        this.activity = activity;
        this.server_now_time = server_now_time;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mall_list_item;
    }

    @Override
    public void handleData(final GoodInfo mallInfo, int position) {
        //加载图片
        if (mallInfo.picture != null) {
            FrescoUtils.loadImage(mallInfo.picture, ivGood);
        } else {
            // Only a null picture gets the default drawable; an empty picture string is still
            // passed to loadImage.
            FrescoUtils.loadLocalImage(R.drawable.pic_default03,ivGood);
        }
        // A null or empty title is shown as an empty string.
        tvGoodTitle.setText(TextUtils.isEmpty(mallInfo.item_title) ? "" : mallInfo.item_title);
        //获取押金
        if (mallInfo.item_deposit != null && !TextUtils.isEmpty(mallInfo.item_deposit.typeX)) {
            // The label is shown whenever the deposit has a non-empty typeX, even when no amount
            // is given.
            tv_good_yajin.setVisibility(View.VISIBLE);
            // deposit_amount is used when it is non-empty and at least 0. A negative or empty
            // amount falls back to market_price clamped at 0, and an empty market_price shows
            // ¥0.00押金. For example, deposit_amount "-5" with market_price "199" shows ¥, then 199
            // formatted with 0.00, then 押金. A non-numeric value makes Float.parseFloat throw
            // NumberFormatException, which handleData does not catch.
            if (!TextUtils.isEmpty(mallInfo.item_deposit.deposit_amount) && Float.parseFloat(mallInfo.item_deposit.deposit_amount) >= 0) {
                tv_good_yajin.setText("¥" + DateUtil.getObjToString(Float.parseFloat(mallInfo.item_deposit.deposit_amount), "0.00") + "押金");
            } else {
                tv_good_yajin.setText(TextUtils.isEmpty(mallInfo.market_price) ? "¥0.00押金" : "¥" + DateUtil.getObjToString(Float.parseFloat(mallInfo.market_price) > 0 ? Float.parseFloat(mallInfo.market_price) : 0, "0.00") + "押金");
            }
            // Passes factor 0.85f and the span from the first 押 to the end of the trimmed text.
            // Both texts set just above contain 押, so that index is never -1.
            StringUtils.setTextContentFontSize(activity, tv_good_yajin, tv_good_yajin.getText().toString().trim(),
                    0.85f, tv_good_yajin.getText().toString().trim().indexOf("押"), tv_good_yajin.getText().toString().trim().length());
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so rows keep the same layout
            // whether or not they show a deposit.
            tv_good_yajin.setVisibility(View.INVISIBLE);
        }
        //处理金额--针对单个商品多个商品（根据价格大小）
        //获取活动价格
        //如果有商品促销
        if (mallInfo.promotions_in_item != null && mallInfo.promotions_in_item.promotion_in_item != null && mallInfo.promotions_in_item.promotion_in_item.size() > 0) {
            //获取促销 直接取第一个活动
            GoodInfo.PromotionsInItemBean.PromotionInItemBean promotionInItemBean = mallInfo.promotions_in_item.promotion_in_item.get(0);
            // A null first entry leads to the goods' own price, the same as having no promotion.
            if (promotionInItemBean != null) {
                //获取当前的activityid
                if (promotionInItemBean.activity_id != null && Integer.parseInt(promotionInItemBean.activity_id) > 0) {
                    // A null or non-positive id leaves the field unchanged; a non-numeric id
                    // throws NumberFormatException.
                    activity_id = Integer.parseInt(promotionInItemBean.activity_id);
                }
                //看有无结束时间
                if (promotionInItemBean.end_time != null) {
                    //获取结束时间-判断是否过期
                    end_time = DateUtil.getStringToDate(promotionInItemBean.end_time, "yyyy-MM-dd HH:mm:ss");
                    //判断活动结束时间
                    long temp_time = end_time - server_now_time;
                    // Only a strictly positive remainder counts as running, so an end_time equal
                    // to server_now_time is already expired. The two values are subtracted
                    // directly, so getStringToDate and the constructor argument must use the same
                    // time unit.
                    if (temp_time > 0) {
                        //进行中
                        isOutOfDate = false;
                    } else {
                        isOutOfDate = true;
                    }
                } else {
                    //无结束时间视为过期
                    isOutOfDate = true;
                }
                //正常活动进行中-下面按分类显示促销金额
                if (!isOutOfDate) {
                    //根据selling_price_range是否为空判断显示区间/固定金额
                    if (promotionInItemBean.selling_price_range != null) {
                        //区间
                        String itemProPriceRange = "";
                        // The range is split on dashes, and each piece is reformatted with the
                        // pattern 0.00; an empty piece counts as 0.00. Each piece is followed by a
                        // dash, and the final dash is cut off before display. For "10--20" the
                        // pieces are 10, empty and 20, which gives three values joined by dashes.
                        // If split yields no pieces, the string stays empty and the fixed zero
                        // text is shown.
                        String[] item_price = promotionInItemBean.selling_price_range.split("-");
                        for (String priceItem : item_price) {
                            itemProPriceRange += DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(priceItem) ? "0.00" : priceItem), "0.00") + "-";
                        }
                        // LEASE_POSTPAID goods get a per-day rental suffix. The styling call
                        // receives color c262626, factor 0.85f and the span from the first slash
                        // to the end, and the same pattern recurs in every price branch below.
                        if (!TextUtils.isEmpty(mallInfo.type) && TextUtils.equals(mallInfo.type, "LEASE_POSTPAID")) {
                            tvGoodPrice.setText(TextUtils.isEmpty(itemProPriceRange) ? "¥0.00/天/租" : "¥" + itemProPriceRange.substring(0, itemProPriceRange.length() - 1) + "/天/租");
                            StringUtils.setTextContentStyleAndFontSize(activity, tvGoodPrice, tvGoodPrice.getText().toString().trim(),
                                    R.color.c262626, 0.85f, tvGoodPrice.getText().toString().trim().indexOf("/"), tvGoodPrice.getText().toString().trim().length());
                        } else {
                            tvGoodPrice.setText(TextUtils.isEmpty(itemProPriceRange) ? "¥0.00" : "¥" + itemProPriceRange.substring(0, itemProPriceRange.length() - 1));
                        }
                    } else if (promotionInItemBean.sku_prices == null && promotionInItemBean.original_price != null && promotionInItemBean.item_promo_price != null) {
                        //单个
                        if (promotionInItemBean.original_price != null && promotionInItemBean.item_promo_price != null) {
                            // item_promo_price is subtracted from original_price: original 100 and
                            // item_promo_price 20 give 80, shown as ¥ followed by 80 formatted
                            // with 0.00. A result of 0 or less is shown as the zero text.
                            float res_item_price = Float.parseFloat(promotionInItemBean.original_price);
                            float promotion_item_price = Float.parseFloat(promotionInItemBean.item_promo_price);
                            //(原价-减免价)
                            float temp_item_price = res_item_price - promotion_item_price;
                            if (!TextUtils.isEmpty(mallInfo.type) && TextUtils.equals(mallInfo.type, "LEASE_POSTPAID")) {
                                tvGoodPrice.setText(temp_item_price <= 0 ? "¥0.00/天/租" : "¥" + DateUtil.getObjToString(temp_item_price, "0.00") + "/天/租");
                                StringUtils.setTextContentStyleAndFontSize(activity, tvGoodPrice, tvGoodPrice.getText().toString().trim(),
                                        R.color.c262626, 0.85f, tvGoodPrice.getText().toString().trim().indexOf("/"), tvGoodPrice.getText().toString().trim().length());
                            } else {
                                tvGoodPrice.setText(temp_item_price > 0 ? "¥" + DateUtil.getObjToString(temp_item_price, "0.00") : "¥0.00");
                            }
                        }
                    } else {
                        // With SKU prices present, or either promotion price missing, the goods'
                        // own price_range or price is displayed rather than a promotion price.
                        if (mallInfo.price_range != null) {
                            //区间
                            String itemPriceRange = "";
                            // Same dash-split formatting as the promotion range above, applied
                            // here to the goods' price_range.
                            String[] item_price = mallInfo.price_range.split("-");
                            for (String priceItem : item_price) {
                                itemPriceRange += DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(priceItem) ? "0.00" : priceItem), "0.00") + "-";
                            }
                            if (!TextUtils.isEmpty(mallInfo.type) && TextUtils.equals(mallInfo.type, "LEASE_POSTPAID")) {
                                tvGoodPrice.setText(TextUtils.isEmpty(itemPriceRange) ? "¥0.00/天/租" : "¥" + itemPriceRange.substring(0, itemPriceRange.length() - 1) + "/天/租");
                                StringUtils.setTextContentStyleAndFontSize(activity, tvGoodPrice, tvGoodPrice.getText().toString().trim(),
                                        R.color.c262626, 0.85f, tvGoodPrice.getText().toString().trim().indexOf("/"), tvGoodPrice.getText().toString().trim().length());
                            } else {
                                tvGoodPrice.setText(TextUtils.isEmpty(itemPriceRange) ? "¥0.00" : "¥" + itemPriceRange.substring(0, itemPriceRange.length() - 1));
                            }
                        } else {
                            //单个价格
                            if (!TextUtils.isEmpty(mallInfo.type) && TextUtils.equals(mallInfo.type, "LEASE_POSTPAID")) {
                                // For lease goods a negative price is clamped to 0 before
                                // formatting; an empty price shows the zero text.
                                tvGoodPrice.setText(TextUtils.isEmpty(mallInfo.price) ? "¥0.00/天/租" : "¥" + DateUtil.getObjToString(Float.parseFloat(mallInfo.price) > 0 ? Float.parseFloat(mallInfo.price) : 0, "0.00") + "/天/租");
                                StringUtils.setTextContentStyleAndFontSize(activity, tvGoodPrice, tvGoodPrice.getText().toString().trim(),
                                        R.color.c262626, 0.85f, tvGoodPrice.getText().toString().trim().indexOf("/"), tvGoodPrice.getText().toString().trim().length());
                            } else {
                                tvGoodPrice.setText(TextUtils.isEmpty(mallInfo.price) ? "¥0.00" : "¥" + DateUtil.getObjToString(Float.parseFloat(mallInfo.price), "0.00"));
                            }
                        }
                    }
                } else {
                    //活动过期-显示原价
                    if (mallInfo.price_range != null) {
                        //区间
                        String itemPriceRange = "";
                        // An expired or undated promotion shows the same price_range or price text
                        // as goods that have no promotion.
                        String[] item_price = mallInfo.price_range.split("-");
                        for (String priceItem : item_price) {
                            itemPriceRange += DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(priceItem) ? "0.00" : priceItem), "0.00") + "-";
                        }
                        if (!TextUtils.isEmpty(mallInfo.type) && TextUtils.equals(mallInfo.type, "LEASE_POSTPAID")) {
                            tvGoodPrice.setText(TextUtils.isEmpty(itemPriceRange) ? "¥0.00/天/租" : "¥" + itemPriceRange.substring(0, itemPriceRange.length() - 1) + "/天/租");
                            StringUtils.setTextContentStyleAndFontSize(activity, tvGoodPrice, tvGoodPrice.getText().toString().trim(),
                                    R.color.c262626, 0.85f, tvGoodPrice.getText().toString().trim().indexOf("/"), tvGoodPrice.getText().toString().trim().length());
                        } else {
                            tvGoodPrice.setText(TextUtils.isEmpty(itemPriceRange) ? "¥0.00" : "¥" + itemPriceRange.substring(0, itemPriceRange.length() - 1));
                        }
                    } else {
                        if (!TextUtils.isEmpty(mallInfo.type) && TextUtils.equals(mallInfo.type, "LEASE_POSTPAID")) {
                            tvGoodPrice.setText(TextUtils.isEmpty(mallInfo.price) ? "¥0.00/天/租" : "¥" + DateUtil.getObjToString(Float.parseFloat(mallInfo.price) > 0 ? Float.parseFloat(mallInfo.price) : 0, "0.00") + "/天/租");
                            StringUtils.setTextContentStyleAndFontSize(activity, tvGoodPrice, tvGoodPrice.getText().toString().trim(),
                                    R.color.c262626, 0.85f, tvGoodPrice.getText().toString().trim().indexOf("/"), tvGoodPrice.getText().toString().trim().length());
                        } else {
                            tvGoodPrice.setText(TextUtils.isEmpty(mallInfo.price) ? "¥0.00" : "¥" + DateUtil.getObjToString(Float.parseFloat(mallInfo.price), "0.00"));
                        }
                    }
                }
            } else {
                //如果获取不到促销直接执行已下代码
                if (mallInfo.price_range != null) {
                    //区间
                    String itemPriceRange = "";
                    String[] item_price = mallInfo.price_range.split("-");
                    for (String priceItem : item_price) {
                        itemPriceRange += DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(priceItem) ? "0.00" : priceItem), "0.00") + "-";
                    }
                    if (!TextUtils.isEmpty(mallInfo.type) && TextUtils.equals(mallInfo.type, "LEASE_POSTPAID")) {
                        tvGoodPrice.setText(TextUtils.isEmpty(itemPriceRange) ? "¥0.00/天/租" : "¥" + itemPriceRange.substring(0, itemPriceRange.length() - 1) + "/天/租");
                        StringUtils.setTextContentStyleAndFontSize(activity, tvGoodPrice, tvGoodPrice.getText().toString().trim(),
                                R.color.c262626, 0.85f, tvGoodPrice.getText().toString().trim().indexOf("/"), tvGoodPrice.getText().toString().trim().length());
                    } else {
                        tvGoodPrice.setText(TextUtils.isEmpty(itemPriceRange) ? "¥0.00" : "¥" + itemPriceRange.substring(0, itemPriceRange.length() - 1));
                    }
                } else {
                    //单个价格
                    if (!TextUtils.isEmpty(mallInfo.type) && TextUtils.equals(mallInfo.type, "LEASE_POSTPAID")) {
                        tvGoodPrice.setText(TextUtils.isEmpty(mallInfo.price) ? "¥0.00/天/租" : "¥" + DateUtil.getObjToString(Float.parseFloat(mallInfo.price) > 0 ? Float.parseFloat(mallInfo.price) : 0, "0.00") + "/天/租");
                        StringUtils.setTextContentStyleAndFontSize(activity, tvGoodPrice, tvGoodPrice.getText().toString().trim(),
                                R.color.c262626, 0.85f, tvGoodPrice.getText().toString().trim().indexOf("/"), tvGoodPrice.getText().toString().trim().length());
                    } else {
                        tvGoodPrice.setText(TextUtils.isEmpty(mallInfo.price) ? "¥0.00" : "¥" + DateUtil.getObjToString(Float.parseFloat(mallInfo.price), "0.00"));
                    }
                }
            }
        } else {
            //如果无促销--显示商品价格
            if (mallInfo.price_range != null) {
                //区间
                String itemPriceRange = "";
                // Reached when promotions_in_item or its list is null, or when the list is empty.
                // The formatting matches the other price_range branches.
                String[] item_price = mallInfo.price_range.split("-");
                for (String priceItem : item_price) {
                    itemPriceRange += DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(priceItem) ? "0.00" : priceItem), "0.00") + "-";
                }
                if (!TextUtils.isEmpty(mallInfo.type) && TextUtils.equals(mallInfo.type, "LEASE_POSTPAID")) {
                    tvGoodPrice.setText(TextUtils.isEmpty(itemPriceRange) ? "¥0.00/天/租" : "¥" + itemPriceRange.substring(0, itemPriceRange.length() - 1) + "/天/租");
                    StringUtils.setTextContentStyleAndFontSize(activity, tvGoodPrice, tvGoodPrice.getText().toString().trim(),
                            R.color.c262626, 0.85f, tvGoodPrice.getText().toString().trim().indexOf("/"), tvGoodPrice.getText().toString().trim().length());
                } else {
                    tvGoodPrice.setText(TextUtils.isEmpty(itemPriceRange) ? "¥0.00" : "¥" + itemPriceRange.substring(0, itemPriceRange.length() - 1));
                }
            } else {
                if (!TextUtils.isEmpty(mallInfo.type) && TextUtils.equals(mallInfo.type, "LEASE_POSTPAID")) {
                    tvGoodPrice.setText(TextUtils.isEmpty(mallInfo.price) ? "¥0.00/天/租" : "¥" + DateUtil.getObjToString(Float.parseFloat(mallInfo.price) > 0 ? Float.parseFloat(mallInfo.price) : 0, "0.00") + "/天/租");
                    StringUtils.setTextContentStyleAndFontSize(activity, tvGoodPrice, tvGoodPrice.getText().toString().trim(),
                            R.color.c262626, 0.85f, tvGoodPrice.getText().toString().trim().indexOf("/"), tvGoodPrice.getText().toString().trim().length());
                } else {
                    tvGoodPrice.setText(TextUtils.isEmpty(mallInfo.price) ? "¥0.00" : "¥" + DateUtil.getObjToString(Float.parseFloat(mallInfo.price), "0.00"));
                }
            }
        }
        // Each bind installs a new listener that captures this call's mallInfo, so a recycled row
        // opens the goods it currently shows.
        llGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到商品详情
                Bundle bundle = new Bundle();
                // The id is turned into a string by concatenation and is passed under the key
                // good_id.
                bundle.putString("good_id", "" + mallInfo.id);
                JumperUtils.JumpTo(activity, GoodDetailActivity.class, bundle);
            }
        });
    }
}

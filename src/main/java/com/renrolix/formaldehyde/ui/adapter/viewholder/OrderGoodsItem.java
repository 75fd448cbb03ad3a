/*
 * Shows one ordered product in a list row. handleData fills the image, title, quantity, spec text
 * and price from an OrderGoods. It then sets a row click that opens order details or the product
 * page, depending on flag. When the thumbnail field is non-null it also posts that URL on the
 * default EventBus under the tag "ivGood". The view fields are filled by the companion binder from
 * the layout named in getLayoutResId.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.OrderGoods;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.mall.GoodDetailActivity;
import com.renrolix.formaldehyde.ui.mall.order.OrderDetailsActivity;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;

import org.simple.eventbus.EventBus;

public class OrderGoodsItem extends SimpleItem1<OrderGoods> {
    Activity mActivity;
    /**
     * A flag of 1 opens order details on click and 0 opens the product page; any other value sets
     * no listener.
     */
    int flag;
    @BindView(R.id.goods_img)
    SimpleDraweeView mGoodsImg;
    @BindView(R.id.goods_name)
    TextView mGoodsName;
    @BindView(R.id.goods_color)
    TextView mGoodsColor;
    @BindView(R.id.goods_price)
    TextView mGoodsPrice;
    @BindView(R.id.goods_number)
    TextView mGoodsNumber;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    /**
     * Only the three-argument constructor sets this, so with the two-argument one the order click
     * passes a null "order_id".
     */
    String trade_id;


    public OrderGoodsItem(Activity activity, int flag) {
        this.mActivity = activity;
        this.flag = flag;
    }

    public OrderGoodsItem(Activity activity, int flag, String trade_id) {
        this.mActivity = activity;
        this.flag = flag;
        this.trade_id = trade_id;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_order_goods_layout;
    }

    @Override
    public void handleData(final OrderGoods orderGoods, int position) {
        // A null item leaves every view as it was.
        if (null == orderGoods) {
            return;
        }
        if (!TextUtils.isEmpty(orderGoods.thumb)) {
            FrescoUtils.loadImage(orderGoods.thumb, mGoodsImg);
        } else {
            // With no thumbnail, any image shown before is cleared.
            mGoodsImg.setImageURI((Uri) null);
        }

        mGoodsName.setText(TextUtils.isEmpty(orderGoods.item_title) ? "" : orderGoods.item_title);
        // For example, a quantity of "2" shows "x 2".
        mGoodsNumber.setText(TextUtils.isEmpty(orderGoods.quantity) ? "" : "x " + orderGoods.quantity);

        String skuName = "";
        if (null != orderGoods.sku_names) {
            if (null != orderGoods.sku_names.sku_name) {
                if (orderGoods.sku_names.sku_name.size() > 0) {
                    for (OrderGoods.SkuNamesBean.SkuNameBean skuNameBean : orderGoods.sku_names.sku_name) {
                        // Each pair adds "key:value;" to the text. For example, color/red and
                        // size/L build "color:red;size:L;", and the substring below drops the last
                        // ";" to give "color:red;size:L". The size check above guarantees at least
                        // one ";" exists.
                        skuName += skuNameBean.key + ":" + skuNameBean.value + ";";
                    }
                    mGoodsColor.setText(skuName.substring(0, skuName.length() - 1));
                }else {
                    mGoodsColor.setText("");
                }
            }else {
                mGoodsColor.setText( "");
            }
        } else {
            mGoodsColor.setText("");
        }


        if (null != orderGoods.promotions_in_order) {
            // Only a positive promotion amount is subtracted from the price.
            if (orderGoods.promotions_in_order.price>0) {
                if (!TextUtils.isEmpty(orderGoods.price)) {
                    // For example, a price of "99.00" with a promotion of 10 gives 89.0, shown as
                    // "¥" plus 89 in the "0.00" pattern. A result of 0 or less shows empty text. A
                    // price string that is not numeric makes parseFloat throw
                    // NumberFormatException.
                    float price = Float.parseFloat(orderGoods.price) - orderGoods.promotions_in_order.price;
                    mGoodsPrice.setText(price > 0 ? "¥" + DateUtil.getObjToString(price, "0.00"
                    ) : "");
                }else {
                    mGoodsPrice.setText("");
                }
            }else {
                // With no positive promotion, the listed price is shown unchanged in the "0.00"
                // pattern.
                mGoodsPrice.setText(TextUtils.isEmpty(orderGoods.price) ? "" : "¥" + DateUtil.getObjToString(Float.parseFloat(orderGoods.price), "0.00"));
            }
        }else {
            mGoodsPrice.setText(TextUtils.isEmpty(orderGoods.price) ? "" : "¥" + DateUtil.getObjToString(Float.parseFloat(orderGoods.price), "0.00"));
        }


        // Both listeners capture values at bind time: trade_id for order details, and this item's
        // item_id for the product page.
        if (flag == 1) {
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", trade_id);
                    JumperUtils.JumpTo(mActivity, OrderDetailsActivity.class, bundle);
                }
            });
        } else if (flag == 0) {
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("good_id", orderGoods.item_id);
                    JumperUtils.JumpTo(mActivity, GoodDetailActivity.class, bundle);
                }
            });
        }
        // The check is for null only, so an empty thumbnail string is still posted.
        if (null!=orderGoods.thumb){
            EventBus.getDefault().post(orderGoods.thumb,"ivGood");
        }
    }
}

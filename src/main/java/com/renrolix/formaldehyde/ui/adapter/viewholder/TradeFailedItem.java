/*
 * Shows one item that blocked an order. getLayoutResId names the row layout, and handleData fills
 * the image, title, price and comma-joined SKU values from an ErrItemsBean.ErrItemBean. It turns
 * the numeric result code into a reason text, and the reason view is shown only when a code
 * matched.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.ErrItemsBean;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.FrescoUtils;

public class TradeFailedItem extends SimpleItem1<ErrItemsBean.ErrItemBean> {
    @BindView(R.id.iv_commodity)
    SimpleDraweeView ivCommodity;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_item_reason)
    TextView tvItemReason;
    @BindView(R.id.tv_item_price)
    TextView tvItemPrice;
    @BindView(R.id.tv_item_sku)
    TextView tvItemSku;
    Activity activity;

    public TradeFailedItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_trade_failed_item;
    }

    @Override
    public void handleData(ErrItemsBean.ErrItemBean model, int position) {
        // A null picture URL uses the bundled placeholder.
        if (null != model.picture) {
            FrescoUtils.loadImage(model.picture, ivCommodity);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.pic_default01, ivCommodity);
        }
        tvItemTitle.setText(TextUtils.isEmpty(model.item_title) ? "" : model.item_title);
        // A zero or negative price prints "¥0" without decimals; otherwise the price is formatted
        // with "0.00".
        tvItemPrice.setText("¥" + (model.price <= 0 ? "0" : DateUtil.getObjToString(model.price, "0.00")));
        String skuName = "";
        // Joins each SKU value followed by a comma, then drops the last character. For example,
        // values Red and L give "Red,L," and then "Red,L".
        if (null != model.sku_names && null != model.sku_names.sku_name && model.sku_names.sku_name.size() > 0) {
            for (int i = 0; i < model.sku_names.sku_name.size(); i++) {
                skuName += (model.sku_names.sku_name.get(i).value + ",");
            }
            tvItemSku.setText(skuName.substring(0, skuName.length() - 1));
        } else {
            tvItemSku.setText("");
        }
        // Stays empty for any code the switch does not list, including every non-negative code.
        String messageInfo = "";
        // Several codes share a message through fall-through, for example -25 with -16 and -53
        // with -59 and -58.
        switch (model.result) {
            case -1://商品不存在
                messageInfo = "商品不存在";
                break;
            case -2://库存不足
                messageInfo = "仅剩0件";
                break;
            case -3://商品属性不对应
                messageInfo = "商品属性不正确";
                break;
            case -4://库存不足
                // Code -4 shows the reported stock; a stock of 2 yields 仅剩2件.
                messageInfo = "仅剩" + (model.stock == 0 ? 0 : model.stock) + "件";
                break;
            case -5:
                messageInfo = "商品已下架";
                break;
            case -6:
                messageInfo = "商品数量传入错误";
                break;
            case -12:
                messageInfo = "订单标志已存在";
                break;
            case -11:
                messageInfo = "递送方式不存在";
                break;
            case -15:
                messageInfo = "促销优惠的价格超过订单的总价格";
                break;
            case -25:
            case -16:
                messageInfo = "超过限购数量";
                break;
            case -13:
            case -14:
                messageInfo = "传入的促销活动不存在";
                break;
            case -21:
                messageInfo = "电子券订单只能赠送电子券的产品";
                break;
            case -22:
            case -24:
                messageInfo = "物流订单只能添加物流的商品";
                break;
            case -51://过期
            case -50://过期
                messageInfo = "代金券过期";
                break;
            case -53:
            case -59:
            case -58:
                messageInfo = "代金券适用商品错误";
                break;
            case -57://代金券被用过
                messageInfo = "代金券已被使用";
                break;
            case -56://代金卷不属于当前下单用户
                messageInfo = "当前代金券不属于当前用户";
                break;
            case -55://店铺不同
                messageInfo = "代金券所属店铺和商品所属店铺不一致";
                break;
            case -54://关闭
                messageInfo = "代金券已被禁用，无法使用";
                break;
            case -60://最小金额
            case -52:
                messageInfo = "订单金额不足代金券可以使用的最小金额限制";
                break;
            case -61:
                messageInfo = "代金券不适用于当前店铺";
                break;
            case -62:
                messageInfo = "当前商品无法适用积分进行抵扣";
                break;
            case -63:
                messageInfo = "积分需要使用的积分大于商品最大可使用积分";
                break;
            case -64:
                messageInfo = "当前用户积分不足";
                break;
            case -65:
                messageInfo = "积分抵扣功能被禁用";
                break;
        }
        // An empty message hides the reason line, so unknown codes show no text rather than a
        // blank line.
        if (TextUtils.isEmpty(messageInfo)) {
            tvItemReason.setVisibility(View.GONE);
        } else {
            tvItemReason.setVisibility(View.VISIBLE);
            tvItemReason.setText(messageInfo);
        }
    }
}

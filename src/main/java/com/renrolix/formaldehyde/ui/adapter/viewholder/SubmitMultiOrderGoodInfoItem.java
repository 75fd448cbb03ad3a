package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.SubmitMultiOrderItemInfo;
import com.renrolix.formaldehyde.ui.adapter.base.EventBusAttachListener;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.mall.SubmitMultiOrderActivity;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.FrescoUtils;

import org.simple.eventbus.EventBus;

/**
 * One product row in a multi-item order: image, title, SKU text, price and quantity.
 */
public class SubmitMultiOrderGoodInfoItem extends SimpleItem1<SubmitMultiOrderItemInfo> {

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

    private SubmitMultiOrderActivity mActivity;

    public SubmitMultiOrderGoodInfoItem(SubmitMultiOrderActivity activity) {
        mActivity = activity;
        // Each item registers itself on the default EventBus as soon as it is created.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_submit_multi_order_item_good_info;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        // Registered only while the view is on screen, so the holder of a closed screen is not kept.
        view.addOnAttachStateChangeListener(new EventBusAttachListener(this));
    }

    @Override
    public void handleData(SubmitMultiOrderItemInfo model, int position) {
        // Only a null URL uses the placeholder image.
        if (model.item_pic != null) {
            FrescoUtils.loadImage(model.item_pic, ivGood);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.pic_default04, ivGood);
        }
        tvGoodTitle.setText(TextUtils.isEmpty(model.item_title) ? "" : model.item_title);
        tvGoodSku.setText(TextUtils.isEmpty(model.item_sku_str) ? "" : model.item_sku_str);
        // The price is a string. A value that is not numeric makes parseFloat throw.
        if (model.price != null) {
            // A price of zero or below shows nothing. Only a positive price gets the "¥" prefix.
            if (Float.parseFloat(model.price) > 0) {
                tvGoodPrice.setText("¥" + DateUtil.getObjToString(Float.parseFloat(model.price), "0.00"));
            } else {
                tvGoodPrice.setText("");
            }
        } else {
            tvGoodPrice.setText("");
        }

        // A count of 0 or below shows as "x 1". A count of 3 shows as "x 3".
        tvGoodNum.setText(model.item_count <= 0 ? "x 1" : "x " + model.item_count);
    }
}

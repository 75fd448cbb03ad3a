/*
 * Shows one goods entry in the list opened from a coupon: its picture, title and price, with tvBuy
 * and tv_good_yajin hidden. A missing picture falls back to a bundled default image, and a missing
 * title or price leaves the text empty. Tapping the row opens GoodDetailActivity with the goods
 * id.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.os.Bundle;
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

public class CouponsForGoodsListItem extends SimpleItem1<GoodInfo> {
    @BindView(R.id.iv_good)
    SimpleDraweeView ivGood;
    @BindView(R.id.tv_good_title)
    TextView tvGoodTitle;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.ll_good)
    LinearLayout llGood;
    @BindView(R.id.tv_good_yajin)
    TextView tv_good_yajin;
    private Activity mActivity;

    public CouponsForGoodsListItem(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mall_list_item;
    }


    @Override
    public void handleData(final GoodInfo model, final int position) {
        // Both views are hidden on every call, so they stay gone even on a recycled row.
        tvBuy.setVisibility(View.GONE);
        tv_good_yajin.setVisibility(View.GONE);
        if (model.picture != null) {
            FrescoUtils.loadImage(model.picture, ivGood);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.pic_default03, ivGood);
        }

        if (model.item_title != null) {
            tvGoodTitle.setText(model.item_title);
        } else {
            tvGoodTitle.setText("");
        }


        if (model.price != null) {
            // The price is parsed as a float and formatted with "0.00", as the coupon amount is; a
            // non-numeric price throws NumberFormatException.
            tvGoodPrice.setText("¥" + DateUtil.getObjToString(Float.parseFloat(model.price), "0.00"));
        } else {
            tvGoodPrice.setText("");
        }

        // The listener is rebound each time so that a tap opens the detail page for the model now
        // shown; only model.id is passed, under the key "good_id".
        llGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("good_id", model.id);
                JumperUtils.JumpTo(mActivity, GoodDetailActivity.class, bundle);
            }
        });
    }
}

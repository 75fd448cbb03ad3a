/*
 * Shows one goods entry in the mall list. getLayoutResId names the row layout that the @BindView
 * fields point into. onUpdateViews fills the image, the title and a price string whose last
 * character gets a different size, then sets a row click that opens goods detail or a web page
 * depending on typeid.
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
import com.renrolix.formaldehyde.model.bean.MallResponse;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem;
import com.renrolix.formaldehyde.ui.mall.GoodDetailActivity;
import com.renrolix.formaldehyde.ui.mall.JumperActivity;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.StringUtils;

public class MallItem extends SimpleItem<MallResponse.GoodsListBean.GoodsBean> {

    @BindView(R.id.iv_good)
    SimpleDraweeView ivGood;
    @BindView(R.id.tv_good_title)
    TextView tvGoodTitle;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.rl_item)
    RelativeLayout rl_item;
    private Activity activity;

    public MallItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mall_item;
    }

    @Override
    public void onUpdateViews(final MallResponse.GoodsListBean.GoodsBean model, int position) {
        // A null img falls back to the bundled default banner drawable.
        if (model.img != null) {
            FrescoUtils.loadImage(model.img, ivGood);
        }else {
            FrescoUtils.loadLocalImage(R.drawable.icon_default_banner,ivGood);
        }
        // A null or empty title is shown as an empty string.
        tvGoodTitle.setText(TextUtils.isEmpty(model.title) ? "" : model.title);
        // The price is wrapped with a currency sign in front and 起 after it, so price 99 gives
        // "￥99起", which is four characters.
        tvGoodPrice.setText("￥" + model.price + "起");
        // The start and end arguments are length-1 and length, so they cover only the last
        // character. For "￥99起" the range is 3 to 4 and the 0.5f factor applies to 起 alone. trim()
        // is used here so the length matches the text passed in.
        StringUtils.setTextContentFontSize(activity,
                tvGoodPrice, tvGoodPrice.getText().toString().trim(),
                0.5f,
                tvGoodPrice.getText().toString().trim().length() - 1,
                tvGoodPrice.getText().toString().trim().length());
        // The bundle is created once per update and captured by the listener, so every click
        // writes its key into this same bundle.
        final Bundle bundle = new Bundle();
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A typeid of 0 opens GoodDetailActivity with goodsid as a string under good_id,
                // so 7 becomes "7". A typeid of 1 opens JumperActivity with the url. Any other
                // value does nothing.
                switch (model.typeid) {
                    case 0:// 详情
                        bundle.putString("good_id",model.goodsid+"");
                        JumperUtils.JumpTo(activity, GoodDetailActivity.class,bundle);
                        break;
                    case 1:// 网页
                        bundle.putString("url",model.url);
                        JumperUtils.JumpTo(activity, JumperActivity.class,bundle);
                        break;
                }
            }
        });
    }
}

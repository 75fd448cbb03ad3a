package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.MallResponse;
import com.renrolix.formaldehyde.ui.adapter.base.EventBusAttachListener;
import com.renrolix.formaldehyde.ui.mall.GoodDetailActivity;
import com.renrolix.formaldehyde.ui.mall.JumperActivity;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.zhy.autolayout.utils.AutoUtils;

import org.simple.eventbus.EventBus;

/**
 * Banner page holder. It shows one banner image and, on tap, routes by the banner's typeid.
 */
public class LocalImageHolderView2 implements Holder<MallResponse.BannerListBean.BannersBean> {

    @BindView(R.id.iv_good)
    SimpleDraweeView ivGood;
    Activity activity;

    public LocalImageHolderView2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(Context context) {
        View inflate = View.inflate(context, R.layout.activity_mall_header_banner_item, null);

        // Views are scaled before ButterKnife binds them.
        AutoUtils.auto(inflate);
        EventBus.getDefault().register(this);
        // Registered only while the view is on screen, so the holder of a closed screen is not kept.
        inflate.addOnAttachStateChangeListener(new EventBusAttachListener(this));
        // ivGood stays null until this bind, so UpdateUI must only run after createView.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void UpdateUI(Context context, int position, final MallResponse.BannerListBean.BannersBean data) {
        // A null banner still gets the default drawable and a click listener, but tapping it does
        // nothing.
        if (data != null) {
            FrescoUtils.loadImage(data.img, ivGood);
        }else {
            FrescoUtils.loadLocalImage(R.drawable.icon_default_banner,ivGood);
        }
        ivGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                if (data != null) {
                    // Only typeid 1 and 4 start an activity. For 2 and 3 the bundle is only
                    // filled, and any other value is ignored.
                    switch (data.typeid) {
                        case 1:// 跳转到网页
                            bundle.putString("url",data.url);
                            JumperUtils.JumpTo(activity, JumperActivity.class,bundle);
                            break;
                        case 2:// 类别ID
                            // Ids go into the bundle as strings, so they must be read with
                            // getString, not getInt.
                            bundle.putString("categoryid",data.itemid+"");
                            break;
                        case 3:// 店铺ID
                            bundle.putString("shopid",data.shopid+"");
                            break;
                        case 4:// 商品ID
                            bundle.putString("good_id",data.goodsid+"");
                            JumperUtils.JumpTo(activity, GoodDetailActivity.class,bundle);
                            break;
                    }
                }
            }
        });
    }
}

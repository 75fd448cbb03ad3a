package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.BannersBean;
import com.renrolix.formaldehyde.ui.adapter.base.EventBusAttachListener;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Banner page holder. createView inflates the page and binds its views into this object, and
 * UpdateUI fills them for each position.
 */
public class GoodBannerImageHolderView implements Holder<BannersBean.BannerBean>{
    @BindView(R.id.iv_item)
    SimpleDraweeView ivItem;

    @BindView(R.id.good_icon)
    ImageView good_icon;

    Activity mActivity;

    public GoodBannerImageHolderView(Activity activity) {
        mActivity = activity;
    }

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.layout_banner_item,null);
        //让该view下的所有内部View都适配
        AutoUtils.auto(view);
        // Registers this holder with the default EventBus while the page view is attached.
        view.addOnAttachStateChangeListener(new EventBusAttachListener(this));
        // The fields stay null until this runs. It must come after inflation because it looks
        // views up in the inflated tree.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void UpdateUI(Context context, int position, BannersBean.BannerBean data) {
        // Null data or a null image URL falls back to the bundled default drawable.
        if (data != null && data.image != null){
            FrescoUtils.loadImage(data.image,ivItem);
        }else {
            FrescoUtils.loadLocalImage(R.drawable.moren,ivItem);

        }

        //banner_type 为 4 时显示icon，否则隐藏
        if (data != null && data.banner_type ==4){
            good_icon.setVisibility(View.VISIBLE);
        }else {
            good_icon.setVisibility(View.GONE);
        }
    }
}

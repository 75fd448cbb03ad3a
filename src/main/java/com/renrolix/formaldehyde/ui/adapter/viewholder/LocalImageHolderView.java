/*
 * Supplies the banner pages: createView inflates the image layout and binds its image view, then
 * UpdateUI loads each TrendsBanner's image into it. createView must run before UpdateUI, since the
 * image field is only set by that binding.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.TrendsBanner;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class LocalImageHolderView implements Holder<TrendsBanner> {
    @BindView(R.id.convenientBanner)
    SimpleDraweeView mConvenientBanner;

    @Override
    public View createView(Context context) {

        View inflate = View.inflate(context, R.layout.item_banner_image, null);
        // Scales the inflated view before binding it.
        AutoUtils.auto(inflate);
        ButterKnife.bind(this, inflate);


        return inflate;
    }

    @Override
    public void UpdateUI(Context context, int position, TrendsBanner data) {

        // An empty image leaves whatever the view showed before.
        if (!TextUtils.isEmpty(data.image)) {

            FrescoUtils.loadImage(data.image, mConvenientBanner);

        }
    }
}

package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.AdsBean;
import com.renrolix.formaldehyde.ui.adapter.base.EventBusAttachListener;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Banner page holder. Views are bound once in createView, then filled for each page in UpdateUI.
 */
public class AdItemImageHolderView implements Holder<AdsBean.AdBean> {

	@BindView(R.id.iv_ad)
	SimpleDraweeView ivAd;

	Activity mActivity;
	public AdItemImageHolderView(Activity activity) {
		mActivity=activity;
	}

	@Override
	public View createView(Context context) {
		View view = View.inflate(context, R.layout.layout_ad_item, null);
		AutoUtils.auto(view);
		view.addOnAttachStateChangeListener(new EventBusAttachListener(this));
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void UpdateUI(Context context, int position, AdsBean.AdBean data) {
		// A null or empty image URL falls back to the bundled mr_ggw drawable.
		if(!TextUtils.isEmpty(data.image)){
			FrescoUtils.loadImage(data.image, ivAd);
		}else{
			FrescoUtils.loadLocalImage(R.drawable.mr_ggw, ivAd);
		}
	}

}

/*
 * List row for a trends archive. handleData fills in the title, modify_datetime, the first
 * post_meta value as a summary, and a thumbnail. It also wires the row to open
 * TrendsDetailsActivity. The click reads mTrendsBean, which each handleData call replaces, so the
 * row always opens the archive it showed last.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.TrendsArchives;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.trends.TrendsDetailsActivity;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;

public class ArchiveViewItem extends SimpleItem1<TrendsArchives> {

	FragmentActivity mActivity;
	@BindView(R.id.img)
	SimpleDraweeView mImg;
	@BindView(R.id.title)
	TextView mTitle;
	@BindView(R.id.details)
	TextView mDetails;
	@BindView(R.id.price)
	TextView mPrice;
	@BindView(R.id.root)
	LinearLayout mRoot;

	/**
	 * Holds the model from the most recent handleData call for the click listener to use.
	 */
	private TrendsArchives mTrendsBean;

	public ArchiveViewItem(FragmentActivity activity) {

		mActivity = activity;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_trends_layout;
	}


	@Override
	public void handleData(TrendsArchives model, int position) {
		mTrendsBean = model;
		mTitle.setText(model.title);
		// When modify_datetime is null, mPrice is left untouched.
		if(model.modify_datetime!=null){
			mPrice.setText(model.modify_datetime);
		}
		// Only the first post_meta entry is used. A null post_metas or an empty list shows a fixed
		// placeholder text instead.
		if(model.post_metas!=null && !model.post_metas.post_meta.isEmpty()){
			mDetails.setText(model.post_metas.post_meta.get(0).value);
		}else{
			mDetails.setText("暂无简介");
		}
		// A null thumb uses the bundled xiang_qin drawable; an empty string still goes to
		// loadImage.
		if(model.thumb!=null){
			FrescoUtils.loadImage(model.thumb, mImg);
		}else{
			FrescoUtils.loadLocalImage(R.drawable.xiang_qin, mImg);
		}
		mRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mTrendsBean!=null){
					Bundle build = new Bundle();
					build.putString("archiveId", mTrendsBean.id);
					// The summary passed on matches the one shown, except that an empty string
					// replaces the placeholder.
					if(mTrendsBean.post_metas!=null && !mTrendsBean.post_metas.post_meta.isEmpty()){
						build.putString("summary", mTrendsBean.post_metas.post_meta.get(0).value);
					}else{
						build.putString("summary","");
					}
					build.putString("title", mTrendsBean.title);
					// A null thumb is replaced by a fixed remote image address, so the detail
					// screen always receives some thumb value.
					if(mTrendsBean.thumb!=null){
						build.putString("thumb", mTrendsBean.thumb);
					}else{
						build.putString("thumb", "http://v1.qzone.cc/avatar/201404/20/09/57/5353298d2f0e4384.png!200x200.jpg");
					}
					JumperUtils.JumpTo(mActivity, TrendsDetailsActivity.class, build);
				}
			}
		});
	}

}

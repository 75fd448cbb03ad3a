/*
 * Shows one image of an evaluation record in a Fresco view, loading it from the given URL.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.utils.FrescoUtils;

public class EvaluationRecordImgItem extends SimpleItem1<String> {

    @BindView(R.id.iv_img)
    SimpleDraweeView ivImg;
    private Activity mActivity;

    public EvaluationRecordImgItem(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_evaluation_records_img_item;
    }

    @Override
    public void handleData(String imgUrl, int position) {
        // A null URL hides the image with GONE, so it takes no space instead of showing an empty
        // slot.
        if(imgUrl!=null){
            ivImg.setVisibility(View.VISIBLE);
            FrescoUtils.loadImage(imgUrl, ivImg);
        }else {
            ivImg.setVisibility(View.GONE);
        }

    }
}

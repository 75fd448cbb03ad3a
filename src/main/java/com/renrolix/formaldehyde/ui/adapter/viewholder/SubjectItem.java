/*
 * Renders a subject row with its picture, title and on-sale goods count, and opens
 * MallListActivity for that subject when the row is tapped. The activity passed to the constructor
 * serves both for styling the count text and for starting the next screen.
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
import com.renrolix.formaldehyde.model.bean.SubjectBean;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.mall.MallListActivity;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.StringUtils;

public class SubjectItem extends SimpleItem1<SubjectBean> {
    @BindView(R.id.iv_item)
    SimpleDraweeView ivItem;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.rl_subject_item)
    RelativeLayout rlSubjectItem;
    private Activity activity;

    public SubjectItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_subject_item;
    }

    @Override
    public void handleData(final SubjectBean model, int postion) {
        // Only a null URL falls back to the bundled default picture; an empty string is still
        // handed to loadImage.
        if (model.img_url != null) {
            FrescoUtils.loadImage(model.img_url, ivItem);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.pic_default04, ivItem);
        }
        tvTitle.setText(TextUtils.isEmpty(model.title) ? "" : model.title);
        tvGoodsNum.setText("相关商品" + (model.on_sale_count == 0 ? 0 : model.on_sale_count) + "款");
        // Colours the number between 品 and 款: for 相关商品5款 the start is indexOf(品)+1 = 4 and the end
        // indexOf(款) = 5, covering the digit 5.
        StringUtils.setTextContentStyle(activity, tvGoodsNum,
                tvGoodsNum.getText().toString().trim(), R.color.cfd621e,
                tvGoodsNum.getText().toString().trim().indexOf("品") + 1,
                tvGoodsNum.getText().toString().trim().indexOf("款"));
        rlSubjectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The numeric id travels as a String under "id", and an empty or null title is
                // sent as an empty string under "title".
                bundle.putString("id", String.valueOf(model.id));
                bundle.putString("title", TextUtils.isEmpty(model.title) ? "" : model.title);
                JumperUtils.JumpTo(activity, MallListActivity.class, bundle);
            }
        });
    }
}

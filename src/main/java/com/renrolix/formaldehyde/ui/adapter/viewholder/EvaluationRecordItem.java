/*
 * Renders one evaluation record into a list item. handleData fills the avatar, name, date, SKU
 * text and content from an EvaluateBean. It lays the comma-separated image urls into a nested
 * four-column grid, and shows or hides the seller-reply block according to the flag given at
 * construction. handleData relies on the @BindView fields having been filled from the item layout.
 * Each record that carries images gets a fresh EvaluationRecordImgAdapter, whose cells are built
 * with the same Activity.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.EvaluateBean;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.utils.FrescoUtils;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

/**
 * 评论记录
 */

public class EvaluationRecordItem extends SimpleItem1<EvaluateBean> {
    /**
     * Used for the grid layout manager and for creating image cells in the inner adapter.
     */
    private Activity mActivity = null;
    /**
     * Chooses the reply layout: "1" hides the seller-reply block and divider, and "2" shows them.
     * A null flag or any other value leaves them untouched.
     */
    private String flag;

    public EvaluationRecordItem(Activity activity,String flag) {
        mActivity = activity;
        this.flag = flag;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_evaluation_reacord_item;
    }

    @BindView(R.id.iv_evaluated_head) SimpleDraweeView ivEvaluatedHead;
    @BindView(R.id.tv_evaluated_name) TextView tvEvaluatedName;
    @BindView(R.id.tv_evaluated_good_sku) TextView tvEvaluatedGoodSku;
    @BindView(R.id.tv_evaluated_date) TextView tvEvaluatedDate;
    @BindView(R.id.tv_evaluated_content) TextView tvEvaluatedContent;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.tv_seller_reply) TextView tvSellerReply;
    @BindView(R.id.tv_seller_reply_date) TextView tvSellerReplyDate;
    @BindView(R.id.tv_seller_reply_content) TextView tvSellerReplyContent;
    @BindView(R.id.rl_seller_reply) RelativeLayout rl_seller_reply;
    @BindView(R.id.line) View line;

    @Override public void handleData(EvaluateBean model, int position) {
        if (model != null){
            // A null avatar url falls back to a bundled default picture; an empty string still
            // goes to the remote loader.
            if (model.user_avatar != null) {
                FrescoUtils.loadImage(model.user_avatar, ivEvaluatedHead);
            }else {
                FrescoUtils.loadLocalImage(R.drawable.pic_default04, ivEvaluatedHead);
            }

            // real_name wins when non-empty. Otherwise nick is shown, or an empty string if nick
            // is empty too.
            if (TextUtils.isEmpty(model.real_name)) {
                tvEvaluatedName.setText(TextUtils.isEmpty(model.nick) ? "" : model.nick);
            }else {
                tvEvaluatedName.setText(model.real_name);
            }

            if (TextUtils.isEmpty(model.evaluate_time)) {
                tvEvaluatedDate.setText("");
            }else {
                tvEvaluatedDate.setText(model.evaluate_time);
            }

            // SKU values are joined with no separator, e.g. values "Red" and "XL" give "RedXL"; an
            // empty list gives "".
            String sku = "";
            if (model.sku_names != null && model.sku_names.sku_name != null){
                for (EvaluateBean.SkuBean skuBean : model.sku_names.sku_name){
                    sku = sku + skuBean.value;
                }
                tvEvaluatedGoodSku.setText(sku);
            }else {
                tvEvaluatedGoodSku.setText("");
            }

            // An empty or null evaluation shows a fixed placeholder sentence instead of blank
            // text.
            if (TextUtils.isEmpty(model.evaluate)) {
                tvEvaluatedContent.setText("此用户没有填写评论！");
            }else {
                tvEvaluatedContent.setText(model.evaluate);
            }

            // The layout manager is set again on every bind, always with four columns.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(LayoutManagerUtils.getGridLayoutManager(mActivity, 4));

            ArrayList<String> imgList = new ArrayList<>();
            if(!TextUtils.isEmpty(model.evaluate_imgs)){
                recyclerView.setVisibility(View.VISIBLE);
                // split drops trailing empty strings, so "a.jpg,b.jpg," yields two urls; spaces
                // after commas stay inside the urls.
                String[] split = model.evaluate_imgs.split(",");
                imgList.clear();
                for (int i = 0; i<split.length; i++){
                    imgList.add(split[i]);
                }
            }else {
                recyclerView.setVisibility(View.GONE);
            }
            // A new adapter is attached only when at least one url was found; with no urls the
            // grid is hidden instead.
            if (imgList != null && imgList.size() > 0){
                EvaluationRecordImgAdapter imgAdapter = new EvaluationRecordImgAdapter(imgList);
                recyclerView.setAdapter(imgAdapter);
            }
            // The null check is needed because switching on a null String throws
            // NullPointerException.
            if (flag != null)
            switch (flag) {
                case "1":
                    rl_seller_reply.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    break;
                case "2":
                    rl_seller_reply.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    //卖家回复
                    if (model.seller_evaluate != null) {
                        tvSellerReplyContent.setText(model.seller_evaluate);
                        tvSellerReplyContent.setVisibility(View.VISIBLE);
                    } else {
                        tvSellerReplyContent.setVisibility(View.GONE);
                    }
                    //卖家回复时间
                    if (model.seller_evaluate_time != null) {
                        tvSellerReplyDate.setText(model.seller_evaluate_time);
                        tvSellerReplyDate.setVisibility(View.VISIBLE);
                    } else {
                        tvSellerReplyDate.setVisibility(View.GONE);
                    }
                    //对方没有回复，隐藏回复UI
                    if (model.seller_evaluate_time == null && model.seller_evaluate == null) {
                        rl_seller_reply.setVisibility(View.GONE);
                    }
                    break;
            }
        }

    }

    /**
     * Every url gets the same EvaluationRecordImgItem; the item-type argument to createItem is
     * ignored.
     */
    private class EvaluationRecordImgAdapter extends CommonRcvAdapter<String> {
        private EvaluationRecordImgAdapter(@Nullable List<String> data) {
            super(data);
        }
        @NonNull @Override public AdapterItem createItem(Object o) {
            return new EvaluationRecordImgItem(mActivity);
        }
    }
}

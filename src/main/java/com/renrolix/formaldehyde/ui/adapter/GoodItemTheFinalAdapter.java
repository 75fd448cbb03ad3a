/*
 * Binds one product card per ApplysubjectBean in an HFRecyclerViewAdapter list: an image, a
 * deposit label, a price label, and a tap that opens GoodDetailActivity with the goods id. The
 * image falls back from goods_img to goods_detail.picture to a bundled default. The deposit and
 * price texts are built as plain strings, then StringUtils restyles their tail, starting at the
 * first 押 or /. Both labels set their visibility on each outer branch because holders are reused.
 */
package com.renrolix.formaldehyde.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.SubjectBean;
import com.renrolix.formaldehyde.ui.mall.GoodDetailActivity;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.StringUtils;

public class GoodItemTheFinalAdapter extends HFRecyclerViewAdapter<SubjectBean.ApplysubjectsBean.ApplysubjectBean, GoodItemTheFinalAdapter.MallItemViewHolder> {

    /**
     * 依赖的上下文
     */
    private Activity context;

    /**
     * Holds only the most recently inflated row; each holder keeps its own view references.
     */
    View view;


    public GoodItemTheFinalAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public void footerOnVisibleItem() {

    }

    @Override
    public MallItemViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_good_the_final_item1, parent, false);
        return new MallItemViewHolder(view);
    }

    @Override
    public void onBindDataItemViewHolder(final MallItemViewHolder holder, int position) {
        // Declared final so the click listener can capture it. Its fields are read directly, so
        // the entry must be non-null.
        final SubjectBean.ApplysubjectsBean.ApplysubjectBean model = getData().get(position);

        //商品图片
        if (!TextUtils.isEmpty(model.goods_img)) {
            FrescoUtils.loadImage(model.goods_img, holder.iv_item);
        } else {
            if (model.goods_detail != null && !TextUtils.isEmpty(model.goods_detail.picture)) {
                FrescoUtils.loadImage(model.goods_detail.picture, holder.iv_item);
            } else {
                FrescoUtils.loadLocalImage(R.drawable.pic_default02, holder.iv_item);
            }
        }

        //押金
        if (model.goods_detail != null && model.goods_detail.item_deposit != null) {
            holder.tv_item_yajin.setVisibility(View.VISIBLE);

            // Type 0 shows deposit_amount and type 1 shows market_price. Types 2 and 3 set no
            // text, so the label is hidden.
            switch (model.goods_detail.item_deposit.type) {
                case 0:
                    // Zero or negative amounts show ¥0.00押金; positive amounts are formatted with
                    // the 0.00 pattern between ¥ and 押金.
                    holder.tv_item_yajin.setText(model.goods_detail.item_deposit.deposit_amount <= 0 ? ("¥0.00押金") : ("¥" + DateUtil.getObjToString(model.goods_detail.item_deposit.deposit_amount, "0.00") + "押金"));
                    break;
                case 1:
                    // market_price is a string. An empty string shows ¥0.00押金, values of zero or
                    // less are shown as 0, and a non-numeric string makes Float.parseFloat throw
                    // NumberFormatException.
                    holder.tv_item_yajin.setText(TextUtils.isEmpty(model.goods_detail.market_price) ? ("¥0.00押金") :
                            ("¥" + DateUtil.getObjToString(Float.parseFloat(model.goods_detail.market_price) > 0
                                    ? Float.parseFloat(model.goods_detail.market_price) : 0.0f, "0.00") + "押金"));
                    break;
                case 2:
                    holder.tv_item_yajin.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.tv_item_yajin.setVisibility(View.GONE);
                    break;
            }

            // Runs for every type, including the hidden types 2 and 3. The 0.85 size factor
            // applies from the first 押 to the end, so in ¥0.00押金 only 押金 is shrunk.
            StringUtils.setTextContentFontSize(context, holder.tv_item_yajin, holder.tv_item_yajin.getText().toString().trim()
                    , 0.85f, holder.tv_item_yajin.getText().toString().trim().indexOf("押")
                    , holder.tv_item_yajin.getText().toString().trim().length());

        } else {
            holder.tv_item_yajin.setVisibility(View.GONE);
        }

        //商品价格
        if (model.goods_detail != null && !TextUtils.isEmpty(model.goods_detail.price_range)) {
            holder.tv_price.setVisibility(View.VISIBLE);
            String itemPriceRange = "";
            // Each part is formatted with the 0.00 pattern and followed by a dash. For example,
            // 10-20 builds 10.00-20.00-, and the substring below drops the final dash.
            String[] prices = model.goods_detail.price_range.split("-");
            for (String itemPrice : prices) {
                // Empty parts, such as the one before a leading dash, count as 0.00.
                itemPriceRange += DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(itemPrice) ? "0.00" : itemPrice), "0.00") + "-";
            }

            // LEASE_POSTPAID prices get a /天/租 suffix, which is recoloured with c262626 at 0.80
            // size from the first / to the end.
            if (!TextUtils.isEmpty(model.goods_detail.type) && TextUtils.equals(model.goods_detail.type, "LEASE_POSTPAID")) {
                // itemPriceRange is empty only when the split yields no parts. For example, a
                // price_range of just - splits into an empty array, and ¥0.00 is shown.
                holder.tv_price.setText(TextUtils.isEmpty(itemPriceRange) ? ("¥0.00" + "/天/租")
                        : ("¥" + itemPriceRange.substring(0, itemPriceRange.length() - 1) + "/天/租"));
                //设置指定内容字体、颜色
                StringUtils.setTextContentStyleAndFontSize(context, holder.tv_price, holder.tv_price.getText().toString().trim()
                        , R.color.c262626, 0.80f, holder.tv_price.getText().toString().trim().indexOf("/")
                        , holder.tv_price.getText().toString().trim().length());
            } else {
                holder.tv_price.setText(TextUtils.isEmpty(itemPriceRange) ? ("¥0.00")
                        : ("¥" + itemPriceRange.substring(0, itemPriceRange.length() - 1)));
            }
        } else {
            // Without a price range the single price is used. A missing goods_detail or a price of
            // zero or less hides the label.
            if (model.goods_detail == null || model.goods_detail.price <= 0) {
                holder.tv_price.setVisibility(View.GONE);
            } else {
                holder.tv_price.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(model.goods_detail.type) && TextUtils.equals(model.goods_detail.type, "LEASE_POSTPAID")) {
                    holder.tv_price.setText("¥" + DateUtil.getObjToString(model.goods_detail.price, "0.00") + "/天/租");
                    //设置指定内容字体、颜色
                    StringUtils.setTextContentStyleAndFontSize(context, holder.tv_price, holder.tv_price.getText().toString().trim()
                            , R.color.c262626, 0.80f, holder.tv_price.getText().toString().trim().indexOf("/")
                            , holder.tv_price.getText().toString().trim().length());
                } else {
                    holder.tv_price.setText("¥" + DateUtil.getObjToString(model.goods_detail.price, "0.00"));
                }
            }
        }

        //隐藏信用分抵扣
        holder.tv_deducted_rate.setVisibility(View.GONE);

        //跳转商品详情
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // goods_id is turned into a string by concatenation and passed under the key
                // good_id.
                bundle.putString("good_id", model.goods_id + "");
                JumperUtils.JumpTo(context, GoodDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    class MallItemViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iv_item;
        TextView tv_deducted_rate, tv_price, tv_item_yajin;
        RelativeLayout rl_item;

        public MallItemViewHolder(View itemView) {
            super(itemView);
            iv_item = (SimpleDraweeView) itemView.findViewById(R.id.iv_item);
            tv_deducted_rate = (TextView) itemView.findViewById(R.id.tv_deducted_rate);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_item_yajin = (TextView) itemView.findViewById(R.id.tv_item_yajin);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }

    }

}

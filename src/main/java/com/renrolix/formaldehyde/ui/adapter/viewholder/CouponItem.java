/*
 * Fills one coupon row from a CashCouponBean: the name, the amount, the minimum-spend line, the
 * shop and the validity dates, each left blank when its source field is null. The text colours,
 * background, shop icon and goods-link visibility do not come from the bean. They come from a
 * "status" string read from ACache for the activity, so every row drawn while that value is set
 * gets the same look. Tapping the goods link opens CouponsForGoodsListActivity with the coupon's
 * relate_object_id and shop_id. handleData uses the view fields, so CouponItem$$ViewBinder must
 * have bound them first.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.CashCouponBean;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.user.CouponsForGoodsListActivity;
import com.renrolix.formaldehyde.utils.ACache;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.JumperUtils;

public class CouponItem extends SimpleItem1<CashCouponBean> {
    @BindView(R.id.tv_coupon_title)
    TextView tvCouponTitle;
    @BindView(R.id.tv_coupon_for_goods)
    TextView tvCouponForGoods;
    @BindView(R.id.rl_coupon_item)
    RelativeLayout rl_coupon_item;
    @BindView(R.id.tv_coupon_amount)
    TextView tvCouponAmount;
    @BindView(R.id.tv_coupon_range)
    TextView tvCouponRange;
    @BindView(R.id.tv_coupon_for_shop)
    TextView tvCouponForShop;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.tv_coupon_for_data)
    TextView tvCouponForData;
    /**
     * Used as the launch context for the goods-list jump, to read the cached status, and to
     * resolve colour resources.
     */
    private Activity activity;

    public CouponItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_coupon_item;
    }


    @Override
    public void handleData(final CashCouponBean model, int position) {
        // A new listener is set on every call, so a reused row always opens the list for the bean
        // it now shows; model is final so that the anonymous class can capture it.
        tvCouponForGoods.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("itemIds", model.relate_object_id);
                bundle.putString("shop_id", model.shop_id);
                JumperUtils.JumpTo(activity, CouponsForGoodsListActivity.class, bundle);
            }
        });

        if (model.name != null) {
            tvCouponTitle.setText(model.name);
        } else {
            tvCouponTitle.setText("");
        }
        if (model.credit != null) {
            // credit is parsed as a float and formatted with the pattern "0.00"; a credit string
            // that is not a number makes Float.parseFloat throw NumberFormatException, and nothing
            // here catches it.
            tvCouponAmount.setText("¥" + DateUtil.getObjToString(Float.parseFloat(model.credit), "0.00"));
        } else {
            tvCouponAmount.setText("");
        }

        if (model.min_price != null) {
            // min_price is parsed and formatted like credit, then wrapped in the Chinese phrase
            // for "usable on orders of at least X yuan"; a non-numeric value throws the same way.
            tvCouponRange.setText("满" + DateUtil.getObjToString(Float.parseFloat(model.min_price), "0.00") + "元使用");
        } else {
            tvCouponRange.setText("");
        }

        if (model.shop_name != null) {
            tvCouponForShop.setText("可在以下店铺使用：" + model.shop_name);
        } else {
            tvCouponForShop.setText("");
        }

        if (model.begin_time != null && model.end_time != null) {

            // Keeps only the part of each timestamp before its first space, so "day time" becomes
            // "day", and joins the two parts with 至 ("to"). If either value has no space, indexOf
            // returns -1 and substring throws StringIndexOutOfBoundsException.
            tvCouponForData.setText(model.begin_time.substring(0, model.begin_time.indexOf(" ")) + "至" + model.end_time.substring(0, model.end_time.indexOf(" ")));
        } else {
            tvCouponForData.setText("");
        }
        // status is read from the shared cache, not from the model, so it applies to all rows
        // alike. When it is null or any value other than "0", "-1" or "-2", no style is set, and a
        // reused view keeps the colours, background and link visibility left by an earlier bind.
        String status = ACache.get(activity).getAsString("status");
        if (status != null) {
            switch (status) {
                // For "0", all five texts are white, the row gets the unused background and the
                // light shop icon, and the goods link is visible.
                case "0":
                    //未使用

                    tvCouponTitle.setTextColor(activity.getResources().getColor(R.color.cffffff));
                    tvCouponAmount.setTextColor(activity.getResources().getColor(R.color.cffffff));
                    tvCouponForShop.setTextColor(activity.getResources().getColor(R.color.cffffff));
                    tvCouponForData.setTextColor(activity.getResources().getColor(R.color.cffffff));
                    tvCouponRange.setTextColor(activity.getResources().getColor(R.color.cffffff));
                    rl_coupon_item.setBackgroundResource(R.drawable.bg_no_use);
                    ivShop.setImageResource(R.drawable.icon_shop_light);
                    tvCouponForGoods.setVisibility(View.VISIBLE);

                    break;
                // For "-1", the title and amount are black and the other texts are grey, with the
                // used background and the dark icon; the goods link is set to GONE, so it takes no
                // layout space and cannot be tapped.
                case "-1":
                    //使用
                    tvCouponTitle.setTextColor(activity.getResources().getColor(R.color.c000000));
                    tvCouponAmount.setTextColor(activity.getResources().getColor(R.color.c000000));
                    tvCouponForShop.setTextColor(activity.getResources().getColor(R.color.caaaaaa));
                    tvCouponForData.setTextColor(activity.getResources().getColor(R.color.caaaaaa));
                    tvCouponRange.setTextColor(activity.getResources().getColor(R.color.caaaaaa));
                    rl_coupon_item.setBackgroundResource(R.drawable.bg_used);
                    ivShop.setImageResource(R.drawable.icon_shop_dark);
                    tvCouponForGoods.setVisibility(View.GONE);
                    break;
                // "-2" matches "-1" except that it uses the out-of-date background.
                case "-2":
                    //过期
                    tvCouponTitle.setTextColor(activity.getResources().getColor(R.color.c000000));
                    tvCouponAmount.setTextColor(activity.getResources().getColor(R.color.c000000));
                    tvCouponForShop.setTextColor(activity.getResources().getColor(R.color.caaaaaa));
                    tvCouponForData.setTextColor(activity.getResources().getColor(R.color.caaaaaa));
                    tvCouponRange.setTextColor(activity.getResources().getColor(R.color.caaaaaa));
                    rl_coupon_item.setBackgroundResource(R.drawable.bg_out_of_date);
                    ivShop.setImageResource(R.drawable.icon_shop_dark);
                    tvCouponForGoods.setVisibility(View.GONE);
                    break;

            }

        }

    }
}

/*
 * Shows a coupon as one short line of text built straight from the bean's strings.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.CashCouponCateogryWithReceiveStatusBean;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;

public class ShopCouponsOfGoodDatailItem extends SimpleItem1<CashCouponCateogryWithReceiveStatusBean> {
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_shop_coupons_of_good_detail_item;
    }

    @Override
    public void handleData(CashCouponCateogryWithReceiveStatusBean model, int position) {
        // Both values are shown unformatted: for example, min_price "100" and credit "10" give
        // "满100减10元". If either value is null the view is GONE.
        if (model.min_price == null || model.credit == null) {
            tvCoupon.setVisibility(View.GONE);
        } else {
            tvCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText("满" + model.min_price + "减" + model.credit + "元");
        }
    }
}

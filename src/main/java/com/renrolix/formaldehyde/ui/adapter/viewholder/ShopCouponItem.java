/*
 * Renders one shop coupon row and lets the user claim the coupon. handleData formats the amount,
 * minimum spend, shop name and validity dates from the bean, and styles the claim button by the
 * string has_received. It also stores the position in a field. When has_received is "false",
 * tapping the button calls getACoupon, which sends the coupon id and the cached userId through
 * ObjectRequest. On a positive numeric result it shows a toast and posts the saved position under
 * "getACouponSuccessful"; otherwise it shows a failure toast.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.bean.CashCouponCateogryWithReceiveStatusBean;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.simple.eventbus.EventBus;

public class ShopCouponItem extends SimpleItem1<CashCouponCateogryWithReceiveStatusBean> {
    @BindView(R.id.tv_coupon_value)
    TextView tvCouponValue;
    @BindView(R.id.tv_coupon_range)
    TextView tvCouponRange;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_coupon_date_range)
    TextView tvCouponDateRange;
    @BindView(R.id.tv_get_a_coupon)
    TextView tvGetACoupon;
    /**
     * Activity used for resources in handleData and passed to the HttpSubscriber of the claim
     * request.
     */
    Activity mActivity;
    /**
     * Holds the position from the latest handleData. It is read when the claim is tapped and
     * posted with the success event.
     */
    int position;

    public ShopCouponItem(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_shop_coupon_item;
    }

    @Override
    public void handleData(final CashCouponCateogryWithReceiveStatusBean model, int position) {
        this.position = position;
        // credit is a numeric string. Above zero it shows as "¥" plus the value formatted with the
        // pattern "0.00"; zero, negative or null credit clears the text, so "0" leaves the field
        // empty.
        if (model.credit != null) {
            if (Float.parseFloat(model.credit) > 0) {
                tvCouponValue.setText("¥" + DateUtil.getObjToString(Float.parseFloat(model.credit), "0.00"));
            } else {
                tvCouponValue.setText("");
            }
        } else {
            tvCouponValue.setText("");
        }

        if (model.min_price != null) {
            // Unlike credit, a min_price of 0 passes this >= 0 check, so "0" still shows as a
            // threshold formatted with "0.00".
            if (Float.parseFloat(model.min_price) >= 0) {
                tvCouponRange.setText("满" + DateUtil.getObjToString(Float.parseFloat(model.min_price), "0.00") + "元使用");
            } else {
                tvCouponRange.setText("");
            }
        } else {
            tvCouponRange.setText("");
        }
        if (model.shop_name != null) {
            tvShopName.setText(model.shop_name);
        } else {
            tvShopName.setText("");
        }
        if (model.begin_time != null && model.end_time != null) {
            // Each time keeps only the part before its first space, e.g. "day time" gives "day",
            // so both values are expected to contain a space.
            tvCouponDateRange.setText(model.begin_time.substring(0, model.begin_time.indexOf(" ")) + "至" + model.end_time.substring(0, model.end_time.indexOf(" ")));
        } else {
            tvCouponDateRange.setText("");
        }

        if (model.has_received != null) {
            // has_received is compared as a string, so only the exact values "true" and "false"
            // set the button's text, color and background.
            switch (model.has_received) {
                case "true":
                    //领取过了
                    tvGetACoupon.setText("已领取");
                    tvGetACoupon.setTextColor(mActivity.getResources().getColor(R.color.c646464));
                    tvGetACoupon.setBackgroundResource(R.drawable.bg_got_a_coupon_shape);
                    break;
                case "false":
                    //没有领取过
                    tvGetACoupon.setText("领取");
                    tvGetACoupon.setTextColor(mActivity.getResources().getColor(R.color.cffffff));
                    tvGetACoupon.setBackgroundResource(R.drawable.bg_get_a_coupon_shape);
                    break;
            }
        }

        tvGetACoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The check uses the captured model's has_received at tap time. A coupon marked
                // "true" only gets a toast and does not trigger another request.
                if (model.has_received != null) {
                    switch (model.has_received) {
                        case "true":
                            //领取过了
                            ToastUtils.toastShort("您已经领取过了");
                            break;
                        case "false":
                            //没有领取过
                            getACoupon(model.id);
                            break;

                    }
                }
            }
        });
    }
    /**
     * 领卷
     *
     * */
    private void getACoupon(String cashcouponcategory_id) {
        // Copied before the request because the position field is overwritten whenever handleData
        // runs again, and the response arrives later.
        final int claimedPosition = position;
        // The user id is read from the cache under the key "userId"; the server's answer arrives
        // in onNext.
        ObjectRequest.getInstance().getACoupon(cashcouponcategory_id, CheckMouse.getACache().getAsString("userId")).subscribe(new HttpSubscriber<PackResponse>(mActivity) {
            @Override
            public void onNext(PackResponse packResponse) {
                // Either level of the response may be null, and both cases count as a failed
                // claim.
                if (packResponse.number_result_response != null && packResponse.number_result_response.number_result != null) {
                    // number_result is parsed as an int: for example, "1" counts as success and
                    // "0" as failure.
                    int i = Integer.parseInt(packResponse.number_result_response.number_result);
                    if (i > 0) {
                        ToastUtils.toastShort("领取成功");
                        // Posts the position held at tap time, not the model, under "getACouponSuccessful".
                        EventBus.getDefault().post(claimedPosition, "getACouponSuccessful");
                    } else {
                        ToastUtils.toastShort("领取失败");
                    }
                } else {
                    ToastUtils.toastShort("领取失败");
                }
            }
        });
    }
}

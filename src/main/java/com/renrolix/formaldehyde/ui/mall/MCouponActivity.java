/*
 * Lists usable cash coupons for an order and returns the chosen one to the caller. initUI wires
 * the back button, the "no coupon" row and the list rows. initData reads the extras, requests the
 * coupons, and fills mCoupons and the ListView rows in the same order, so row i always matches
 * mCoupons.get(i). backWithCoupon is the only place that sets a result; the action bar's back
 * button finishes without one.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.CashCouponBean;
import com.renrolix.formaldehyde.model.bean.CashCouponsResponseBean;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a cash coupon for one order (request 103). Extras in: tradeprice, itempricejson and
 * position; the usable coupons come from getCashCoupons with them. Result: cashCouponId,
 * cashCouponCredit, min_price and cashCouponPosition (the position passed in); "no coupon"
 * returns empty values.
 */
public class MCouponActivity extends BaseActivity {

    private ListView mLvCoupon;
    /**
     * Row positions from the list click index straight into this list, so it must stay in the same
     * order as the adapter rows.
     */
    private List<CashCouponBean> mCoupons = new ArrayList<>();
    /**
     * Comes from the extras with a default of 0 and is echoed back unchanged, so the caller can
     * match the coupon to its order.
     */
    private int position;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_mcoupon);
        ActionBar actionBar = (ActionBar) findViewById(R.id.action_bar);
        mLvCoupon = (ListView) findViewById(R.id.lv_coupon);
        actionBar.addLeftTextView(R.string.select_coupon, R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_no_use_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // null stands for "no coupon"; backWithCoupon turns it into empty strings for id,
                // credit and min_price.
                backWithCoupon(null);
            }
        });
        mLvCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // i indexes rows that were built from mCoupons in order, so it picks the coupon
                // shown on that row.
                backWithCoupon(mCoupons.get(i));
            }
        });
    }

    @Override
    protected void initData() {
        position = getIntent().getIntExtra("position", 0);
        String tradePrice = getIntent().getStringExtra("tradeprice");
        String itemPriceJson = getIntent().getStringExtra("itempricejson");
        subscribe(StringRequest.getInstance().getCashCoupons(tradePrice, itemPriceJson), new HttpSubscriber<CashCouponsResponseBean>(this) {
            @Override
            public void onNext(CashCouponsResponseBean response) {
                // Clearing first makes a repeated response replace the list instead of appending
                // to it.
                mCoupons.clear();
                // Any level of the nested response may be missing; a null at any level leaves
                // mCoupons empty and the list shows no rows.
                if (response.get_my_cash_coupons_response != null && response.get_my_cash_coupons_response.cash_coupons != null
                        && response.get_my_cash_coupons_response.cash_coupons.cash_coupon != null) {
                    mCoupons.addAll(response.get_my_cash_coupons_response.cash_coupons.cash_coupon);
                }
                List<String> rows = new ArrayList<>();
                for (CashCouponBean coupon : mCoupons) {
                    // Each row is ¥ with the formatted credit, then 满 with the formatted minimum
                    // price and 元使用. Two spaces and the shop name are added only when the name is
                    // not empty.
                    rows.add("¥" + money(coupon.credit) + "  满" + money(coupon.min_price) + "元使用"
                            + (TextUtils.isEmpty(coupon.shop_name) ? "" : "  " + coupon.shop_name));
                }
                mLvCoupon.setAdapter(new ArrayAdapter<>(MCouponActivity.this, android.R.layout.simple_list_item_1, rows));
            }
        });
    }

    private static String money(String value) {
        // A null or empty value is treated as "0" before parsing. The number is then formatted
        // with the "0.00" pattern through DateUtil.getObjToString.
        return DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(value) ? "0" : value), "0.00");
    }

    private void backWithCoupon(CashCouponBean coupon) {
        Intent intent = new Intent();
        intent.putExtra("cashCouponId", coupon == null ? "" : coupon.id);
        intent.putExtra("cashCouponCredit", coupon == null ? "" : coupon.credit);
        intent.putExtra("min_price", coupon == null ? "" : coupon.min_price);
        intent.putExtra("cashCouponPosition", position);
        // RESULT_OK is sent both for a chosen coupon and for "no coupon"; the caller tells them
        // apart by the empty cashCouponId.
        setResult(RESULT_OK, intent);
        finish();
    }
}

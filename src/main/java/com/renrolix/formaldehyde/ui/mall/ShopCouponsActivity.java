/*
 * Shows the coupon categories for one good as a pop-up list, filled by a single network request.
 * initData reads the "good_id" extra, and only when it is present does requestData ask
 * ObjectRequest for the coupons and pass the list to onDataSuccess. coupons keeps that list so
 * onEventMainThread can mark an entry received when an event tagged "getACouponSuccessful"
 * arrives, and then redraw just that row. Tapping the backdrop or the close icon finishes the
 * activity.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.OnClick;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.bean.CashCouponCateogryWithReceiveStatusBean;
import com.renrolix.formaldehyde.model.bean.GetItemCashCouponResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.ShopCouponItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithPopUpActivity;

import java.util.List;

import kale.adapter.item.AdapterItem;

import org.simple.eventbus.Subscriber;

public class ShopCouponsActivity extends RefreshListWithPopUpActivity<CashCouponCateogryWithReceiveStatusBean> {

    /**
     * This is the same list that onDataSuccess gets, so adapter positions index into it. It stays
     * null until a response carrying the list arrives.
     */
    List<CashCouponCateogryWithReceiveStatusBean> coupons;
    private String itemId;
    private ObjectRequest mObjRequest = null;

    @OnClick({R.id.blank, R.id.iv_close})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.blank:
                finish();
                // A zero enter animation means only the closing animation plays.
                overridePendingTransition(0, R.anim.activity_close);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_coupons;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    protected AdapterItem<CashCouponCateogryWithReceiveStatusBean> initItem(Integer integer) {
        return new ShopCouponItem(this);
    }

    @Override
    protected void initData() {
        mObjRequest = ObjectRequest.getInstance();
        itemId = getIntent().getStringExtra("good_id");
        // Without the extra, no request is made at all.
        if (itemId != null) {
            requestData();
        }
    }

    private void requestData() {
        mObjRequest.getCouponsOfGoodDatail(itemId, "1").subscribe(new HttpSubscriber<GetItemCashCouponResponse>() {
            @Override
            public void onNext(GetItemCashCouponResponse response) {
                // Any null along the nested response path ends in setLoading(4). setLoading(0)
                // runs whenever the innermost list exists, even if that list is empty.
                if (response.get_item_cash_coupon_response != null) {
                    if (response.get_item_cash_coupon_response.cash_coupon_cateogries_with_receive_status != null && response.get_item_cash_coupon_response.cash_coupon_cateogries_with_receive_status.cash_coupon_cateogry_with_receive_status != null) {
                        setLoading(0);
                        coupons = response.get_item_cash_coupon_response.cash_coupon_cateogries_with_receive_status.cash_coupon_cateogry_with_receive_status;
                        onDataSuccess(coupons, 10);
                    } else {
                        setLoading(4);
                    }
                } else {
                    setLoading(4);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The retry listener calls loadData(false) on the base class, because this class
                // does not override loadData.
                setLoading(2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(false);
                    }
                });
            }
        });
    }

    @Subscriber(tag = "getACouponSuccessful")
    public void onEventMainThread(int pos) {
        // Setting has_received to the string "true" and notifying only position pos redraws that
        // single row. This needs coupons to be loaded and pos to be within its range.
        coupons.get(pos).has_received = "true";
        adapter.getWrappedAdapter().notifyItemChanged(pos);
    }

}

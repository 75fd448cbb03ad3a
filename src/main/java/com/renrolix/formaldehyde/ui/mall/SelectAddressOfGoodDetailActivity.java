/*
 * Lists the user's delivery addresses in a pop-up built on RefreshListWithPopUpActivity, which
 * this class supplies with a layout, a linear layout manager and SelectAddressOfGoodDetailItem
 * rows. initData fetches the list through ObjectRequest. A response carrying the nested address
 * list goes to onDataSuccess, a response without it shows an empty state, and an error shows a
 * retry state that repeats the request. The close controls dismiss the pop-up, and the
 * other-address option closes it and opens UseOtherAddressActivity.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.OnClick;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.bean.AddressInfo;
import com.renrolix.formaldehyde.model.bean.AddressResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.SelectAddressOfGoodDetailItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithPopUpActivity;
import com.renrolix.formaldehyde.utils.JumperUtils;

import kale.adapter.item.AdapterItem;

/**
 * 购买弹框（收货地址列表）
 */

public class SelectAddressOfGoodDetailActivity extends RefreshListWithPopUpActivity<AddressInfo> {
    @OnClick({R.id.iv_close, R.id.blank, R.id.tv_use_other_address})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.blank:
                finish();
                // Closes with no enter animation and activity_close as the exit animation.
                this.overridePendingTransition(0, R.anim.activity_close);
                break;

            case R.id.tv_use_other_address:
                // finish runs before the jump, so returning from UseOtherAddressActivity does not
                // come back to this pop-up.
                finish();
                JumperUtils.JumpTo(this, UseOtherAddressActivity.class);
                this.overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_address_of_good_detail;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    protected AdapterItem<AddressInfo> initItem(Integer viewType) {
        // Every row gets this activity as its context, whatever the view type.
        return new SelectAddressOfGoodDetailItem(this);
    }

    @Override
    protected void initData() {
         getAddressList();
    }

    /**
     * 获取地址列表
     */
    private void getAddressList() {
        ObjectRequest.getInstance().getAddressList().subscribe(new HttpSubscriber<AddressResponse>() {
            @Override
            public void onNext(AddressResponse userResponse) {
                // Each level of the nested response is null-checked, and any null leads to the
                // empty state; an empty but non-null address list still goes to onDataSuccess.
                if (userResponse.get_addresses_response != null && userResponse.get_addresses_response.addresses != null && userResponse.get_addresses_response.addresses.address != null) {
                    setLoading(0);
                    onDataSuccess(userResponse.get_addresses_response.addresses.address);
                } else {
                    setLoading(4);
                    loadingFv.setNoIcon(R.drawable.fxxhy_adress);
                    loadingFv.setNoInfo("暂无收货地址");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Tapping the retry view calls getAddressList again, so each tap sends a fresh
                // request with the same handling.
                setLoading(2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getAddressList();
                    }
                });
            }
        });
    }
}

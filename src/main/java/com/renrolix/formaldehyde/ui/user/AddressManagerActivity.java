/*
 * Shows the user's shipping addresses in a refreshable list, and switches between the list and an
 * empty-address panel depending on the server response. initData reads the "getAddress" intent
 * extra into flag, sets CheckMouse's shown fragment and loads the list. Pull-to-refresh
 * (loadData(false)) and the "refresh_addresses" event reload the whole list. Event-bus subscribers
 * set a default address, or delete one after a confirmation dialog. addressList holds the last
 * loaded list, and deletion searches it by id to remove the matching row locally.
 */
package com.renrolix.formaldehyde.ui.user;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.AddressInfo;
import com.renrolix.formaldehyde.model.bean.AddressResponse;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.AddressItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.List;

import kale.adapter.item.AdapterItem;

import org.simple.eventbus.Subscriber;

public class AddressManagerActivity extends RefreshListWithLoadingActivity<AddressInfo> {
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.no_address_rl)
    LinearLayout noAddressRl;
    @BindView(R.id.title)
    TextView title;
    private List<AddressInfo> addressList = null;
    /**
     * Passed to every AddressItem that initItem creates. initData replaces it with the intent
     * extra, which is null when the extra is absent.
     */
    private String flag = "0";

    /**
     * The add button in the header and the button on the empty panel both open AddAddressActivity,
     * and back closes the screen.
     */
    @OnClick({R.id.back, R.id.tv_add, R.id.no_add_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_add:
                JumperUtils.JumpTo(this, AddAddressActivity.class);
                break;
            case R.id.no_add_btn:
                JumperUtils.JumpTo(this, AddAddressActivity.class);

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manage;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    protected AdapterItem<AddressInfo> initItem(Integer viewType) {
        return new AddressItem(this, flag);
    }

    @Override
    protected void initUI() {
        super.initUI();
        share.setVisibility(View.GONE);
        tvAdd.setVisibility(View.VISIBLE);
        title.setText("收货地址管理");
        // Shows the progress view until the first address response arrives.
        loadingFv.setProgressShown(true);
    }

    @Override
    protected void initData() {
        CheckMouse.getInstance().setShowFragment("2");
        flag = getIntent().getStringExtra("getAddress");
        // Only the value "1" selects fragment "4". Any other value, including null when the extra
        // is missing, selects "2".
        if (!TextUtils.isEmpty(flag) && TextUtils.equals("1", flag)) {
            CheckMouse.getInstance().setShowFragment("4");
        } else {
            CheckMouse.getInstance().setShowFragment("2");
        }
        getAddressList();
    }

    @Override
    public void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        if (!isLoadMore) {
            getAddressList();
        }
    }

    @Override
    public void refreshInitData() {
        super.refreshInitData();
        loadData(false);
    }


    public void getAddressList() {
        loadingFv.setProgressShown(true);
        mRequest.getAddressList().subscribe(new HttpSubscriber<AddressResponse>() {
            @Override
            public void onNext(AddressResponse response) {
                // The container is revealed whatever the response holds; the branches below only
                // pick which part of it is visible.
                loadingFv.delayShowContainer(true);
                // The list is shown only when every nested level is non-null and the address list
                // has at least one entry. For example, an empty address list shows the empty
                // panel.
                if (response != null && response.get_addresses_response != null
                        && response.get_addresses_response.addresses != null
                        && response.get_addresses_response.addresses.address != null &&
                        response.get_addresses_response.addresses.address.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshView.setVisibility(View.VISIBLE);
                    noAddressRl.setVisibility(View.GONE);
                    // The previously loaded list is emptied before the field takes the response's
                    // list, and that new list is what setDataTo receives.
                    if (addressList != null) {
                        addressList.clear();
                    }
                    addressList = response.get_addresses_response.addresses.address;
                    setDataTo(addressList);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mRefreshView.setVisibility(View.GONE);
                    noAddressRl.setVisibility(View.VISIBLE);
                }
                // Error handling runs after the visibility choice, so it can override what was
                // shown above.
                if (response != null && response.error_response != null) {

                    if (response.error_response.code == null) {
                        // A null error code shows loading state 2, whose click retries
                        // getAddressList. The return skips the code switch.
                        setLoading(2, v -> getAddressList());
                        return;
                    }
                    switch (response.error_response.code) {
                        // This code shows the empty panel. Any other code leaves the view chosen
                        // above.
                        case "isv.get-address-service-error:null":
                            mRecyclerView.setVisibility(View.GONE);
                            mRefreshView.setVisibility(View.GONE);
                            noAddressRl.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Request or parse failures show the same retry state as a null error code.
                setLoading(2, v -> getAddressList());
            }
        });
    }

    @Subscriber(tag = "set_default_address")
    public void setDefaultAddress(int id) {
        mRequest.setDefaultAddress(id).subscribe(new HttpSubscriber<PackResponse>(AddressManagerActivity.this) {
            @Override
            public void onNext(PackResponse response) {
                if (response.bool_result_response != null && response.bool_result_response.bool_result != null) {
                    switch (response.bool_result_response.bool_result) {
                        case "true":
                            getAddressList();
                            ToastUtils.toastShort("设置成功");
                            break;
                        case "false":
                            ToastUtils.toastShort("设置失败");
                            break;
                    }
                } else {
                    ToastUtils.toastShort("设置失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.toastShort("请检查当前网络");
            }
        });
    }

    /**
     * Kept in a field so that onDestroy can dismiss a dialog that is still open.
     */
    private UserDialog userDialog;

    @Subscriber(tag = "delete_address")
    public void deleteAddress(int id) {
        userDialog = new UserDialog(this);
        userDialog.showDialog("确定删除该条收货地址吗？", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userDialog != null && userDialog.isShowing()) {
                    userDialog.dismiss();
                }
                mRequest.deleteAddress(id).subscribe(new HttpSubscriber<PackResponse>(AddressManagerActivity.this) {
                    @Override
                    public void onNext(PackResponse packResponse) {
                        if (packResponse.bool_result_response != null && packResponse.bool_result_response.bool_result != null) {
                            switch (packResponse.bool_result_response.bool_result) {
                                case "true":
                                    // When the adapter holds just one row, deleting it leaves
                                    // nothing, so the empty panel is shown instead of removing the
                                    // row.
                                    if ((getDataSize() == 1)) {
                                        mRecyclerView.setVisibility(View.GONE);
                                        mRefreshView.setVisibility(View.GONE);
                                        noAddressRl.setVisibility(View.VISIBLE);
                                    } else {
                                        // The adapter row and addressList are both removed at the
                                        // same index i, so their order must match. For example,
                                        // with ids [5, 8, 9], deleting 8 removes index 1 from
                                        // both.
                                        for (int i = 0; i < addressList.size(); i++) {
                                            if (addressList.get(i).id == id) {
                                                removeData(i);
                                                addressList.remove(i);
                                                // Stops at the first match. If no id matches,
                                                // nothing is removed, but the success toast still
                                                // shows.
                                                break;
                                            }
                                        }

                                    }
                                    ToastUtils.toastShort("删除成功");
                                    break;
                                case "false":
                                    ToastUtils.toastShort("删除失败");
                                    break;
                            }
                        } else {
                            ToastUtils.toastShort("删除失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.toastShort("请检查当前网络");
                    }
                });
            }
        });


    }

    //添加新地址 刷新界面
    @Subscriber(tag = "refresh_addresses")
    public void uploadhead(int refresh) {
        getAddressList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a confirmation dialog that is still open, so it does not outlive the finished
        // activity.
        if (userDialog != null && userDialog.isShowing()) {
            userDialog.dismiss();
        }
    }
}

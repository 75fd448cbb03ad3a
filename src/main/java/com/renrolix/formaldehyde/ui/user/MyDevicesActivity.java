/*
 * Shows the logged-in user's bound devices in a refreshable list with a loading view. initData,
 * pull-to-refresh, the "refresh_device" event, every retry click and a successful delete all go
 * through loadData(false), which calls the base class and then fetches the list for the cached
 * userId. A "del_device" event carries a MAC address: it opens a confirm dialog, deleteDevice asks
 * the server to remove that device, and the list reloads on success. bind_device holds the last
 * fetched list and is read whenever a list item is created.
 */
package com.renrolix.formaldehyde.ui.user;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.DeviceInfo;
import com.renrolix.formaldehyde.model.response.DeviceResponse;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.DeviceItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.List;

import kale.adapter.item.AdapterItem;

import org.simple.eventbus.Subscriber;

/**
 * 我的设备
 */
public class MyDevicesActivity extends RefreshListWithLoadingActivity<DeviceInfo> {

    /**
     * Stays null until the first non-empty response; initItem calls size() on it, and setDataTo is
     * only called after it has been assigned.
     */
    private List<DeviceInfo> bind_device = null;
    private UserDialog userDialog;

    @OnClick({R.id.tv_action_bar})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_action_bar:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        loadData(false);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_devices;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    protected AdapterItem<DeviceInfo> initItem(Integer integer) {

        // Each item receives the device count as it stands when the item is created.
        return new DeviceItem(this, bind_device.size());
    }

    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);

        // Only a fresh load refetches; the device request takes just the userId, so a load-more
        // call does nothing beyond the base class.
        if (!loadMore) {
            initDeviceListInfo();

        }
    }

    @Override
    public void refreshInitData() {
        super.refreshInitData();
        loadData(false);
    }


    /**
     * 设备列表
     */
    public void initDeviceListInfo() {

        setLoading(1);
        // A missing or empty cached userId is taken to mean no one is logged in.
        String userId = CheckMouse.getACache().getAsString("userId");

        // With no user, no request is sent; the retry click runs loadData(false), which reads the
        // cache again.
        if (TextUtils.isEmpty(userId)) {
            // 未登录
            setLoading(2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData(false);
                }
            });

        } else {

            subscribe(StringRequest.getInstance().getDeviceList(userId), new HttpSubscriber<DeviceResponse>() {
                @Override
                public void onNext(DeviceResponse deviceResponse) {
                    // Every level of the nested response must be non-null and the list must hold
                    // at least one device; anything else, including an empty list, falls into the
                    // no-device branch.
                    if (deviceResponse != null && deviceResponse.get_bind_device_response != null && deviceResponse.get_bind_device_response.bind_device_list != null
                            && deviceResponse.get_bind_device_response.bind_device_list.bind_device != null && deviceResponse.get_bind_device_response.bind_device_list.bind_device.size() > 0) {

                        setLoading(0);
                        // Empties the list object held until now before the field is pointed at
                        // the newly received list.
                        if (bind_device != null) {
                            bind_device.clear();

                        }
                        bind_device = deviceResponse.get_bind_device_response.bind_device_list.bind_device;
                        setDataTo(bind_device);
                    } else {
                        // Empty state: setLoading(4), the no_device text, and an icon argument of
                        // 0.
                        setLoading(4);
                        loadingFv.setNoInfo(R.string.no_device);
                        loadingFv.setNoIcon(0);
                    }

                    // Checked after the branch above, so an error_response replaces whichever
                    // state that branch set with the retry state.
                    if (deviceResponse != null && deviceResponse.error_response != null) {
                        setLoading(2, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData(false);
                            }
                        });
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtils.e("onError", "onError");
                    // Request failures show the same retry state as the not-logged-in case, after
                    // the base subscriber's own handling.
                    setLoading(2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData(false);
                        }
                    });
                }
            });
        }
    }

    /**
     * 删除设备
     *
     * @param address
     */
    public void deleteDevice(String address) {
        String userid = CheckMouse.getACache().getAsString("userId");
        // If the address or the userId is empty, nothing is sent and no toast appears.
        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(userid)) {

            subscribe(StringRequest.getInstance().deleteDevice(userid, address), new HttpSubscriber<PackResponse>() {
                @Override
                public void onNext(PackResponse packResponse) {
                    // Success needs number_result to parse to a number above zero: for example "1"
                    // counts as deleted, while "0" or an empty value shows the failure toast.
                    if (packResponse == null || packResponse.number_result_response == null || TextUtils.isEmpty(packResponse.number_result_response.number_result) || !(Integer.parseInt(packResponse.number_result_response.number_result) > 0)) {
                        ToastUtils.toastSingle("删除失败");
                    } else {
                        ToastUtils.toastSingle("删除成功");
                        // Reloads so the deleted device leaves the list.
                        loadData(false);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ToastUtils.toastSingle("删除失败");
                }
            });

        }


    }

    @Subscriber(tag = "del_device")
    public void delDevice(final String macAddress) {

        // A new dialog is built for each event; the click listener reads the field, so it acts on
        // the dialog most recently stored there.
        userDialog = new UserDialog(MyDevicesActivity.this, 0);
        userDialog.showDialog("你确定要删除此设备吗？", "确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is closed before the delete request is sent.
                if (userDialog != null && userDialog.isShowing()) {
                    userDialog.dismiss();
                }
                deleteDevice(macAddress);

            }
        });

    }

    @Subscriber(tag = "refresh_device")
    public void refresh(boolean refreshDevice) {
        // The posted value is ignored; any "refresh_device" event triggers a fresh load.
        loadData(false);

    }
}

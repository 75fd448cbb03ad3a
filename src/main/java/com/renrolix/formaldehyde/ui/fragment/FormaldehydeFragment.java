/*
 * Shows the home screen. initViews sets up the title bar; initData marks backHomeFlag in the
 * cache, fetches the Bluetooth adapter and wires the share button; a tap on ll_root runs
 * clickAndJumpTo. That path checks, in order, BLE support, a cached "user" value, Bluetooth being
 * on and, from API level M, location permissions, before writing "close" = "0" and opening
 * SearchFormaldehydeActivity. If Bluetooth is off, the system enable dialog starts with request
 * code 1, and onActivityResult resumes the permission and navigation steps.
 */
package com.renrolix.formaldehyde.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.response.MouseResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseFragment;
import com.renrolix.formaldehyde.ui.formaldehyde.SearchFormaldehydeActivity;
import com.renrolix.formaldehyde.ui.user.LoginActivity;
import com.renrolix.formaldehyde.ui.user.ShareAppActivity;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.List;

public class FormaldehydeFragment extends BaseFragment {

    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.back)
    ImageView mBack;

    @Override
    protected void initViews() {

        // INVISIBLE rather than GONE, so the back arrow still takes up its space in the title bar.
        mBack.setVisibility(View.INVISIBLE);
        mShare.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.action_bar_title);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_main_layout;
    }

    @OnClick(R.id.ll_root)
    public void onClick() {
        clickAndJumpTo();

    }

    /**
     * Set in initData and read only in clickAndJumpTo, after the BLE feature check, so devices
     * without Bluetooth never reach isEnabled.
     */
    protected BluetoothAdapter mBluetoothAdapter;

    @Override
    protected void initData() {
        super.initData();

        // Removed and then re-put, so the cache holds "true" for backHomeFlag each time the data
        // is initialised.
        mACache.remove("backHomeFlag");
        mACache.put("backHomeFlag", "true");

        //            硬件设备
        final BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Below API level M, permissions are granted at install time, so the share screen
                // opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Storage and fine location are requested together; onGranted opens the share
                    // screen with the custom transition, and onDenied shows a toast saying
                    // recommending to friends needs them.
                    Acp.getInstance(getActivity())
                            .request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .build(), new AcpListener() {
                                @Override
                                public void onGranted() {

                                    JumperUtils.JumpTo(getActivity(), ShareAppActivity.class);
                                    getActivity().overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);

                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    ToastUtils.toastSingle("拒绝权限将不能推荐给好友了");

                                }
                            });

                } else {

                    JumperUtils.JumpTo(getActivity(), ShareAppActivity.class);
                    getActivity().overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);

                }
            }
        });

    }

    public void clickAndJumpTo() {

        // Devices without Bluetooth Low Energy get a toast and go no further.
        if (!getActivity().getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {

            ToastUtils.toastSingle("不支持");

        } else {

            // An empty or missing "user" entry counts as logged out and leads to LoginActivity.
            if (!TextUtils.isEmpty(mACache.getAsString("user"))) {

                if (!mBluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Request code 1 is matched in onActivityResult, which continues the flow once
                    // the user answers the dialog.
                    startActivityForResult(enableBtIntent, 1);

                } else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Acp.getInstance(getActivity())
                                .request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                                        .build(), new AcpListener() {
                                    @Override
                                    public void onGranted() {

                                        // On every path that reaches the search screen, "close" is
                                        // set to "0" just before it opens.
                                        mACache.put("close", "0");
                                        JumperUtils.JumpTo(getActivity(), SearchFormaldehydeActivity.class);

                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        ToastUtils.toastSingle("拒绝权限将无法搜索到设备~");

                                    }
                                });

                    } else {
                        mACache.put("close", "0");
                        JumperUtils.JumpTo(getActivity(), SearchFormaldehydeActivity.class);
                    }

                }

            } else {
                JumperUtils.JumpTo(getActivity(), LoginActivity.class);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 is handled; any other code, or any other result, falls through with
        // no action.
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {

            ToastUtils.toastSingle("请开启蓝牙");

        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            // Repeats the permission and navigation steps of clickAndJumpTo, because that path
            // stopped to wait for Bluetooth to be turned on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Acp.getInstance(getActivity())
                        .request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                                .build(), new AcpListener() {
                            @Override
                            public void onGranted() {

                                mACache.put("close", "0");

                                JumperUtils.JumpTo(getActivity(), SearchFormaldehydeActivity.class);


                            }

                            @Override
                            public void onDenied(List<String> permissions) {

                                ToastUtils.toastSingle("拒绝权限将无法搜索到设备~");
                            }
                        });

            } else {
                mACache.put("close", "0");
                JumperUtils.JumpTo(getActivity(), SearchFormaldehydeActivity.class);
            }


        }

    }


    public void getEquipmentVersion(){

        // Each level of the response is null-checked before the version string is read, and a
        // non-empty version is only logged; this fragment neither stores nor shows it.
        subscribe(ObjectRequest.getInstance().getEquipmentVersion(), new HttpSubscriber<MouseResponse>() {
            @Override
            public void onNext(MouseResponse mouseResponse) {

                if (mouseResponse != null &&
                        mouseResponse.get_the_latest_version_request != null &&
                        mouseResponse.get_the_latest_version_request.version != null) {
                    if(!TextUtils.isEmpty(mouseResponse.get_the_latest_version_request.version.version)){
                        LogUtils.e("设备版本号",mouseResponse.get_the_latest_version_request.version.version);
                    }

                }

            }

            @Override
            public void onError(Throwable e) {
                // Errors are passed to HttpSubscriber's own handling with nothing added.
                super.onError(e);

            }
        });

    }

}

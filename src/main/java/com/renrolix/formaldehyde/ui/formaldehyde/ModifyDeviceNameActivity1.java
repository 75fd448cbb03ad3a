/*
 * Lets the user rename a device. initData fills the name field from the launching intent's extras.
 * The confirm click checks the new name, and bindDeviceId sends it to the server. On success the
 * trimmed name goes back to the caller as the activity result. The cancel click and the two clicks
 * on view1 and view2 only close the screen. nowName, address and customer_deviceid are set in
 * initData and read at confirm time, and they stay null if the intent had no extras. initData uses
 * mDeviceName, so the view binding must already have run.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.response.DeviceResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.utils.StringUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

public class ModifyDeviceNameActivity1 extends BaseActivity {
    @BindView(R.id.device_name)
    EditText mDeviceName;

    /**
     * All three stay null unless initData finds extras, and they are then passed as they are into
     * the request.
     */
    private String customer_deviceid = null;
    private String address = null;
    private String nowName =null;

    @OnClick({R.id.confirm, R.id.cancel, R.id.view1, R.id.view2})
    public void onclick(View v) {
        // Returns early when isFastClick reports a rapid repeat, on top of the binder's debouncing
        // listener.
        if (ToastUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.cancel:
            case R.id.view1:
            case R.id.view2:
                finish();
                break;
            case R.id.confirm:
                // Checks run in this order: device connected, trimmed name not empty, format
                // accepted, name changed. Only when all four pass is the request sent; each failed
                // check shows its own toast.
                if (CheckMouse.getInstance().isConnectStatus()) {
                    String name = mDeviceName.getText().toString().trim();
                    if (!TextUtils.isEmpty(name)) {
                        if (StringUtils.checkDeviceName(name)) {
                            // Example: with nowName "abc" and the field holding " abc ", trimming
                            // gives "abc", so the unchanged-name toast shows and no request goes
                            // out. A null nowName never equals a non-empty name.
                            if(TextUtils.equals(nowName,name)){
                                ToastUtils.toastSingle("名称一样，请先修改");
                                return;
                            }
                            // The user id comes from the cache and the device address is sent as
                            // deviceNo.
                            bindDeviceId(address, mACache.getAsString("userId"), customer_deviceid,name);
                        }else {
                            ToastUtils.toastShort("格式错误");
                        }
                    }else {
                        ToastUtils.toastShort("名称不能为空");
                    }
                } else {
                    ToastUtils.toastShort(R.string.open_device);
                }
                break;
        }

    }


    @Override
    protected void initUI() {
        setContentView(R.layout.dialog_rename);

    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            nowName = bundle.getString("nowName");
            address = bundle.getString("address");
            customer_deviceid = bundle.getString("customer_deviceid");
            mDeviceName.setText(nowName);
            // This puts the cursor at the end of the prefilled name.
            mDeviceName.setSelection(mDeviceName.getText().toString().length());
            // An empty field is start-aligned and a filled one centred, and the watcher below
            // keeps that in step as the user types.
            if(TextUtils.isEmpty(nowName)){
                mDeviceName.setGravity(Gravity.START|Gravity.CENTER);
            }else{
                mDeviceName.setGravity(Gravity.CENTER);
            }
            mDeviceName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Emptying the field also resets the hint to the prompt text each time.
                    if(TextUtils.isEmpty(mDeviceName.getText().toString())){
                        mDeviceName.setGravity(Gravity.START|Gravity.CENTER);
                        mDeviceName.setHint("请输入设备名");
                    }else{
                        mDeviceName.setGravity(Gravity.CENTER);
                    }
                }
            });

        }


    }
    public void bindDeviceId(String deviceNo, String userId, String customer_deviceid, String devicename){
        // deviceNo is passed as both the first and the last argument of the request.
        mRequest.bindDeviceID(deviceNo, userId, customer_deviceid, devicename,deviceNo)
                .subscribe(new HttpSubscriber<DeviceResponse>(this) {
                    @Override
                    public void onNext(DeviceResponse deviceResponse) {
                        // A response without number_result_response shows no toast and leaves the
                        // screen open. Only number_result "1" counts as success, and any other
                        // value shows the failure toast.
                        if (deviceResponse.number_result_response!=null){
                            if (deviceResponse.number_result_response.number_result.equals("1")) {
                                ToastUtils.toastShort("修改成功");
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                // The name is read again from the field and trimmed, put in a
                                // Bundle under "device_name", and that Bundle goes under the extra
                                // "DeviceName". The caller must unwrap both keys.
                                bundle.putString("device_name", mDeviceName.getText().toString().trim());
                                intent.putExtra("DeviceName", bundle);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                ToastUtils.toastShort("修改失败");
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first, and then the failure
                        // toast is shown.
                        super.onError(e);
                        ToastUtils.toastShort("修改失败");
                    }
                });
    }
}

/*
 * Lets the user rename a device. The screen shows the current name in an input, checks the new
 * one, and sends it to the server with the cached user id. On success it returns result code 18
 * with a Bundle under "reName" whose "newName" holds the new name. Cancel, the back key and a
 * failed request return the old name in the same way, while view1 and view2 just close the screen.
 * The input centres its text when it has any and aligns left when it is empty.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.response.DeviceResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.utils.StringUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

/**
 * 修改设备名称
 */
public class ModifyDeviceNameActivity extends BaseActivity implements
        View.OnClickListener {

    @BindView(R.id.device_name)
    EditText mDeviceName;
    @BindView(R.id.confirm)
    TextView mConfirm;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;

    /**
     * nameStr is the current name and is the value returned as "newName"; it changes only after a
     * successful rename.
     */
    String address = null;
    String nameStr = null;
    String remoteName = null;

    @Override
    protected void initUI() {
        setContentView(R.layout.dialog_rename);
    }

    @Override
    protected void initData() {
        // The launching intent must carry extras, because getExtras() is used without a null
        // check.
        address = getIntent().getExtras().getString("address");
        nameStr = getIntent().getExtras().getString("device_name");
        remoteName = getIntent().getExtras().getString("remoteDevice");

        mDeviceName.setText(nameStr);
        // This puts the cursor at the end of the preset name.
        mDeviceName.setSelection(mDeviceName.getText().toString().length());

        // An empty name is aligned left and vertically centred; otherwise the text is centred.
        if (TextUtils.isEmpty(nameStr)) {
            mDeviceName.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        } else {
            mDeviceName.setGravity(Gravity.CENTER); //控件左右居中
        }

        mConfirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        view1.setOnClickListener(this);
        view2.setOnClickListener(this);

        mDeviceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same alignment rule is applied on every edit, and the hint is set once the
                // field is emptied.
                if (TextUtils.isEmpty(mDeviceName.getText().toString())) {
                    mDeviceName.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
                    mDeviceName.setHint("请输入设备名");
                } else {
                    mDeviceName.setGravity(Gravity.CENTER);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // The checks run in order: the name must not be empty, it must pass
                // StringUtils.checkDeviceName, and it must differ from nameStr. For example,
                // typing back the unchanged name only shows a toast, and no request is sent.
                String mDeviceNameText = mDeviceName.getText().toString();
                if (!TextUtils.isEmpty(mDeviceNameText)) {
                    if (StringUtils.checkDeviceName(mDeviceNameText)) {
                        if (!TextUtils.equals(nameStr, mDeviceNameText)) {
                            renNameDevice(address, mACache.getAsString("userId"), mDeviceNameText);
                        } else {
                            ToastUtils.toastShort("名称一样,请先修改");
                        }
                    } else {
                        ToastUtils.toastShort("格式错误");
                    }
                } else {
                    ToastUtils.toastShort("名称不能为空");
                }
                break;

            case R.id.cancel:
                // 取消修改，返回到以前得名称
                Bundle bundle = new Bundle();
                bundle.putString("newName", nameStr);
                Intent intent = new Intent();
                intent.putExtra("reName", bundle);
                setResult(18, intent);
                finish();
                break;
            case R.id.view1:
            // These close the screen without calling setResult, so the caller receives Android's
            // default cancelled result with no data.
            case R.id.view2:
                finish();
                break;



            default:
                break;

        }
    }

    public void renNameDevice(String address, String mUserId, final String name) {

        // The request takes the user id first and the device address second.
        mRequest.reNameDevice(mUserId, address, name)
                .subscribe(new HttpSubscriber<DeviceResponse>(this) {
                    @Override
                    public void onNext(DeviceResponse deviceResponse1) {
                        // Only number_result equal to "1" counts as success. When
                        // number_result_response is null, nothing happens and the screen stays
                        // open.
                        if (deviceResponse1.number_result_response != null) {
                            if (deviceResponse1.number_result_response.number_result.equals("1")) {
                                // nameStr is updated before the result is built, so the caller
                                // gets the new name.
                                nameStr = name;

                                ToastUtils.toastShort("修改成功");
                                Bundle bundle = new Bundle();
                                bundle.putString("newName", nameStr);
                                Intent intent = new Intent();
                                intent.putExtra("reName", bundle);
                                setResult(18, intent);
                                finish();
                            } else {
                                ToastUtils.toastShort("修改失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request still closes the screen, returning the old name under
                        // the same keys.
                        ToastUtils.toastShort("修改失败");
                        // 取消修改，返回到以前得名称
                        Bundle bundle = new Bundle();
                        bundle.putString("newName", nameStr);
                        Intent intent = new Intent();
                        intent.putExtra("reName", bundle);
                        setResult(18, intent);
                        finish();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled only on key-down: it returns the old name and consumes the
        // event. Any other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 取消修改，返回到以前得名称
            Bundle bundle = new Bundle();
            bundle.putString("newName", nameStr);
            Intent intent = new Intent();
            intent.putExtra("reName", bundle);
            setResult(18, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

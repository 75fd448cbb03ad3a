/*
 * Fills one row of the device list with a device's name and its two-digit position. The row whose
 * MAC address equals the one passed in is highlighted. A tap returns that device's MAC address to
 * MyDeviceListActivity as its result and finishes the activity, and jump_type decides which extra
 * key carries the address.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.DeviceInfo;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.user.mydata.MyDeviceListActivity;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 我的设备所需要的
 */
public class MyDeviceItem extends SimpleItem1<DeviceInfo> {
    @BindView(R.id.device_number)
    TextView mDeviceNumber;
    @BindView(R.id.device_name)
    TextView mDeviceName;
    @BindView(R.id.ll_root)
    AutoLinearLayout llRoot;
    MyDeviceListActivity activity;
    private String jump_type;
    private String macAddress;

    public MyDeviceItem(MyDeviceListActivity activity, String jump_type, String macAddress) {
        this.activity = activity;
        this.jump_type = jump_type;
        this.macAddress = macAddress;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_device_item;
    }

    @Override
    public void handleData(final DeviceInfo model, int position) {
        // A null or empty name falls back to the label XANA.
        if (!TextUtils.isEmpty(model.device_name)) {
            mDeviceName.setText(model.device_name);
        } else {
            mDeviceName.setText("XANA");
        }
        // The row matching macAddress gets color c434546 and every other row gets ca3a3a3.
        // TextUtils.equals treats two nulls as equal.
        if (TextUtils.equals(model.mac_address, macAddress)) {
            mDeviceName.setTextColor(activity.getResources().getColor(R.color.c434546));
        } else {
            mDeviceName.setTextColor(activity.getResources().getColor(R.color.ca3a3a3));
        }
        // 序号补零到两位
        if (String.valueOf(position + 1).length() == 1) {
            mDeviceNumber.setText("0" + (position + 1));
        } else {
            mDeviceNumber.setText("" + (position + 1));
        }
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // jump_type "1" returns the address under the key macAddress; any other value,
                // including null, uses mac_address. Both paths set RESULT_OK and finish the
                // activity.
                if (!TextUtils.isEmpty(jump_type) && TextUtils.equals(jump_type, "1")) {
                    mDeviceName.setTextColor(activity.getResources().getColor(R.color.c434546));
                    Intent intent = new Intent();
                    intent.putExtra("macAddress", model.mac_address);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("mac_address", model.mac_address);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        });
    }
}

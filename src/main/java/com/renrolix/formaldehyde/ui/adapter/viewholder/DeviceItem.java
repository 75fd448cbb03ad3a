/*
 * Fills one row of a device list from a DeviceInfo: the name, the MAC address, and top and bottom
 * dividers chosen from the position and the list size. Tapping the row opens
 * UserDeviceDetailsActivity with a Bundle of name, address and customer_deviceid. Tapping the
 * delete icon posts the MAC address on EventBus under the tag "del_device" for a subscriber to act
 * on.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.DeviceInfo;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.formaldehyde.UserDeviceDetailsActivity;
import com.renrolix.formaldehyde.utils.JumperUtils;

import org.simple.eventbus.EventBus;

public class DeviceItem extends SimpleItem1<DeviceInfo> {

    @BindView(R.id.line)
    View line;
    @BindView(R.id.iv_delete_device)
    ImageView ivDeleteDevice;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_device_mac_address)
    TextView tvDeviceMacAddress;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.device)
    RelativeLayout mRoot;
    private Activity mActivity;
    /**
     * size is the row count, used to show line1 only under the last row. With the one-argument
     * constructor it stays 0, and since no position equals -1, line1 stays hidden.
     */
    private int size;

    public DeviceItem(Activity mActivity) {
        this.mActivity = mActivity;
    }
    public DeviceItem(Activity mActivity,int size) {
        this.mActivity = mActivity;
        this.size = size;
    }
    @Override
    public int getLayoutResId() {
        return R.layout.my_device_item;
    }

    @Override
    public void handleData(final DeviceInfo value, int position) {
        if(position==0){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }
        // For example, with size 3 only position 2 shows line1.
        if(position == (size -1)){
            line1.setVisibility(View.VISIBLE);
        }else {
            line1.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(value.device_name)){
            tvDeviceName.setText(value.device_name);
        }else {
            // A missing name falls back to the fixed label "XANA".
            tvDeviceName.setText("XANA");
        }

        if(!TextUtils.isEmpty(value.mac_address)){
            tvDeviceMacAddress.setText(value.mac_address);
        }else {
            tvDeviceMacAddress.setText("");
        }

        // The listeners are set on every call so they capture the current value rather than an
        // earlier row's.
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("device_name", value.device_name);
                bundle.putString("address", value.mac_address);
                bundle.putString("remoteDevice", value.customer_deviceid);
                // The receiving screen reads the keys device_name, address and remoteDevice.
                JumperUtils.JumpTo(mActivity, UserDeviceDetailsActivity.class, bundle);
            }
        });

        ivDeleteDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the MAC address travels with the event, so the subscriber must identify the
                // device by it.
                EventBus.getDefault().post(value.mac_address, "del_device");
            }
        });
    }
}

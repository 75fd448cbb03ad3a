/*
 * Logs GATT connect and disconnect broadcasts, identified by their action strings.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renrolix.formaldehyde.utils.ACache;
import com.renrolix.formaldehyde.utils.LogUtils;

public class BLEGattChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "BLEGattChangeReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        // The action strings are matched exactly; a broadcast with any other action ends without
        // logging.
        switch (intent.getAction()){
            case "com.example.bluetooth.le.ACTION_GATT_CONNECTED":
                LogUtils.e(TAG,"设备连接成功！");
                break;
            case "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED":
                if ("2".equals(ACache.get(context).getAsString("close"))){

                }
                LogUtils.e(TAG,"设备连接断开！");
                break;

        }
    }
}

package com.renrolix.formaldehyde.ui.formaldehyde;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.renrolix.formaldehyde.service.BleService;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.utils.LogUtils;

import org.simple.eventbus.EventBus;

/**
 * BleService is bound in initData, and once bound it connects to the cached device address.
 */
public abstract class BLEGattToolBaseActivity extends BaseActivity {
    private String bleAddress;
    protected BleService bleService;
    /**
     * This is recomputed on every onResume from the cached "close" value. The disconnect handler
     * reconnects only while it is true, that is while the user has not closed the connection.
     */
    private boolean isRetryConn;

    @Override
    protected void onResume() {
        super.onResume();
        isRetryConn = !"2".equals(mACache.getAsString("close"));
        // 服务绑定是异步的，首次进入时可能尚未连接
        if (bleService != null && bleService.mBluetoothGatt != null) {
            // This starts a fresh service discovery each time the screen resumes.
            bleService.mBluetoothGatt.discoverServices();
        }
    }

    class BLEGattChangeReceiver extends BroadcastReceiver {

        private static final String TAG = "BLEGattChangeReceiver";
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()){
                case "com.example.bluetooth.le.ACTION_GATT_CONNECTED":
                    LogUtils.e(TAG,"设备连接成功！");
                    break;
                case "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED":
                    // Reconnect only while isRetryConn is true and a device address is known.
                    if (isRetryConn&&!TextUtils.isEmpty(bleAddress)){
                        bleService.connect(bleAddress);
                    }
                    LogUtils.e(TAG,"设备连接断开！");
                    break;
                case "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED":
                    // Posts the string "true" under the tag "gattConnected" for EventBus
                    // subscribers.
                    EventBus.getDefault().post("true","gattConnected");
                    LogUtils.e(TAG,"发现仪器服务！");

            }
        }
    }

    private void bindBleSevice() {
        Intent gattServiceIntent = new Intent(this, BleService.class);
        // BIND_AUTO_CREATE creates the service if needed, and onServiceConnected runs later,
        // asynchronously.
        bindService(gattServiceIntent, conn, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(conn);
    }

    private final ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            bleService = ((BleService.LocalBinder) service).getService();
            // If init fails, the activity is closed.
            if (!bleService.init()) {
                finish();
            }
            // 根据设备mac地址自动连接设备
            bleService.connect(bleAddress);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // This runs when the service's process dies, not on unbind. Nulling it makes onResume
            // skip discovery.
            bleService = null;
        }
    };

    @Override
    protected abstract void initUI();

    protected abstract void initogicDate();

    @Override
    protected void initData() {
        // An empty cached address leaves bleAddress at its previous value, or null on first use.
        String address = mACache.getAsString("address");

        if (!TextUtils.isEmpty(address)) {
            this.bleAddress = address;
        }

        // The service is bound even when no address is known.
        bindBleSevice();

    }
}

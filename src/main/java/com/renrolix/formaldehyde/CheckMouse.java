/*
 * Runs app-wide setup (database, cache defaults, image loading, sharing, push, chat, analytics)
 * and owns the single Bluetooth LE link to the monitoring device. connectGatt opens a GATT
 * connection whose callback discovers the device service, picks write and read characteristics and
 * turns on notifications for the read one. Outgoing commands go through the write characteristic;
 * incoming notifications reach onReceive, which decodes 10-byte packets by their command byte and
 * posts results as EventBus events with string tags. Shared state lives in the static instance,
 * the ACache (connect time, close mode, open status, cached address) and the connectState and
 * isConnect fields that the callback updates.
 */
package com.renrolix.formaldehyde;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.renrolix.formaldehyde.model.bean.GoodInfo;
import com.renrolix.formaldehyde.model.util.MouseHttp;
import com.renrolix.formaldehyde.ui.conversation.RongIMManager;
import com.renrolix.formaldehyde.ui.formaldehyde.BluetoothConstant;
import com.renrolix.formaldehyde.utils.ACache;
import com.renrolix.formaldehyde.utils.DbUtils;
import com.renrolix.formaldehyde.utils.HexUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.ShareUtil;
import com.renrolix.formaldehyde.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.GoodsItemProvider;
import io.rong.imkit.GoodsMessage;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.SampleExtensionModule;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.EventBus;

public class CheckMouse extends Application {

    /**
     * Set at the start of onCreate and returned by getInstance, so callers get null if they ask
     * before the application has been created.
     */
    private static CheckMouse mInstance = null;
    /**
     * Filled in onCreate before any getACache().put call; every cache read or write here depends
     * on that order.
     */
    private static ACache mACache;

    protected BluetoothAdapter mBluetoothAdapter = null;
    protected BluetoothDevice mBluetoothDevice = null;
    public BluetoothGatt mBluetoothGatt = null;
    protected BluetoothGattService mBluetoothGattService = null;
    protected BluetoothGattServer mGattServer = null;
    protected BluetoothManager manager = null;
    protected BluetoothGattCharacteristic mWriteCharacteristic = null;
    protected BluetoothGattCharacteristic mReadCharacteristic = null;
    /**
     * Activities registered by callers so exitCheckMouse can finish them all; created empty in
     * onCreate.
     */
    private static List<Activity> activities = null;
    /**
     * A separate list of screens opened during data transfer, finished together by
     * backLiveDataToHome.
     */
    private static List<Activity> liveDateAtys = null;
    private String showFragment;

    /**
     * True after a connected or connecting state change and false after any disconnect or failed
     * status; writeBytes checks it before sending.
     */
    private boolean isConnect;

    public static GoodInfo goodInfo;
    /**
     * The standard client characteristic configuration descriptor; writing a notification value to
     * it on the read characteristic lets the device push data.
     */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID = UUID
            .fromString("00002902-0000-1000-8000-00805f9b34fb");
    BluetoothManager bluetoothManager;
    protected UMShareAPI mUMShareAPI;

    public static final String CLOSE = "close";
    /**
     * Only stored and returned through getWriteType and setWriteType; nothing else here reads it.
     */
    private int writeType = 0;

    /**
     * Holds the last newState from onConnectionStateChange, set even when the status is a failure,
     * so isConnectStatus reflects the raw state.
     */
    public int connectState = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because the Fresco setup below passes mInstance as its context.
        mInstance = this;
        manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        DbUtils.createDb(this, "check_formaldehyde");
        activities = new ArrayList<>();
        liveDateAtys = new ArrayList<>();
        // Must come before the put calls further down, which go through the static getACache.
        mACache = ACache.get(this);
        mUMShareAPI = UMShareAPI.get(this);

        // Image loading shares the OkHttp client from MouseHttp, so it uses the same HTTP setup as
        // the app's other requests.
        ImagePipelineConfig config = OkHttpImagePipelineConfigFactory
                .newBuilder(mInstance, MouseHttp.getInstance().getOkHttpClient()).build();
        Fresco.initialize(mInstance, config);

        // Resets per-launch state: close mode "0" sends disconnects down the default
        // gattDisconnected path in onReceive, and open_status starts at 1 until the device
        // answers.
        setShowFragment("0");
        getACache().put(CLOSE, "0");
        getACache().put("update", "0");
        getACache().put("open_status", String.valueOf(1));
        getACache().put("jumper_type", String.valueOf(0));
        getACache().put("jumper_class", "");
        ShareUtil.initUmengShare();
        aliyunpushagent();
        rongyun();
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    public static CheckMouse getInstance() {
        return mInstance;
    }

    public static ACache getACache() {
        return mACache;
    }

    public void connectGatt(BluetoothAdapter mAdapter, String address) {
        mBluetoothAdapter = mAdapter;
        LogUtils.e("connectGatt", "address:" + address);
        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // The adapter argument is replaced at once by the system manager's adapter, so even a null
        // argument, as writeBytes may pass, still connects.
        mBluetoothAdapter = bluetoothManager.getAdapter();
        mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
        // Disconnects and closes any earlier connection so only one GATT client is open at a time.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
        }
        // autoConnect is false, so this is a direct attempt; results come back through
        // mGattCallback.
        mBluetoothGatt = mBluetoothDevice.connectGatt(this, false, mGattCallback);
        // Stamps the connect time; onReceive compares live-data packets against this value to
        // throttle them.
        getACache().put("LiveDataResultTime", "" + System.currentTimeMillis());
    }

    public void closeConnectGatt() {
        // Called from the callback on every disconnect or failed status, and by callers that want
        // to drop the link.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
        }
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.cancelDiscovery();
            mBluetoothAdapter = null;
        }
        mBluetoothDevice = null;
    }

    public int getWriteType() {
        return writeType;
    }

    public void setWriteType(int writeType) {
        this.writeType = writeType;
    }

    /**
     * 判断当前是否连接监测仪蓝牙
     *
     * @return
     */
    public boolean isConnectStatus() {
        // Counts a link still being set up as connected, so callers treat a pending connection the
        // same as an open one.
        return connectState == BluetoothProfile.STATE_CONNECTED || connectState == BluetoothProfile.STATE_CONNECTING;
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public static List<Activity> getLiveDateAtys() {
        return liveDateAtys;
    }

    /**
     * Enables or disables notification on a give characteristic.
     *
     * @param characteristic Characteristic to act on.
     * @param enabled        If true, enable notification. False otherwise.
     */
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        // Without an adapter or an open connection there is nothing to configure, so the call is
        // ignored.
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return;
        }
        if (enabled) {
            mBluetoothGatt.setCharacteristicNotification(characteristic, true);
            // Enabling takes two steps: the local flag tells Android to deliver notifications, and
            // the descriptor write tells the device to send them.
            BluetoothGattDescriptor descriptor = characteristic
                    .getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.writeDescriptor(descriptor);
        } else {
            mBluetoothGatt.setCharacteristicNotification(characteristic, false);
            BluetoothGattDescriptor descriptor = characteristic
                    .getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID);
            descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.writeDescriptor(descriptor);
        }
        // Sets the local notification flag once more to the requested value after the descriptor
        // write has been queued.
        mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
    }

    /**
     * Runs on a Bluetooth binder thread, not the main thread, which is why writeBytes posts its
     * toast through a main-looper Handler.
     */
    public BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            LogUtils.e("mGattCallback-status", status + "");
            // Recorded before the status check so a failed change still updates what
            // isConnectStatus reports.
            connectState = newState;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothGatt.STATE_CONNECTED) {
                    isConnect = true;
                    // Service discovery starts as soon as the link is up; onServicesDiscovered
                    // continues the setup.
                    gatt.discoverServices();
                    broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
                } else if (newState == BluetoothGatt.STATE_CONNECTING) {
                    isConnect = true;
                    gatt.discoverServices();
                } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                    isConnect = false;
                    closeConnectGatt();
                    broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
                }
            } else {
                // Any non-success status is handled as a disconnect: the link is closed and the
                // disconnected action reaches onReceive.
                isConnect = false;
                closeConnectGatt();
                broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Failed discovery is ignored, leaving the characteristics from any earlier session in
            // place.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                boolean flag = false;
                try {
                    List<BluetoothGattService> services = mBluetoothGatt.getServices();
                    for (BluetoothGattService service : services) {
                        UUID uuid = service.getUuid();
                        // A plain substring test on each service UUID text; when no service
                        // matches, the device is reported on the "oldDevice" tag instead.
                        if (uuid.toString().contains("fff0")) {
                            flag = true;
                        }
                    }
                    if (flag) {
                        // Setup stops early if the expected service or write characteristic is
                        // missing, so "gattConnected" is posted only when both exist.
                        mBluetoothGattService = mBluetoothGatt.getService(BluetoothConstant.SERVIE_UUID);
                        if (mBluetoothGattService == null) {
                            return;
                        }

                        LogUtils.e("mBluetoothGattService", mBluetoothGattService.toString());
                        mWriteCharacteristic = mBluetoothGattService.getCharacteristic(BluetoothConstant.UUID_WRITE);
                        if (mWriteCharacteristic == null) {
                            return;
                        } else {
                            LogUtils.e("mWriteCharacteristic", mWriteCharacteristic.toString());
                        }
                        mReadCharacteristic = mBluetoothGattService.getCharacteristic(BluetoothConstant.UUID_READ);
                        // The read characteristic is not checked for null here; exceptions from
                        // this block end up in the catch below and are only logged.
                        setCharacteristicNotification(mReadCharacteristic, true);
                        broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
                    } else {
                        // Posted when no service UUID contains the substring, so listeners can
                        // handle a device without that service.
                        EventBus.getDefault().post(true, "oldDevice");
                    }

                } catch (Exception e) {
                    LogUtils.e("测试", e.getMessage());
                }

            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            // Only successful reads are forwarded; the characteristic's current value becomes the
            // packet onReceive parses.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate("com.example.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // Notifications from the read characteristic arrive here and follow the same path as
            // reads.
            broadcastUpdate("com.example.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, final int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
            // The RSSI value is put under an extra key that is the same text as the action string.
            Intent rssiIntent = new Intent();
            rssiIntent.putExtra(EXTRA_DATA_RSSI, rssi);
            rssiIntent.setAction(ACTION_GATT_RSSI);
            sendBroadcast(rssiIntent);
            if (mBluetoothGatt != null) {
                // Each result schedules the next read about 1.5 s later on a new thread, so one
                // readRemoteRssi call starts a repeating poll while mBluetoothGatt is set.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1500);
                            mBluetoothGatt.readRemoteRssi();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

            }


        }
    };

    /**
     * No Android broadcast is sent; the action goes straight into onReceive with no data.
     */
    private void broadcastUpdate(final String action) {
        onReceive(action, null);
    }

    /**
     * Takes the characteristic's current value as the packet bytes for onReceive.
     */
    private void broadcastUpdate(final String action, BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        onReceive(action, data);
    }

    /**
     * 修改设备蓝牙名称 特征（写入）
     *
     * @return
     */
    public boolean reNameToDevice(String str) {
        boolean temp = false;
        if (mWriteCharacteristic != null && mBluetoothGatt != null) {
            // Sends the rename as an ASCII command text through the write characteristic; returns
            // false when there is no write characteristic or connection, or the write could not be
            // queued.
            mWriteCharacteristic.setValue("AT+NAME=" + str);
            temp = mBluetoothGatt.writeCharacteristic(mWriteCharacteristic);
        }
        return temp;
    }

    /**
     * 重启设备 特征（写入）
     *
     * @return
     */
    public boolean reSetToDevice() {
        boolean temp = false;
        if (mWriteCharacteristic != null && mBluetoothGatt != null) {
            // Same path as reNameToDevice, with a fixed restart command text.
            mWriteCharacteristic.setValue("AT+SRESTART");
            temp = mBluetoothGatt.writeCharacteristic(mWriteCharacteristic);
        }
        return temp;
    }

    /**
     * 请求实时数据 特征（写入）
     *
     * @return
     */
    public boolean writeLiveDataToDevice() {
        boolean temp = false;
        if (mWriteCharacteristic != null && mBluetoothGatt != null) {
            // Sends the fixed live-data request; the reply is decoded by onReceive as command byte
            // 1.
            mWriteCharacteristic.setValue(BluetoothConstant.CURRENT_DATA);
            temp = mBluetoothGatt.writeCharacteristic(mWriteCharacteristic);
            LogUtils.e("实时指令", "writeLiveDataToDevice:" + (temp ? "true" : "false"));
        }
        return temp;
    }

    /**
     * Returns true only when connected, the write characteristic exists and the write was queued.
     */
    public boolean writeBytes(byte[] bytes) {
        boolean temp = false;
        // When disconnected, the toast is posted to the main thread. It reconnects only if an
        // address is cached.
        if (isConnect) {
            if (mWriteCharacteristic != null && mBluetoothGatt != null) {
                mWriteCharacteristic.setValue(bytes);
                temp = mBluetoothGatt.writeCharacteristic(mWriteCharacteristic);
                return temp;
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.toastSingle("仪器断开了");
                }
            });
            // The address key is read from the cache; with no address stored, nothing reconnects
            // and the call just returns false.
            if (!TextUtils.isEmpty(getACache().getAsString("address"))) {
                connectGatt(mBluetoothAdapter, getACache().getAsString("address"));
            }
        }
        return temp;
    }

    /**
     * 退出应用
     */
    public void exitCheckMouse() {
        // Finishes every registered activity and then ends the process with System.exit.
        if (activities != null) {
            for (Activity aty : activities) {
                if (aty != null) {
                    aty.finish();
                }
            }
            System.exit(0);
            activities.clear();
        }
    }

    /**
     * 退出数据传输时保存的页面，回到首页
     */
    public void backLiveDataToHome() {
        if (liveDateAtys != null) {
            for (Activity aty : liveDateAtys) {
                if (aty != null) {
                    aty.finish();
                }
            }
            liveDateAtys.clear();
        }
        // Resets the jump state so later screens see jumper_type 0 and no jumper_class.
        getACache().put("jumper_type", String.valueOf(0));
        getACache().remove("jumper_class");
    }

    public String getShowFragment() {
        return showFragment;
    }

    public void setShowFragment(String showFragment) {
        this.showFragment = showFragment;
    }

    /**
     * Action used for the RSSI broadcast from onReadRemoteRssi; receivers registered for it get
     * the RSSI under EXTRA_DATA_RSSI.
     */
    public static final String ACTION_GATT_RSSI = "com.example.bluetooth.le.ACTION_GATT_RSSI";
    public final static String EXTRA_DATA_RSSI = "com.example.bluetooth.le.ACTION_GATT_RSSI";

    /**
     * Central decoder for all GATT events routed through broadcastUpdate, turning actions and
     * packet bytes into EventBus posts with string tags.
     */
    public void onReceive(String action, byte[] data) {
        long temp = System.currentTimeMillis();
        StringBuilder sb;
        // The close mode is read up front and decides which event a disconnect produces.
        String close = getACache().getAsString(CLOSE);
        switch (action) {

            case "com.example.bluetooth.le.ACTION_GATT_CONNECTED":
                LogUtils.e("GattUpdateReceiver", "ACTION_GATT_CONNECTED");

                break;
            case "com.example.bluetooth.le.ACTION_DATA_AVAILABLE":
                // Parses the time stamped by connectGatt or by the last accepted live result.
                long tempTime = Long.parseLong(getACache().getAsString("LiveDataResultTime").trim());
                // Only 10-byte packets are decoded; byte 4 is the command code and bytes 8 and 9
                // carry the value. Other lengths go out raw on the "test" tag.
                if (data.length == 10) {

                    // Codes 1, 2, 4, 5, 6 and 7 are handled; any other code posts nothing but
                    // still reaches the hex log below.
                    switch (HexUtils.HexToInt(toHexString1(data[4]))) {

                        case 1:
                            getACache().put("open_status", String.valueOf(0));
                            LogUtils.e("传感器返回", "实时指令");
                            // The cast applies to the millisecond difference before the integer
                            // division, so a gap of 2999 ms gives 2 and is dropped, while 3000 ms
                            // gives 3 and is posted; this throttles live results to one per three
                            // seconds.
                            if ((int) (temp - tempTime) / 1000 > 2) {
                                getACache().put("LiveDataResultTime", "" + System.currentTimeMillis());
                                EventBus.getDefault()
                                        .post(liveDateToDouble(data[8], data[9]), "LiveDataResult");
                            }
                            break;
                        case 2:

                            // History records use the same two-byte decoding as live data but have
                            // no throttle.
                            EventBus.getDefault()
                                    .post(liveDateToDouble(data[8], data[9]), "historyDataResult");
                            break;
                        case 4:
                            // Battery uses liveDateToDouble2, which adds the two bytes instead of
                            // weighting the high byte by 256.
                            EventBus.getDefault()
                                    .post(liveDateToDouble2(data[8], data[9]), "batteryDataResult");
                            break;
                        case 5:

                            // Bytes 5 to 9 are joined as decimal numbers with no separator, so
                            // 0x12, 0x05, 0x1e, 0x0a, 0x00 gives "18530100".
                            StringBuilder strB = new StringBuilder();
                            int s1 = HexUtils.HexToInt(toHexString1(data[5]));
                            int s2 = HexUtils.HexToInt(toHexString1(data[6]));
                            int s3 = HexUtils.HexToInt(toHexString1(data[7]));
                            int s4 = HexUtils.HexToInt(toHexString1(data[8]));
                            int s5 = HexUtils.HexToInt(toHexString1(data[9]));
                            strB.append(s1)
                                    .append(s2)
                                    .append(s3)
                                    .append(s4)
                                    .append(s5);

                            EventBus.getDefault().post(strB.toString(), "timeVerificationResult");
                            LogUtils.e("555555---16转10 ", s1 + "/" + s2 + "/" + s3 + "/" + s4 + "/" + s5);


                            break;

                        case 6:
                            // Code 6 is logged as the power-off reply: open_status becomes 1 and
                            // "openStatusFalse" is posted; codes 1 and 7 set it back to 0.
                            getACache().put("open_status", String.valueOf(1));
                            EventBus.getDefault().post("true", "openStatusFalse");
                            LogUtils.e("传感器返回", "关机返回");

                            break;
                        case 7:
                            getACache().put("open_status", String.valueOf(0));
                            EventBus.getDefault().post("true", "openStatusTrue");
                            LogUtils.e("传感器返回", "开机返回");
                            break;


                    }
                    // Builds a hex dump of the packet, such as "0x01 0x2C ", for the log line
                    // below.
                    sb = new StringBuilder();
                    for (int i = 0; i < data.length; i++) {//把byte[]类型的数据转换成0x形式的String
                        byte temph = data[i];
                        int intt = HexUtils.HexToInt(toHexString1(temph));
                        sb.append("0x" + HexUtils.IntToHex(intt) + " ");
                    }
                    LogUtils.e("GattUpdateReceiver", "返回来的16进制[" + sb.toString() + "]");
                } else {

                    sb = new StringBuilder();
                    for (int i = 0; i < data.length; i++) {//把byte[]类型的数据转换成0x形式的String
                        byte temph = data[i];
                        int intt = HexUtils.HexToInt(toHexString1(temph));
                        sb.append("0x" + HexUtils.IntToHex(intt) + " ");
                    }
                    // Packets of any other length are posted raw as the byte array for listeners
                    // on "test".
                    EventBus.getDefault().post(data, "test");
                }
                // Runs for every packet length, so 10-byte packets are logged twice.
                sb = new StringBuilder();
                for (int i = 0; i < data.length; i++) {//把byte[]类型的数据转换成0x形式的String
                    byte temph = data[i];
                    int intt = HexUtils.HexToInt(toHexString1(temph));
                    sb.append("0x" + HexUtils.IntToHex(intt) + " ");
                }
                LogUtils.e("GattUpdateReceiver", "返回来的16进制[" + sb.toString() + "]");

                break;

            case "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED":
                // Mode "1" posts CLOSE on the "closeConnectGatt" tag, mode "2" only logs, and any
                // other value, such as the "0" from onCreate, posts "gattDisconnected".
                if (close.equals("1")) {
                    EventBus.getDefault().post(CLOSE, "closeConnectGatt");
                } else if (close.equals("2")) {
                    LogUtils.e("GattUpdateReceiver", "不做处理的关闭连接");
                } else {
                    LogUtils.e("ActionGattDisconnected", "gattDisconnected");
                    EventBus.getDefault().post("disconnected", "gattDisconnected");
                }
                LogUtils.e("GattUpdateReceiver", "ACTION_GATT_DISCONNECTED");
                break;
            case "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED":
                // Reached only after the service and write characteristic were found and
                // notifications were requested.
                EventBus.getDefault().post("true", "gattConnected");
                LogUtils.e("GattUpdateReceiver", "ACTION_GATT_SERVICES_DISCOVERED");
                break;

        }

    }

    public static String toHexString1(byte b) {
        // Masking with 0xFF removes the sign, so byte -1 gives "ff", and a one-digit result is
        // padded so 5 gives "05".
        String s = Integer.toHexString(b & 0xFF);
        if (s.length() == 1) {
            return "0" + s;
        } else {
            return s;
        }
    }

    /**
     * 实时数据与补发历史数据转换逻辑
     *
     * @param h
     * @param l
     * @return
     */
    public double liveDateToDouble(byte h, byte l) {
        // Both bytes become two-digit hex text, which is then read back as numbers below.
        String strL = toHexString1(l);
        String strH = toHexString1(h);
        double ddd = 0.0D;
        // A high byte of 0xff zeroes both bytes, so such a reading decodes to 0.0.
        if (strH.equalsIgnoreCase("ff")) {
            strL = strH = "0";
        }
        double tempL = HexUtils.HexToInt(strL);
        double tempH = HexUtils.HexToInt(strH);

        // Big-endian value divided by 100: high 0x01 and low 0x2C give (44 + 1 × 256) / 100 = 3.0.
        ddd = (tempL + tempH * 256.0D) / 100.0D;
        return ddd;
    }

    /**
     * Decodes the battery bytes by plain addition, with 0xff in either byte counted as 0.
     */
    public double liveDateToDouble2(byte h, byte l) {
        String strL = toHexString1(l);
        String strH = toHexString1(h);
        double ddd2 = 0.0D;
        if (strL.equalsIgnoreCase("ff")) {
            strL = "0";
        }
        if (strH.equalsIgnoreCase("ff")) {
            strH = "0";
        }
        double tempL = 0;
        // A zero low byte leaves tempL at 0 without parsing.
        if (l != 0) {
            tempL = HexUtils.HexToInt(strL);
        }

        // High 0x01 with low 0x50 gives 80 + 1 = 81; a zero high byte returns the low value alone.
        if (h != 0x00) {
            double tempH = HexUtils.HexToInt(strH);
            ddd2 = tempL + tempH;
        } else {
            ddd2 = tempL;
        }

        return ddd2;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Installs MultiDex before onCreate runs, so classes in secondary dex files load during
        // setup.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    //融云集成
    public void rongyun() {
        // Starts the chat SDK, then swaps in the custom extension module and sets a user-info
        // provider that answers lookups through getUser.
        RongIM.init(this, "YOUR_RONGCLOUD_APP_KEY");
        setMyExtensionModule();
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                LogUtils.e("getUserInfo", s);
                return getUser(s);
            }
        }, true);

    }

    private UserInfo getUser(String userId) {
        // Returns whatever the chat SDK has cached for the id, which may be null.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);
        // When nothing is cached, RongIMManager is asked to set the user's info for that id, but
        // this call still returns the missing value.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            RongIMManager.getInstance().setCurrentUserInfo(userId);

        }
        return userInfo;
    }

    /**
     * 设置自定义扩展模块
     */
    public void setMyExtensionModule() {
        // Finds the first DefaultExtensionModule; only when one is registered is it swapped for
        // SampleExtensionModule.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new SampleExtensionModule());
            }

        }
        // The goods message type and its display provider are registered together so such messages
        // can be parsed and shown.
        RongIM.registerMessageType(GoodsMessage.class);//注册自定义评价消息类型
        RongIM.getInstance().registerMessageTemplate(new GoodsItemProvider());//注册自定义评价消息样式

    }

    /**
     * 初始化 阿里云推送
     */
    private void aliyunpushagent() {
        // The push SDK is initialised before its service is fetched and registered; the result is
        // only logged.
        PushServiceFactory.init(this);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.e("aliyunpushagent", "init cloudchannel success" + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.e("aliyunpushagent", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });


    }

    /**
     * 是否是lauch
     *
     * @return
     */
    public static boolean isFirstOpenApp(Context mContext) {
        // Returns true only on the first call ever; the flag is written back at once with commit,
        // so later calls return false.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("com.renrolix.formaldehyde", 0);
        boolean firstOpen = sharedPreferences.getBoolean("firstOpenApp", true);
        if (firstOpen) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("firstOpenApp", false);
            editor.commit();
        }
        return firstOpen;
    }

    /**
     * 是否首次显示用户引导
     *
     * @return
     */
    public static boolean userGuide(Context mContext) {
        // Same one-time pattern as isFirstOpenApp, using a separate key in the same preferences
        // file.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("com.renrolix.formaldehyde", 0);
        boolean firstOpen = sharedPreferences.getBoolean("userGuide", true);
        if (firstOpen) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("userGuide", false);
            editor.commit();
        }
        return firstOpen;
    }
}

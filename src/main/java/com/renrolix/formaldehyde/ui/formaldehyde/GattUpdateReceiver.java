/*
 * Turns Bluetooth LE and adapter broadcasts into EventBus posts. Connection and service-discovery
 * actions become "gattDisconnected" and "gattConnected" events, and the cached "close" value
 * decides whether a disconnect is reported. Data packets of exactly 10 bytes are dispatched on
 * byte 4 as the instruction type, turning bytes 8 and 9 into a reading or bytes 5 to 9 into a
 * verification string; other lengths matter only while CheckMouse's write type is 5. Adapter state
 * changes are only logged. The ACache handle is fetched on the first broadcast and reused
 * afterwards.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.utils.ACache;
import com.renrolix.formaldehyde.utils.HexUtils;
import com.renrolix.formaldehyde.utils.LogUtils;

import org.simple.eventbus.EventBus;

/**
 * @describe 广播接收器
 */

public class GattUpdateReceiver extends BroadcastReceiver {
    private byte[] mBytes = null;
    private StringBuilder mSpliceBuilder = null;
    private ACache mACache = null;
    /**
     * Cache key shared with the activities, which write "2" here before closing the connection
     * themselves.
     */
    public static final String CLOSE = "close";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mACache == null) {
            mACache = ACache.get(context);
        }
        // Captured on entry and used only for the live-data throttle.
        long temp = System.currentTimeMillis();
        switch (intent.getAction()) {
            case "com.example.bluetooth.le.ACTION_GATT_CONNECTED":
                LogUtils.e("GattUpdateReceiver", "ACTION_GATT_CONNECTED");
                break;
            case "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED":
                String closeState = mACache.getAsString(CLOSE);
                // "1": nothing to do, "2": closed without notifying
                if (!closeState.equals("1")) {
                    if (closeState.equals("2")) {
                        LogUtils.e("GattUpdateReceiver", "不做处理的关闭连接");
                    } else {

                        // Any value other than "1" and "2" reports the disconnect to subscribers.
                        EventBus.getDefault().post("disconnected", "gattDisconnected");

                    }
                }
                LogUtils.e("GattUpdateReceiver", "ACTION_GATT_DISCONNECTED");
                break;
            case "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED":
                EventBus.getDefault().post("true", "gattConnected");
                LogUtils.e("GattUpdateReceiver", "ACTION_GATT_SERVICES_DISCOVERED");
                break;
            case "com.example.bluetooth.le.ACTION_DATA_AVAILABLE":
                byte[] data = intent.getByteArrayExtra("com.example.bluetooth.le.EXTRA_DATA");

                // Read for every data packet, before the length check, so the cache must already
                // hold a numeric "LiveDataResultTime" string.
                long tempTime = Long.parseLong(mACache.getAsString("LiveDataResultTime").trim());
                if (data.length == 10) {
                    String s1 = toHexString1(data[4]);
                    switch (HexUtils.HexToInt(s1)) {
                        case 1://获取实时数据值，指令类型
                            // The millisecond gap is divided as a long, and the result
                            // truncates. A 3000 ms gap gives 3 and posts; 2999 ms gives 2 and is
                            // dropped, so live values post at most once per 3 seconds.
                            long temp2 = (temp - tempTime) / 1000;
                            if (temp2 > 2) {
                                // Stores a fresh timestamp, not temp, as the start of the next
                                // 3-second window.
                                mACache.put("LiveDataResultTime", System.currentTimeMillis() + "");
                                EventBus.getDefault().post(liveDateToDouble(data[8], data[9]), "LiveDataResult");
                            }
                            break;
                        case 2://获取历史数据值，指令类型
                            // History values are not throttled; every type-2 packet is posted.
                            EventBus.getDefault().post(liveDateToDouble(data[8], data[9]), "historyDataResult");
                            break;
                        case 4://获取电池电量值，指令类型
                            EventBus.getDefault().post("true", "lowBattery");
                            break;
                        case 5:
                            // Bytes 5 to 9 are appended as decimal ints without separators, so
                            // field widths vary: the values 18, 3 and 9 would read "1839".
                            StringBuilder strB = new StringBuilder();
                            int s1_ = HexUtils.HexToInt(toHexString1(data[5]));

                            int s2_ = HexUtils.HexToInt(toHexString1(data[6]));
                            int s3_ = HexUtils.HexToInt(toHexString1(data[7]));
                            int s4_ = HexUtils.HexToInt(toHexString1(data[8]));
                            int s5_ = HexUtils.HexToInt(toHexString1(data[9]));


                            strB.append(s1_).append(s2_).append(s3_).append(s4_).append(s5_);
                            EventBus.getDefault().post(strB.toString(), "timeVerificationResult");

                            LogUtils.e("GattUpdateReceiver 555555---16转10 ", s1_ + "/" + s2_ + "/" + s3_ + "/" + s4_ + "/" + s5_ + "");


                            break;
                    }
                    // Every 10-byte packet is logged as hex after dispatch, whatever its
                    // instruction type.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < data.length; i++) {
                        int temp1 = HexUtils.HexToInt(toHexString1(data[i]));
                        String s = "0x" + HexUtils.IntToHex(temp1);
                        builder.append(s + " ");
                    }
                    LogUtils.e("GattUpdateReceiver", "返回来的16进制[" + builder.toString() + "]");
                } else {
                    // A packet of any other length during a write of type 5 posts an empty
                    // verification result, so the waiting subscriber still gets an answer.
                    switch (CheckMouse.getInstance().getWriteType()) {
                        case 5:
                            EventBus.getDefault().post("", "timeVerificationResult");
                            break;
                    }
                }

                break;
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        LogUtils.e("蓝牙状态", "STATE_TURNING_ON " + "手机蓝牙正在开启");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        LogUtils.e("蓝牙状态", "STATE_ON " + "手机蓝牙开启");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        LogUtils.e("蓝牙状态", "STATE_TURNING_OFF " + "手机蓝牙正在关闭");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        LogUtils.e("蓝牙状态", "STATE_OFF " + "手机蓝牙关闭");
                        break;
                }
        }
    }

    /**
     * 将 byte转成16进制
     */
    public static String toHexString1(byte b) {
        //Returns a string representation of the integer argument as an unsigned integer in base 16.
        String s = Integer.toHexString(b & 0xFF);
        // b & 0xFF maps negative bytes to 128..255, so -1 gives "ff"; a single digit gets a
        // leading zero, so 10 gives "0a", and every result is two characters.
        if (s.length() == 1) {
            return "0" + s;
        } else {
            return s;
        }
    }


    /**
     * Each byte's two-character hex string goes through HexUtils.HexToInt and is divided by 100.0,
     * and the two parts are summed. When h is zero only the low part is returned, and a byte of
     * 0xff is replaced by the string "0" before conversion.
     */
    public double liveDateToDouble(byte h, byte l) {
        String strL = toHexString1(l);
        if (strL.equalsIgnoreCase("ff")) {
            strL = "0";
        }
        double tempL = 0;

        String strH = toHexString1(h);
        if (strH.equalsIgnoreCase("ff")) {
            strH = "0";
        }
        double tempH = 0;

        // The test is on the raw byte, so 0xff (byte -1) still passes and converts the substituted
        // "0".
        if (l != 0) {
            tempL = HexUtils.HexToInt(strL) / 100.0;//保留小数点后两位
        }
        if (h != 0) {
            tempH = HexUtils.HexToInt(strH) / 100.0;
            return tempH + tempL;
        }
        return tempL;
    }

}

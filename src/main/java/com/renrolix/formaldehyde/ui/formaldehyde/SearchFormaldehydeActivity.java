/*
 * Scans for Bluetooth LE devices, shows up to eight of them on a circular menu, then connects to
 * and registers the one the user taps before opening BeginCheckActivity. scanLeDevice(true)
 * installs a callback that collects matching devices into devices. It also starts a 2-second poll
 * that redraws the menu when the count changes and a 120-second timeout that stops the scan. A tap
 * stops scanning, starts a 30-second connection timeout and asks CheckMouse to connect. Event-bus
 * callbacks then either bind at once from the bound-device list, or fetch an ID, write it to the
 * device and reset it before binding, with field i tracking that stage. address, result, isClick
 * and isShow are shared between the tap handler and these callbacks, and isShow gates
 * gattConnected, lowBattery and stateOff.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.DeviceInfo;
import com.renrolix.formaldehyde.model.response.DeviceResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.CircleMenuLayout;
import com.renrolix.formaldehyde.ui.view.LoadingDialog;
import com.renrolix.formaldehyde.ui.view.NetworkDialog;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.NetworkUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchFormaldehydeActivity extends BaseActivity {

    /**
     * These views are filled by SearchFormaldehydeActivity$$ViewBinder and set back to null when
     * it unbinds.
     */
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.hint_text)
    TextView mHintText;
    @BindView(R.id.close_layout)
    LinearLayout mCloseLayout;
    @BindView(R.id.tv_notconn)
    TextView mNotconn;
    @BindView(R.id.id_munu)
    CircleMenuLayout mMunu;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.blue_img)
    ImageView mBlueImg;
    @BindView(R.id.count)
    TextView mCount;
    /**
     * Devices from the scan whose advertisement matches, in discovery order. Entries are added
     * only on the main thread, and menu position pos maps to index pos here.
     */
    private List<BluetoothDevice> devices = new ArrayList<>();
    /**
     * Bound devices keyed by MAC address. listToMap fills it from the response or the cached JSON,
     * and getDeviceUUID adds entries.
     */
    private ArrayMap<String, DeviceInfo> mUserDeviceNames = new ArrayMap<>();
    /**
     * Icon resource ids, one slot per shown device; its size of eight is why refreshSearchResult
     * shows at most eight devices. Slots keep their old values between redraws.
     */
    int[] mItemImgs = new int[8];
    private BluetoothAdapter.LeScanCallback mLeScanCallback;
    private String address = null;
    private LoadingDialog mLoadingDialog = null;
    private NetworkDialog mNetworkDialog;
    /**
     * Device count at the last menu redraw. refreshUI(true) sets it back to 0 so that the next
     * poll redraws.
     */
    private int scanListSize = 0;
    /**
     * Guards scanLeDevice so that a second start or a second stop does nothing and timers are not
     * subscribed twice.
     */
    private boolean mScaning;
    /**
     * Becomes false after the first low-battery screen opens, so that screen opens at most once
     * per activity instance.
     */
    private boolean showLowBatter = true;
    /**
     * Set when a connection is reported. The connection timeout resets the screen only while this
     * is null or unbonded.
     */
    BluetoothDevice remoteDevice = null;
    private String mUserId;
    /**
     * Starts as the tapped device's name. getDeviceUUID replaces it with the returned string,
     * which bindDeviceId then sends as the customer device id.
     */
    private String result;
    Handler mHandler = null;
    private UserDialog userDialog = null;

    /**
     * Stage of the rename sequence: 0 before it, 1 after getDeviceUUID sends the new name, 2 after
     * rename() sends the reset. onDestroy sets it back to 0.
     */
    int i = 0;

    /**
     * isShow is true between onResume and onPause. isClick is set by a menu tap and cleared by the
     * connection timeout. gattConnected needs both.
     */
    private boolean isShow;
    private boolean isClick;

    /**
     * Fallback bind, posted 6 s after the reset command. gattConnected removes it when the
     * reconnection arrives first.
     */
    Runnable reSetRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.e("reSetRunnable", i + ";" + address + ";" + result);
            LogUtils.e("bindDeviceId", "5:" + result);
            bindDeviceId(address, mUserId, result, "XANA");
        }
    };


    /**
     * The three subscribers live in fields so they can be unsubscribed. An RxJava 1 Subscriber
     * stays unsubscribed once cancelled, so a fresh one is built before each new subscribe.
     */
    Subscriber<Long> scanSubscriber = newScanSubscriber();

    private Subscriber<Long> newScanSubscriber() {
        return new MouseSubsciber<Long>() {

        // Runs once when the 120 s scan timer fires. Observable.timer emits on a background
        // scheduler here, hence runOnUiThread for the dialog. Dismissing that dialog finishes the
        // activity through the listener set in initData.
        @Override
        public void onNext(Long aLong) {
            scanLeDevice(false);
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            userDialog.showSingleBtnDialog("扫描超时", "确定");
                        }
                    }
            );
        }
    };
    }
    Subscriber<Long> connSubscriber = newConnSubscriber();

    private Subscriber<Long> newConnSubscriber() {
        return new MouseSubsciber<Long>() {

        // Runs when the 30 s connect timer fires. If no connection produced a bonded remoteDevice,
        // it drops the loading dialog and clears isClick so a late gattConnected is ignored. It
        // then goes back to searching.
        @Override
        public void onNext(Long aLong) {
            LogUtils.e(SearchFormaldehydeActivity.class.getSimpleName(), "连接超时事件");
            if ((remoteDevice != null && remoteDevice.getBondState() == BluetoothDevice.BOND_NONE) || remoteDevice == null) {
                if (mLoadingDialog != null)
                    mLoadingDialog.dismiss();
                isClick = false;
                Toast.makeText(SearchFormaldehydeActivity.this, R.string.conn_timeout, Toast.LENGTH_LONG).show();
                refreshUI(true);
                scanLeDevice(true);
            }
        }
    };
    }
    Subscriber<Long> checkScanSubscriber = newCheckScanSubscriber();

    private Subscriber<Long> newCheckScanSubscriber() {
        return new MouseSubsciber<Long>() {

        // Runs on the main thread every 2 s while scanning. Example: with scanListSize 0, finding
        // one device redraws the menu and sets scanListSize to 1; later ticks with one device do
        // nothing until the count changes. An empty list keeps the searching view and clears any
        // old menu items.
        @Override
        public void onNext(Long aLong) {
            LogUtils.e(SearchFormaldehydeActivity.class.getSimpleName(), "2秒扫描事件");
            if (devices.size() > 0) {
                if (devices.size() != scanListSize) {
                    mNotconn.setClickable(false);
                    scanListSize = devices.size();
                    refreshSearchResult(devices);
                }
            } else {
                refreshUI(true);
                mMunu.setVisibility(View.VISIBLE);
                if (mMunu.getChildCount() > 0) {
                    mMunu.removeAllViews();
                }
            }
        }
    };
    }

    @OnClick({R.id.tv_notconn, R.id.back, R.id.close, R.id.refresh})
    public void onFinishActivity(View v) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (userDialog != null && userDialog.isShowing()) {
            userDialog.dismiss();
        }
        mACache.put("close", "2");
        CheckMouse.getInstance().closeConnectGatt();
        if (v.getId() == R.id.refresh) {
            if (devices.size() > 0) {
                devices.clear();
            }
            refreshUI(true);
            scanLeDevice(true);
        } else {
            finish();
        }



    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_search_layout);
        CheckMouse.getLiveDateAtys().add(this);
        mTitle.setText(R.string.action_bar_search_title);
        mShare.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mHandler = new Handler();
        userDialog = new UserDialog(this);
        // Any dismissal of userDialog, of the scan-timeout message or of the old-device notice,
        // clears the list, closes an open connection and finishes the activity.
        userDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (devices != null && devices.size() > 0) {
                    devices.clear();
                }
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                mACache.put("close", "2");
                if (CheckMouse.getInstance().isConnectStatus())
                    CheckMouse.getInstance().closeConnectGatt();
                finish();
            }
        });
        mNetworkDialog = new NetworkDialog(this);
        mUserId = mACache.getAsString("userId");
        initDeviceListInfo();
        scanLeDevice(true);
    }

    /**
     * Starting subscribes the 120 s timeout and the 2 s poll, builds the scan callback and starts
     * the LE scan on a worker thread. Stopping cancels both subscriptions and stops the scan with
     * the same callback object. mScaning makes repeated calls in the same direction do nothing.
     */
    public void scanLeDevice(final boolean enable) {

        if (enable) {

            if (!mScaning) {
                scanSubscriber = newScanSubscriber();
                checkScanSubscriber = newCheckScanSubscriber();
                Observable.timer(120, TimeUnit.SECONDS).subscribe(scanSubscriber);
                Observable.interval(2, 2, TimeUnit.SECONDS).subscribeOn(Schedulers.io())//设置事件生产的线程
                        .observeOn(AndroidSchedulers.mainThread())//设置观察者消费的线程
                        .subscribe(checkScanSubscriber);
                checkScanSubscriber.onStart();
                // Must run before the thread starts, so that startLeScan receives the new
                // callback; stopLeScan later needs this same instance.
                getScanResualt();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mBluetoothAdapter.startLeScan(mLeScanCallback);
                        invalidateOptionsMenu();
                    }
                }).start();
                mScaning = true;
            }
        } else {
            if (mScaning) {
                if (mBluetoothAdapter.isDiscovering())
                    mBluetoothAdapter.cancelDiscovery();
                scanSubscriber.unsubscribe();
                checkScanSubscriber.unsubscribe();
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
                mScaning = false;
                mBluetoothAdapter.cancelDiscovery();
            }
        }
        invalidateOptionsMenu();
    }

    @SuppressLint("NewApi")
    private void getScanResualt() {
        mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(final BluetoothDevice device, int rssi, final byte[] scanRecord) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    if (!devices.contains(device) && (SearchFormaldehydeActivity.toHexString1(scanRecord).contains("18f0")))
                        devices.add(device);
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {


                            if (!devices.contains(device) && (SearchFormaldehydeActivity.toHexString1(scanRecord).contains("18f0")))
                                devices.add(device);

                        }
                    });
                }

                LogUtils.e(SearchFormaldehydeActivity.class.getSimpleName(), "扫描回调");
            }
        };


    }

    /**
     * true shows the progress bar and the Bluetooth image, hides the menu and count, makes the
     * not-connected view clickable and zeroes scanListSize. false shows the results and picks a
     * hint by count; more than one device asks the user to move away from unknown devices and
     * refresh.
     */
    public void refreshUI(boolean searching) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (searching) {
            mProgressBar.setVisibility(View.VISIBLE);
            scanListSize = 0;
            mCloseLayout.setVisibility(View.GONE);
            mMunu.setVisibility(View.GONE);
            mCount.setVisibility(View.GONE);
            assert mNotconn != null;
            mNotconn.setClickable(true);
            mNotconn.setVisibility(View.VISIBLE);
            mBlueImg.setVisibility(View.VISIBLE);
            mHintText.setText("请将检测鼠靠近手机以便准确搜到");
        } else {
            mCloseLayout.setVisibility(View.VISIBLE);
            mMunu.setVisibility(View.VISIBLE);
            mCount.setVisibility(View.VISIBLE);
            assert mNotconn != null;
            mNotconn.setClickable(false);
            mNotconn.setVisibility(View.GONE);
            mBlueImg.setVisibility(View.GONE);
            if (devices.size() > 1) {
                mHintText.setText("发现多台检测鼠，请远离未知设备并点击刷新");
            } else {
                mHintText.setText("设备不宜放置太远，防止连接超时");
            }

        }

    }

    /**
     * Each byte becomes two lowercase hex digits, so n bytes give 2n characters. An empty array
     * gives an empty string.
     */
    public static String toHexString1(byte[] b) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < b.length; ++i) {
            buffer.append(toHexString1(b[i]));
        }
        return buffer.toString();
    }

    public static String toHexString1(byte b) {
        // Masking with 0xFF avoids sign extension: byte -16 becomes 240, giving f0, and 10 gives
        // a, padded to 0a.
        String s = Integer.toHexString(b & 0xFF);
        if (s.length() == 1) {
            return "0" + s;
        } else {
            return s;
        }
    }

    /**
     * Redraws the menu from the first eight devices. With 11 devices the count shows 11 but only 8
     * items appear. Menu position i matches index i of devices, and the click handler relies on
     * this.
     */
    public void refreshSearchResult(final List<BluetoothDevice> devices) {
        if (devices != null && devices.size() > 0) {
            refreshUI(false);
            mCount.setText(String.valueOf(devices.size()));

            int size = devices.size();
            if (size > 8) {
                size = 8;
            }
            String[] mNames = new String[size];
            for (int i = 0; i < size; i++) {
                LogUtils.e("address for", "address = " + devices.get(i).getAddress()+":"+devices.get(i).getName());
                // No name shows 未知, and a name that is not 10 characters shows the default name. A
                // 10-character name is looked up by address in mUserDeviceNames, which is loaded
                // from the cached JSON first if the map is empty. A found entry gives its
                // device_name and an icon by color: black icon1, white icon3, none icon2. Any
                // other color leaves the slot's earlier icon.
                if (!TextUtils.isEmpty(devices.get(i).getName())) {
                    if (devices.get(i).getName().length() == 10) {
                        if (mUserDeviceNames.size() == 0) {
                            String localStr = mACache.getAsString("local_device_list_info");
                            // initDeviceListInfo stores 0 when the response had no bound devices,
                            // so both 0 and no value mean there is nothing to look up.
                            if (!TextUtils.isEmpty(localStr) && !localStr.equals("0")) {
                                List<DeviceInfo> list = new Gson().fromJson(localStr, new TypeToken<List<DeviceInfo>>() {
                                }.getType());
                                listToMap(list);
                            } else {
                                mNames[i] = "XANA";
                                mItemImgs[i] = R.drawable.icon2;
                            }
                        }
                        if (mUserDeviceNames.size() > 0) {
                            DeviceInfo info = mUserDeviceNames.get(devices.get(i).getAddress());
                            if (info == null) {
                                mNames[i] = "XANA";
                                mItemImgs[i] = R.drawable.icon2;
                            } else {
                                mNames[i] = info.device_name;
                                if (TextUtils.isEmpty(info.color)) {
                                    mItemImgs[i] = R.drawable.icon2;
                                } else if (TextUtils.equals("black", info.color)) {
                                    mItemImgs[i] = R.drawable.icon1;
                                } else if (TextUtils.equals("white", info.color)) {
                                    mItemImgs[i] = R.drawable.icon3;
                                }
                            }
                        }
                    } else {
                        mNames[i] = "XANA";
                        mItemImgs[i] = R.drawable.icon2;
                    }

                } else {
                    mNames[i] = "未知";
                    mItemImgs[i] = R.drawable.icon2;
                }
            }
            // Old items are removed before the new ones are set, so that redraws don't stack.
            if (mMunu.getChildCount() > 0) {
                mMunu.removeAllViews();
            }
            mMunu.setMenuItemIconsAndTexts(mItemImgs, mNames);
            mMunu.setOnMenuItemClickListener(new CircleMenuLayout.OnMenuItemClickListener() {
                @Override
                public void itemClick(View view, int pos) {
                    // isClick lets the later gattConnected event act on this tap.
                    isClick = true;
                    // Without a network nothing is connected, and the dialog's OK button returns
                    // to the searching view.
                    if (!NetworkUtils.isNetworkAvailable(SearchFormaldehydeActivity.this)) {
                        try {
                            mNetworkDialog.show();
                            mNetworkDialog.setOkBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mNetworkDialog.dismiss();
                                    refreshUI(true);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        // Scanning and polling stop first, so the menu is not redrawn under the
                        // loading dialog while connecting.
                        scanLeDevice(false);

                        mLoadingDialog = new LoadingDialog();
                        mLoadingDialog.show(getSupportFragmentManager(), "mLoadingDialog");
                        address = devices.get(pos).getAddress();
                        result = devices.get(pos).getName();
                        if (null != address) {
                            mACache.put("address", address);
                            // Replaces any earlier 30 s connect timeout, so only the latest tap
                            // can time out. The timer is observed on the main thread because its
                            // handler updates views.
                            connSubscriber.unsubscribe();
                            connSubscriber = newConnSubscriber();
                            Observable.timer(30, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(connSubscriber);
                            CheckMouse.getInstance().connectGatt(mBluetoothAdapter, address);
                        }
                    }
                }

                @Override
                public void itemCenterClick(View view) {

                }
            });
        }
    }

    /**
     * Rebuilds the map from scratch, keyed by mac_address. A null or empty list leaves it empty,
     * and a repeated address keeps the later entry.
     */
    public void listToMap(List<DeviceInfo> list) {
        if (mUserDeviceNames.size() > 0) {
            mUserDeviceNames.clear();
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DeviceInfo data = list.get(i);
                mUserDeviceNames.put(data.mac_address, data);
            }
        }
    }


    /**
     * Fetches the user's bound devices. A non-empty list is cached as JSON under
     * local_device_list_info and loaded into the map, and an empty or null list stores 0. A
     * response missing a level writes nothing. The reply is asynchronous, so readers of the map
     * fall back to the cache while the map is still empty.
     */
    public void initDeviceListInfo() {
        mRequest.getDeviceList(mUserId).subscribe(new HttpSubscriber<DeviceResponse>() {

            @Override
            public void onNext(DeviceResponse deviceResponse) {
                if (deviceResponse != null) {
                    if (deviceResponse.get_bind_device_response != null) {
                        if (deviceResponse.get_bind_device_response.bind_device_list != null) {
                            List<DeviceInfo> list = deviceResponse.get_bind_device_response.bind_device_list.bind_device;
                            if (list != null && list.size() > 0) {
                                mACache.put("local_device_list_info", new Gson().toJson(list));
                                listToMap(list);
                            } else {
                                mACache.put("local_device_list_info", "0");
                            }
                        }

                    }

                }
            }

        });
    }


    /**
     * Requests an ID for the device and accepts it only when it is exactly 10 characters. It then
     * records a DeviceInfo for the address, with color white for addresses starting 01, black for
     * 02 and none otherwise. It sets i to 1 and sends the ID to the device through reNameToDevice;
     * the device's reply arrives in rename().
     */
    public void getDeviceUUID(final String address, final String name) {
        mRequest.getDeviceUUID(address, name).subscribe(new HttpSubscriber<DeviceResponse>() {

            @Override
            public void onNext(DeviceResponse deviceResponse) {
                if (deviceResponse != null) {
                    if (deviceResponse.string_result_response != null) {
                        if (deviceResponse.string_result_response.string_result != null) {
                            // result is replaced even when the string is not 10 characters; in
                            // that case no rename is sent.
                            result = deviceResponse.string_result_response.string_result;
                            if (!TextUtils.isEmpty(result) && result.length() == 10) {
                                DeviceInfo info = new DeviceInfo();
                                info.customer_deviceid = result;
                                if (address.startsWith("01")) {
                                    info.color = "white";
                                } else if (address.startsWith("02")) {
                                    info.color = "black";
                                }
                                info.mac_address = address;
                                info.device_name = name;
                                mUserDeviceNames.put(address, info);
                                i=1;
                                boolean reName = CheckMouse.getInstance().reNameToDevice(result);
                                LogUtils.e("Dana:reName", reName + "");
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);


            }

        });
    }

    /**
     * Passes address twice, as the device address and as the final argument. A number_result above
     * 0 opens BeginCheckActivity with request code 2, whose return onActivityResult handles. A
     * result of 0 or less, a missing result or a request error closes the connection and finishes.
     * A non-numeric number_result makes Integer.parseInt throw.
     */
    public void bindDeviceId(final String address, final String mUserId, final String customerdeviceid, final String name) {
        mRequest.bindDeviceID(address, mUserId, customerdeviceid, name, address)
                .subscribe(new HttpSubscriber<DeviceResponse>() {

                    @Override
                    public void onNext(DeviceResponse deviceResponse) {
                        if (deviceResponse != null && deviceResponse.number_result_response != null
                                && deviceResponse.number_result_response.number_result != null) {
                            String result = deviceResponse.number_result_response.number_result;
                            if (Integer.parseInt(result) > 0) {
                                if (mLoadingDialog != null) {
                                    mLoadingDialog.dismiss();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("device_name", name);
                                bundle.putString("address", address);
                                bundle.putString("customer_deviceid", customerdeviceid);
                                JumperUtils.JumpToForResult(SearchFormaldehydeActivity.this, BeginCheckActivity.class, 2, bundle);
                            } else {
                                if (mLoadingDialog != null) {
                                    mLoadingDialog.dismiss();
                                }
                                ToastUtils.toastShort("绑定失败");
                                mACache.put("close", "2");
                                CheckMouse.getInstance().closeConnectGatt();
                                finish();
                            }
                        } else {
                            ToastUtils.toastShort("绑定失败");
                            mACache.put("close", "2");
                            CheckMouse.getInstance().closeConnectGatt();
                            finish();
                        }
                        // This check runs after, and independently of, the branches above.
                        if (deviceResponse != null && deviceResponse.error_response != null) {
                            ToastUtils.toastShort("绑定失败");
                            mACache.put("close", "2");
                            CheckMouse.getInstance().closeConnectGatt();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.toastShort("绑定失败");
                        mACache.put("close", "2");
                        CheckMouse.getInstance().closeConnectGatt();
                        finish();
                    }
                });
    }

    @org.simple.eventbus.Subscriber(tag = "gattDisconnected")
    public void gattDisconnected(String gattDisconnected) {
        if (null != address)
            CheckMouse.getInstance().connectGatt(mBluetoothAdapter, address);
    }

    @org.simple.eventbus.Subscriber(tag = "gattConnected")
    public void gattConnected(String gattConnected) {
        if (null != address && isClick) {//连接成功
            if (isShow) {
                if (i == 2) {
                    mHandler.removeCallbacks(reSetRunnable);
                    LogUtils.e("gattConnected", i + ";" + address + ";" + result);
                    LogUtils.e("bindDeviceId", "4:" + result);
                    bindDeviceId(address, mUserId, result, "XANA");
                } else {
                    connSubscriber.unsubscribe();
                    remoteDevice = mBluetoothAdapter.getRemoteDevice(address);
                    LogUtils.e("remoteDevice.getName()", remoteDevice.getName());
                    LogUtils.e("deviceName", result);
                    // devices without a name have no result to check
                    if (result == null || result.length() != 10) {
                        getDeviceUUID(address, "XANA");
                    } else {
                        // When both the map and the cache are empty, the bind happens here
                        // directly and the map stays empty, so the lookup below is skipped.
                        if (mUserDeviceNames.size() == 0) {
                            String localStr = mACache.getAsString("local_device_list_info");
                            if (!TextUtils.isEmpty(localStr) && !localStr.equals("0")) {
                                List<DeviceInfo> list = new Gson().fromJson(localStr, new TypeToken<List<DeviceInfo>>() {
                                }.getType());
                                listToMap(list);
                            } else {
                                LogUtils.e("bindDeviceId", "1:" + result);
                                bindDeviceId(address, mUserId, result, "XANA");
                            }
                        }
                        if (mUserDeviceNames.size() > 0) {
                            DeviceInfo deviceInfo = mUserDeviceNames.get(address);
                            if (deviceInfo != null) {
                                if (mLoadingDialog != null) {
                                    mLoadingDialog.dismiss();
                                }
                                LogUtils.e("bindDeviceId", "2");
                                bindDeviceId(address, mUserId, deviceInfo.customer_deviceid, deviceInfo.device_name);
                            } else {
                                LogUtils.e("bindDeviceId", "3:" + result);
                                bindDeviceId(address, mUserId, result, "XANA");
                            }
                        }
                    }
                }
            }
        }
    }


    @org.simple.eventbus.Subscriber(tag = "test")
    public void rename(byte[] data) {
        if (data != null && data.length != 0) {
            String s = "";
            try {
                s = new String(data, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.e("kds", i + ":" + s);
            if (TextUtils.equals(s, "OK\r\n")) {
                if (i == 1) {
                    i = 2;
                    boolean reSet = CheckMouse.getInstance().reSetToDevice();
                    LogUtils.e("reSet", reSet + "");
                    mHandler.postDelayed(reSetRunnable, 6000);
                } else {
                    mHandler.removeCallbacks(reSetRunnable);
                }
            } else {
                if (i == 1) {
                    ToastUtils.toastShort("绑定失败,请刷新重试");
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    mACache.put("close", "2");
                    CheckMouse.getInstance().closeConnectGatt();
                    finish();
                }
            }
        }
    }

    @org.simple.eventbus.Subscriber(tag = "lowBattery")
    public void lowBattery(String mContent) {
        if (showLowBatter) {
            if (isShow) {
                showLowBatter = false;
                JumperUtils.JumpTo(SearchFormaldehydeActivity.this, LowBatteryActivity.class);
            }
        }
    }

    @org.simple.eventbus.Subscriber(tag = "oldDevice")
    public void oldDevice(boolean s) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        userDialog.distinguishetweenDevices("您的设备无法连接，\n请更换新版设备", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userDialog != null && userDialog.isShowing()) {
                    userDialog.dismiss();
                }
            }
        });
    }

    @org.simple.eventbus.Subscriber(tag = "stateOff")
    public void stateOff(String s) {
        if (isShow) {
            if (!TextUtils.equals("close", "2")) {
                Intent enableBtIntent = new Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 1);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            mACache.put("close", "2");
            CheckMouse.getInstance().closeConnectGatt();
            if (devices.size() > 0) {
                devices.clear();
            }
            initDeviceListInfo();
            refreshUI(true);
            scanLeDevice(true);
        } else if (requestCode == 1) {
            mACache.put("close", "2");
            CheckMouse.getInstance().closeConnectGatt();
            finish();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
        checkScanSubscriber.unsubscribe();
        scanSubscriber.unsubscribe();
        connSubscriber.unsubscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        i = 0;
        if (userDialog != null && userDialog.isShowing()) {
            userDialog.dismiss();
        }
        if (mBluetoothAdapter.isDiscovering())
            mBluetoothAdapter.cancelDiscovery();
        mHandler.removeCallbacks(reSetRunnable);
        checkScanSubscriber.unsubscribe();
        scanSubscriber.unsubscribe();
        connSubscriber.unsubscribe();
        mBluetoothAdapter.stopLeScan(mLeScanCallback);
        mBluetoothAdapter.cancelDiscovery();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (userDialog != null && userDialog.isShowing()) {
                userDialog.dismiss();
            }
            if (devices != null && devices.size() > 0) {
                devices.clear();
            }
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            mACache.put("close", "2");
            CheckMouse.getInstance().closeConnectGatt();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}

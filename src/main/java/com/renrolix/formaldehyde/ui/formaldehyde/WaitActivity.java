/*
 * Runs a 30-second countdown while a Bluetooth device is brought into its open state and its
 * battery level is read, then returns to the live-data home screen or asks the user to act. A
 * main-thread Handler drives four runnables: timeRunnable ticks and retries commands at fixed
 * seconds, checkRunnable repeats live-data requests, openRunnable judges an open attempt, and
 * disRunnable checks a reconnect. Event-bus subscribers for GATT connect and disconnect, Bluetooth
 * off, battery results and open confirmation share time, batteryTag and the open flags with those
 * runnables. A cached open_status of 0 leads home; any other number triggers another open command.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.DeviceHintDialog;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class WaitActivity extends BaseActivity {

    /**
     * Delays in milliseconds: 4000 before checking after an open command or battery result, and
     * 3000 between repeated live-data requests.
     */
    private static int TIME_OUT_OPEN = 4000;
    private static int TIME_OUT_INIT = 3000;
    /**
     * Seconds left on the on-screen countdown; it starts at 30, and timeRunnable stops
     * decrementing at 1.
     */
    private int time = 30;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.ic_search)
    SimpleDraweeView mIcon;
    private String address = null;
    private boolean jumpHintAty = false;
    private Handler mHandler;
    protected BluetoothAdapter mBluetoothAdapter;
    /**
     * "-1" means no battery result has arrived yet; timeRunnable uses it to decide whether to ask
     * again, and the value is cached as saveBatteryTag when leaving for home.
     */
    String batteryTag = "-1";
    private DeviceHintDialog mHintDialog = null;
    /**
     * True only between onResume and onPause, so stateOff prompts to enable Bluetooth only while
     * this screen is in front.
     */
    boolean isShow;
    /**
     * Set while a reconnect started by gattDisconnected is pending, so repeated disconnect events
     * start one connectGatt; cleared when a connection is reported.
     */
    private boolean isConnectGatt;
    /**
     * isOpenTemp records that the device confirmed opening, which stops the timed open retries.
     * isOpenFlag records that the user pressed the dialog's open button, so the next confirmation
     * goes straight home.
     */
    boolean isOpenTemp;
    boolean isOpenFlag;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_wait_layout);
        CheckMouse.getLiveDateAtys().add(this);
        mShare.setVisibility(View.INVISIBLE);
        mTitle.setText(R.string.action_bar_title);
        Uri uri = Uri.parse("res:///2131099653");
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(uri)
                .build();
        mIcon.setController(controller);
    }

    @Override
    protected void initData() {
        address = this.getIntent().getExtras().getString("address");
        mTime.setText(String.valueOf(time));
        LogUtils.e("Build.BRAND", Build.BRAND);
        LogUtils.e("Build.MODEL", Build.MODEL);
        if (!TextUtils.isEmpty(Build.MODEL)) {
            if (Build.MODEL.equals("MHA-AL00")) {
                mTime.setPadding(0, 27, 0, 0);
            }
        }
        mHandler = new Handler();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Posted with no delay, the first tick runs on the next loop pass and shows 29.
        mHandler.post(timeRunnable);
        if (CheckMouse.getInstance().isConnectStatus()) {
            String openStatus = mACache.getAsString("open_status");
            // A non-zero open_status sends the open command now; a zero or empty one goes to
            // live-data polling after 4000 ms.
            if (!TextUtils.isEmpty(openStatus) && Integer.parseInt(openStatus) != 0) {
                WriteBleUtil.writeOpenDevice(this);
            } else {
                mHandler.postDelayed(checkRunnable, TIME_OUT_OPEN);
            }

        } else {
            // When not connected only a toast is shown; the countdown still runs and decides at
            // the end.
            ToastUtils.toastShort(R.string.open_device);
        }
    }

    @OnClick(R.id.back)
    public void onBack() {
        finish();
    }


    @Subscriber(tag = "gattConnected")
    public void gattConnected(String string) {
        isConnectGatt = false;
        // time == 1 means the countdown has expired, so a late connection either finishes (status
        // 0) or retries opening and checks 4000 ms later; during the countdown it resumes
        // live-data polling instead.
        if (time == 1) {
            String openStatus = mACache.getAsString("open_status");
            if (!TextUtils.isEmpty(openStatus) && Integer.parseInt(openStatus) == 0) {
                mACache.put("saveBatteryTag", batteryTag);
                CheckMouse.getInstance().setShowFragment("1");
                CheckMouse.getInstance().backLiveDataToHome();
                WaitActivity.this.finish();
            } else {
                WriteBleUtil.writeOpenDevice(this);
                mHandler.postDelayed(openRunnable, TIME_OUT_OPEN);
            }
        } else {
            CheckMouse.getInstance().writeLiveDataToDevice();
            mHandler.postDelayed(checkRunnable, TIME_OUT_INIT);
        }
    }

    @Subscriber(tag = "gattDisconnected")
    public void gattDisconnected(String string) {
        // close is set to "2" just before this screen closes the connection itself, so those
        // disconnects do not trigger a reconnect.
        boolean closeFlag = mACache.getAsString("close").equals("2");
        if (!closeFlag) {
            if (!isConnectGatt) {
                isConnectGatt = true;
                CheckMouse.getInstance().connectGatt(mBluetoothAdapter, address);
                // disRunnable checks 10 seconds later whether the reconnect succeeded.
                mHandler.postDelayed(disRunnable, 10000L);
            }
        }
    }

    @Subscriber(tag = "stateOff")
    public void stateOff(String string) {
        if (isShow && !TextUtils.equals(mACache.getAsString("close"), "2")) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 1 is handled in onActivityResult: cancelling abandons the device, while
            // OK reconnects.
            startActivityForResult(enableBtIntent, 1);
        }
    }

    /**
     * 更新电量
     *
     * @param results
     */
    @Subscriber(tag = "batteryDataResult")
    public void updateBatteryDate(double results) {
        // The reading is truncated to a whole number, so 87.6 becomes "87", and polling resumes
        // after 4000 ms.
        batteryTag = String.valueOf((int) results);
        mHandler.postDelayed(checkRunnable, TIME_OUT_OPEN);
    }

    @Subscriber(tag = "openStatusTrue")
    public void openStatusTrue(String string) {
        isOpenTemp = true;
        // If the user already pressed open in the final dialog, the confirmation ends the wait;
        // otherwise the battery is read next, and its result restarts polling.
        if (isOpenFlag) {
            mACache.put("saveBatteryTag", batteryTag);
            CheckMouse.getInstance().setShowFragment("1");
            CheckMouse.getInstance().backLiveDataToHome();
            WaitActivity.this.finish();
        } else {
            WriteBleUtil.writeBattery();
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

    }

    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing()) {
                // Each tick lowers time by one and reschedules itself a second later. The tick
                // that brings time to 1 is the last one here, and the following tick takes the
                // else branch.
                if (time > 1) {
                    time--;
                    mTime.setText(String.valueOf(time));
                    mHandler.postDelayed(timeRunnable, 1000);
                    if (CheckMouse.getInstance().isConnectStatus()) {
                        // At 23 and 16 seconds left, the open command is resent unless the device
                        // has confirmed. At 10, 7 and 4, the battery is requested again if no
                        // reading has come, with polling paused until updateBatteryDate restarts
                        // it.
                        if (time == 23 || time == 16) {
                            String openStatus = mACache.getAsString("open_status");
                            if (!TextUtils.isEmpty(openStatus) && Integer.parseInt(openStatus) != 0) {
                                if (!isOpenTemp) {
                                    WriteBleUtil.writeOpenDevice(WaitActivity.this);
                                }
                            }
                        } else if (time == 10 || time == 7 || time == 4) {
                            if (batteryTag.equals("-1")) {
                                mHandler.removeCallbacks(checkRunnable);
                                WriteBleUtil.writeBattery();
                            }
                        }
                    }
                } else {
                    // On expiry all periodic work except openRunnable is cancelled, so nothing
                    // polls behind the outcome below.
                    mHandler.removeCallbacks(timeRunnable);
                    mHandler.removeCallbacks(checkRunnable);
                    mHandler.removeCallbacks(disRunnable);
                    String openStatus = mACache.getAsString("open_status");
                    if (!TextUtils.isEmpty(openStatus) && Integer.parseInt(openStatus) == 0) {
                        // With status 0 but no connection nothing happens here; the screen waits
                        // for a gattConnected event, which then sees time == 1.
                        if (CheckMouse.getInstance().isConnectStatus()) {
                            mACache.put("saveBatteryTag", batteryTag);
                            mACache.remove("backHomeFlag");
                            mACache.put("backHomeFlag", "false");
                            CheckMouse.getInstance().setShowFragment("1");
                            CheckMouse.getInstance().backLiveDataToHome();
                            WaitActivity.this.finish();
                        }
                    } else {
                        mHintDialog = new DeviceHintDialog();
                        mHintDialog.setContextStr(getResources().getString(R.string.open_dialog));
                        mHintDialog.singleBtnOnClick(getResources().getString(R.string.open_btn), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Pressing open reconnects first if needed, sets isOpenFlag so an
                                // open confirmation finishes the screen, and checks the result
                                // 4000 ms later.
                                if (!CheckMouse.getInstance().isConnectStatus()) {
                                    CheckMouse.getInstance().connectGatt(mBluetoothAdapter, address);
                                }
                                isOpenFlag = true;
                                WriteBleUtil.writeOpenDevice(WaitActivity.this);
                                mHandler.postDelayed(openRunnable, TIME_OUT_OPEN);
                            }
                        }, 1);
                        if (!mHintDialog.isVisible()) {
                            mHintDialog.show(getSupportFragmentManager(), "mHintDialog");
                        }
                    }

                }
            }
        }
    };

    /**
     * 检测是否初始化成功
     */
    Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            CheckMouse.getInstance().writeLiveDataToDevice();
            mHandler.postDelayed(checkRunnable, TIME_OUT_INIT);
        }
    };

    /**
     * 检测是否打开成功
     */
    Runnable openRunnable = new Runnable() {
        @Override
        public void run() {
            // Any earlier hint dialog is closed before the status decides between a back-home
            // dialog and going home directly.
            if (mHintDialog != null) {
                mHintDialog.dismiss();
            }
            String openStatus = mACache.getAsString("open_status");
            // A status still non-zero after the wait means opening failed. The user can only
            // leave, which marks close as "2", closes the connection and posts backHome.
            if (!TextUtils.isEmpty(openStatus) && Integer.parseInt(openStatus) != 0) {
                mHintDialog = new DeviceHintDialog();
                mHintDialog.setContextStr(getResources().getString(R.string.back_dialog));
                mHintDialog.singleBtnOnClick(getResources().getString(R.string.back_btn), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mACache.put("close", "2");
                        if (CheckMouse.getInstance().isConnectStatus()) {
                            CheckMouse.getInstance().closeConnectGatt();
                        }
                        mHintDialog.dismiss();
                        CheckMouse.getInstance().backLiveDataToHome();
                        EventBus.getDefault().post("true", "backHome");
                        WaitActivity.this.finish();
                    }
                }, 1);
                mHintDialog.show(getSupportFragmentManager(), "mHintDialog");
            } else {
                mACache.put("saveBatteryTag", batteryTag);
                CheckMouse.getInstance().setShowFragment("1");
                CheckMouse.getInstance().backLiveDataToHome();
                WaitActivity.this.finish();
            }
        }
    };

    /**
     * 检测是否连接上
     */
    Runnable disRunnable = new Runnable() {
        @Override
        public void run() {
            // jumpHintAty makes the disconnected screen open only once; later runs do nothing.
            if (!isFinishing() && !jumpHintAty) {
                boolean isConnect = CheckMouse.getInstance().isConnectStatus();
                if (!isConnect) {
                    jumpHintAty = true;
                    mHandler.removeCallbacks(disRunnable);
                    mHandler.removeCallbacks(timeRunnable);
                    mHandler.removeCallbacks(checkRunnable);
                    mHandler.removeCallbacks(openRunnable);
                    JumperUtils.JumpTo(WaitActivity.this, DisconnectedActivity.class);
                } else {
                    // When connected, the countdown restarts a second later, replacing any pending
                    // tick so only one chain of ticks runs.
                    mHandler.removeCallbacks(timeRunnable);
                    mHandler.postDelayed(timeRunnable, 1000);
                }
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refusing to enable Bluetooth sets close to "2" before closing the connection, so the
        // resulting disconnect event does not reconnect.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            Toast.makeText(this, "请开启蓝牙", Toast.LENGTH_SHORT).show();
            mACache.put("jumper_type", Integer.valueOf(0));
            mACache.put("close", "2");
            CheckMouse.getInstance().closeConnectGatt();
            CheckMouse.getInstance().backLiveDataToHome();
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            CheckMouse.getInstance().connectGatt(mBluetoothAdapter, address);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // All four runnables are removed so none runs against a destroyed activity; the catch
            // also absorbs the failure if mHandler was never created.
            mHandler.removeCallbacks(disRunnable);
            mHandler.removeCallbacks(timeRunnable);
            mHandler.removeCallbacks(checkRunnable);
            mHandler.removeCallbacks(openRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}

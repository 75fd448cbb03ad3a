/*
 * Shows a connected device's name and starts its check flow. On creation it reads the device name,
 * MAC address and customer device id from the launching extras. If the Bluetooth link is up, it
 * asks the server whether the device clock was verified and records the current time; a "false"
 * answer makes it write a time verification to the device. When a "timeVerificationResult" event
 * matches the recorded time, it reports the clock check to the server. Join opens the waiting
 * screen, tapping the name opens the rename screen (request 13), back closes the link and returns
 * home, and a "stateOff" event while visible prompts to enable Bluetooth (request 1).
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.MainActivity;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.simple.eventbus.Subscriber;

/**
 * Acts as the click listener for the back, join, confirm and name-layout views registered in
 * initUI. The device-name view reaches onclick through the binder instead.
 */
public class BeginCheckActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.join_btn)
    FrameLayout mJoinBtn;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.name_layout)
    LinearLayout mNameLayout;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.device_name)
    TextView mDeviceName;
    @BindView(R.id.confirm)
    TextView mConfirm;
    /**
     * MAC address from the extras. It keys both server checks, is passed to the rename and waiting
     * screens, and is used to reconnect.
     */
    private String address = null;
    private String nameStr = null;
    private static final String TAG = "BeginCheckActivity--";
    private String customer_deviceid = null;

    /**
     * The rename screen gets the current name, address and customer device id. Its answer returns
     * to onActivityResult under request 13, which updates the labels and moves on to the waiting
     * screen.
     */
    @OnClick({R.id.device_name})
    public void onclick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.device_name://点击修改名称
                bundle = new Bundle();
                bundle.putString("nowName", mDeviceName.getText().toString().trim());
                bundle.putString("address", address);
                bundle.putString("customer_deviceid", customer_deviceid);
                JumperUtils.JumpToForResult(this, ModifyDeviceNameActivity1.class, 13, bundle);
                break;
        }

    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {    //返回
            finish();
            // Setting "close" to "2" stops stateOff from prompting while the screen is being left.
            // finish only schedules the close, so the calls after it still run.
            mACache.put("close", "2");
            CheckMouse.getACache().put("open_status", String.valueOf(1));
            // The link is closed only when connected, so leaving a disconnected screen skips the
            // GATT call.
            if (CheckMouse.getInstance().isConnectStatus()) {//当前蓝牙以打开
                CheckMouse.getInstance().closeConnectGatt();
            }
            CheckMouse.getInstance().setShowFragment("0");
            JumperUtils.JumpTo(this, MainActivity.class);
        } else if (v.getId() == R.id.confirm) {   //确定：无操作
        } else {
            // Join and the name layout both land here. With a live link only join_btn matches the
            // switch, so a name-layout tap does nothing; without a link both show the open-device
            // toast.
            if (CheckMouse.getInstance().isConnectStatus()) {//当前蓝牙以打开
                Bundle bundle = new Bundle();
                bundle.putString("address", address);
                switch (v.getId()) {
                    case R.id.join_btn:  //开始加入
                        // The waiting screen receives the device address and a wait time of 30.
                        bundle.putInt("wait_time", 30);
                        JumperUtils.JumpTo(this, WaitActivity.class, bundle);
                        break;
                }
            } else {
                ToastUtils.toastShort(R.string.open_device);
            }

        }
    }

    /**
     * 初始化UI
     */
    @Override
    protected void initUI() {
        setContentView(R.layout.begin_check_layout);
        mNameLayout.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mJoinBtn.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    /**
     * 获取数据
     */
    @Override
    protected void initData() {
        // Adds this screen to the shared list returned by getLiveDateAtys.
        CheckMouse.getLiveDateAtys().add(this);
        // The screen must be started with extras; otherwise getExtras returns null and the next
        // line throws.
        Bundle bundle = getIntent().getExtras();
        nameStr = bundle.getString("device_name");
        address = bundle.getString("address");
        customer_deviceid = bundle.getString("customer_deviceid");
        LogUtils.e(TAG + "customer_deviceid0", customer_deviceid);

        LogUtils.e(TAG + "DEVICE_NAME", nameStr);
        // With an empty or missing name, the three labels keep their layout text.
        if (!TextUtils.isEmpty(nameStr)) {
            mDeviceName.setText(nameStr);
            mName.setText(nameStr);
            mTvTitle.setText("已连接[" + nameStr + "]");
        }
        // Without a live link, neither the server check nor the time capture runs. time stays
        // null, so timeVerificationResult ignores every result.
        if (CheckMouse.getInstance().isConnectStatus()) {
            isTimeVerification(address);
            // Pattern MdHms gives month, day, hour, minute and second unpadded, with no year, as
            // the device result joins them. The device result must equal this string exactly.
            time = DateUtil.getCurrentDate("MdHms");
        } else {
            ToastUtils.toastShort(R.string.open_device);
        }
    }

    private void isTimeVerification(String macaddress) {
        // Only onNext is handled. A null nested response, or an answer other than "true" or
        // "false", ends without action.
        mRequest.isTimeVerification(macaddress).subscribe(new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
                if (packResponse.bool_result_response != null) {
                    if (packResponse.bool_result_response.bool_result != null) {
                        switch (packResponse.bool_result_response.bool_result) {
                            case "true":
                                LogUtils.e("isTimeVerification", "已进行过时钟校验并时钟校验成功");

                                break;
                            case "false":
                                LogUtils.e("isTimeVerification", "时钟校验失败");
                                // A "false" answer sends a time verification write to the device
                                // through WriteBleUtil.
                                WriteBleUtil.writeTimeVerification(BeginCheckActivity.this);
                                break;
                        }
                    }
                }
            }
        });
    }

    private void addClockCheck(String macaddress) {
        // A number_result of "1" is an accepted upload. Otherwise a sub_code of "Is Clock Check"
        // is logged as already verified and anything else as a failure; every outcome is only
        // logged.
        mRequest.addClockCheck(macaddress).subscribe(new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
                if (packResponse.number_result_response != null) {
                    if (packResponse.number_result_response.number_result != null) {
                        if (TextUtils.equals(packResponse.number_result_response.number_result, "1")) {
                            LogUtils.e("addClockCheck", "上传成功");
                        } else {
                            if (!TextUtils.isEmpty(packResponse.number_result_response.sub_code)) {
                                if (TextUtils.equals(packResponse.number_result_response.sub_code, "Is Clock Check")) {
                                    LogUtils.e("addClockCheck", "该设备已经校验");
                                } else {
                                    LogUtils.e("addClockCheck", "上传失败");
                                }
                            } else {
                                LogUtils.e("addClockCheck", "上传失败");
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * True between onResume and onPause, so stateOff prompts only while this screen is in the
     * foreground.
     */
    boolean isShow;

    /**
     * 蓝牙关闭的通知
     */
    @Subscriber(tag = "stateOff")
    public void stateOff(String str) {
        // Both conditions must hold: the screen is shown, and no back navigation has set "close"
        // to "2". The system enable dialog answers under request 1.
        if (isShow && !TextUtils.equals(mACache.getAsString("close"), "2")) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
        }
    }

    /**
     * Captured in initData only when connected, then compared with the device's reported time.
     */
    private String time;

    @Subscriber(tag = "timeVerificationResult")
    public void timeVerificationResult(String string) {
        if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(time)) {
            // The match must be exact. For example, a capture on March 5 at 09:07:03 gives
            // "35973", and only that string triggers addClockCheck.
            if (time.equals(string)) {
                addClockCheck(address);
            }
        }
    }

    /**
     * 接收结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When data is null, no branch below runs for either request code.
        if (data != null) {
            // A missing "DeviceName" bundle would throw on getString.
            if (requestCode == 13 && resultCode == RESULT_OK) {
                Bundle b = data.getBundleExtra("DeviceName");
                String device_name = b.getString("device_name");
                // Stores the new name and refreshes all three labels. It then goes to the waiting
                // screen with the same address and 30 wait time as the join button.
                nameStr = device_name;
                mName.setText(nameStr);
                mDeviceName.setText(nameStr);
                mTvTitle.setText("已连接[" + nameStr + "]");
                Bundle b1 = new Bundle();
                b1.putString("address", address);
                b1.putInt("wait_time", 30);
                JumperUtils.JumpTo(this, WaitActivity.class, b1);
            }
            // RESULT_CANCELED: the user refused to enable Bluetooth, so it drops the
            // connection and returns home.
            if (requestCode == 1 && resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "请开启蓝牙", Toast.LENGTH_SHORT).show();
                mACache.put("close", "2");
                CheckMouse.getInstance().closeConnectGatt();
                CheckMouse.getInstance().backLiveDataToHome();
            } else if (requestCode == 1 && resultCode == RESULT_OK) {
                // After Bluetooth is turned back on, it reconnects to the stored address using the
                // activity's adapter.
                CheckMouse.getInstance().connectGatt(mBluetoothAdapter, address);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for a back key press, so system back handling is skipped; every other key
        // goes to super.
        boolean b = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Same steps as the back icon, except that the close flags are set before finish is
            // called.
            mACache.put("close", "2");
            CheckMouse.getACache().put("open_status", String.valueOf(1));
            if (CheckMouse.getInstance().isConnectStatus()) {//当前蓝牙以打开
                CheckMouse.getInstance().closeConnectGatt();
            }
            finish();
            CheckMouse.getInstance().setShowFragment("0");
            JumperUtils.JumpTo(this, MainActivity.class);
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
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
}

/*
 * Shows the formaldehyde data explanation screen, whose only control is the action-bar text that
 * closes it. On setup it tells CheckMouse which fragment to show, based on the "jumeto" extra, and
 * adds itself to CheckMouse's live-data activity list. The isShow flag, kept by onResume, onPause
 * and onDestroy, gates the one-time jump to LowBatteryActivity when a "lowBattery" event arrives.
 * A cancelled result for request 1 writes the cache, calls backLiveDataToHome and calls
 * closeConnectGatt.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;

import org.simple.eventbus.Subscriber;

/**
 * Describe 甲醛实时检测数据说明
 */

public class FormaldehydeDataDescriptionActivity extends BaseActivity {
    @BindView(R.id.tv_action_bar)
    TextView tvActionBar;
    private boolean showLowBatter = true;
    private boolean isShow;
    private boolean isBle;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_data_description_layout);
        tvActionBar.getPaint().setFakeBoldText(true);
        String jumeto = getIntent().getStringExtra("jumeto");
        // Only the exact value "1" selects fragment "1"; a missing, empty or any other extra
        // selects "2".
        if (!TextUtils.isEmpty(jumeto) && TextUtils.equals(jumeto, "1")) {
            CheckMouse.getInstance().setShowFragment("1");
        } else {
            CheckMouse.getInstance().setShowFragment("2");
        }
    }

    @Override
    protected void initData() {
        // Registered here in initData; nothing in this class removes it from the list.
        CheckMouse.getLiveDateAtys().add(this);

    }

    @OnClick(R.id.tv_action_bar)
    public void onClick() {
        finish();
    }

    /**
     * GattUpdateReceiver posts the "lowBattery" tag when a 10-byte packet carries instruction type
     * 4.
     */
    @Subscriber(tag = "lowBattery")
    public void lowBattery(String text) {
        // showLowBatter is never set back to true, so the low-battery screen opens at most once
        // per instance. isShow turns true in onResume and false in onPause and onDestroy.
        if (showLowBatter && isShow) {
            showLowBatter = false;
            JumperUtils.JumpTo(this, LowBatteryActivity.class);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isShow = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // For request 1, RESULT_CANCELED is handled as the user refusing to turn Bluetooth on.
            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "请开启蓝牙", Toast.LENGTH_SHORT).show();
                LogUtils.e("BindBleActivity", "onActivityResult 用户拒绝开启蓝牙");
                if (CheckMouse.getInstance().isConnectStatus()) {
                    // Writing "2" under "close" before closeConnectGatt makes GattUpdateReceiver
                    // only log the disconnect that follows, instead of posting "gattDisconnected".
                    mACache.put("jumper_type", 0);
                    mACache.put("close", "2");
                    CheckMouse.getInstance().closeConnectGatt();
                }
                mACache.put("jumper_type", 0);
                mACache.put("close", "2");
                CheckMouse.getInstance().backLiveDataToHome();
                CheckMouse.getInstance().closeConnectGatt();

            }
        }
    }
}

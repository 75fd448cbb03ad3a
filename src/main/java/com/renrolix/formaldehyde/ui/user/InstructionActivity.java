/*
 * A static help screen. initUI sets the layout and a back button that finishes, then fills
 * tv_instruction with four fixed numbered steps: turn on Bluetooth, connect the detector from the
 * home page, wait for live formaldehyde readings, and save data to view in the history. Nothing is
 * loaded from the network.
 */
package com.renrolix.formaldehyde.ui.user;

import android.view.View;
import android.widget.TextView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;

/**
 * How to use the detector with the app (UserDeviceDetailsActivity ll_instruction).
 */
public class InstructionActivity extends BaseActivity {

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_instruction);
        ActionBar actionBar = (ActionBar) findViewById(R.id.action_bar);
        actionBar.addLeftTextView(R.string.instruction, R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_instruction)).setText("1. 打开手机蓝牙，开启检测仪\n"
                + "2. 在首页点击检测仪，搜索附近的设备并点击连接\n"
                + "3. 等待检测仪准备完成，即可查看实时甲醛数据\n"
                + "4. 检测结束后可保存数据，在我的数据中查看历史记录");
    }
}

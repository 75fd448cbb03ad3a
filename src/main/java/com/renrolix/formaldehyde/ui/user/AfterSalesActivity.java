/*
 * Sets up an action bar whose back button finishes the screen. initData then shows the device
 * address taken from the extras, followed by a fixed note asking the user to give that address to
 * customer service on the 我的 page.
 */
package com.renrolix.formaldehyde.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;

/**
 * After-sales information for one device (UserDeviceDetailsActivity ll_after_sales); the "address"
 * extra is the device's MAC address.
 */
public class AfterSalesActivity extends BaseActivity {

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_after_sales);
        ActionBar actionBar = (ActionBar) findViewById(R.id.action_bar);
        actionBar.addLeftTextView(R.string.after_sales, R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // A missing extra shows the label followed by an empty address, not the text "null" that
        // string concatenation would produce.
        String address = getIntent().getStringExtra("address");
        ((TextView) findViewById(R.id.tv_device_address)).setText("设备地址：" + (TextUtils.isEmpty(address) ? "" : address));
        ((TextView) findViewById(R.id.tv_after_sales)).setText("设备如有问题，请在\"我的\"页面联系客服，并提供以上设备地址");
    }
}

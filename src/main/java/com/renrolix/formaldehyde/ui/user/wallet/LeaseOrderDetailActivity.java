/*
 * Opens a web page for one lease order, appending the intent's order_id extra as the tradeno query
 * parameter to a fixed address.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import com.renrolix.formaldehyde.ui.base.BaseJSBridgeWebviewActivity;

public class LeaseOrderDetailActivity extends BaseJSBridgeWebviewActivity {
    @Override
    protected void initData() {
        super.initData();
        String tradeid=getIntent().getStringExtra("order_id");
        webview.loadUrl("https://app.example/html/rent/order_detail.html?tradeno="+tradeid);
    }
}

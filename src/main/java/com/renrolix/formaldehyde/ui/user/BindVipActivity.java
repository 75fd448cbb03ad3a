package com.renrolix.formaldehyde.ui.user;

import com.renrolix.formaldehyde.ui.base.BaseJSBridgeWebviewActivity;

/**
 * VIP code binding page (UserFragment, SettingActivity) on the shop's web host. The page's
 * "AndroidTurnToScan" opens CaptureActivity, and on its next load the scanned code goes back to it
 * with the user's token through "TokenAndCode".
 */
public class BindVipActivity extends BaseJSBridgeWebviewActivity {
    @Override
    protected void initData() {
        super.initData();
        webview.loadUrl("https://app.shop.example/html/vip/bind_vip.html");
    }
}

package com.renrolix.formaldehyde.ui.mall;

import com.renrolix.formaldehyde.ui.base.BaseJSBridgeWebviewActivity;

/**
 * Web page of a banner, ad or mall entry: loads the "url" extra in the bridged WebView.
 */
public class JumperActivity extends BaseJSBridgeWebviewActivity {
    @Override
    protected void initData() {
        super.initData();
        webview.loadUrl(getIntent().getStringExtra("url"));
    }
}

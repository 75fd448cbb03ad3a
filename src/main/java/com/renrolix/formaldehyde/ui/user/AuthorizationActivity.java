/*
 * Opens an authorization page in a JavaScript-bridge web view and listens for the page's "BSCall"
 * messages. initUI sets the layout. initData logs the "test" extra, installs a default handler and
 * a bridge-aware client, loads the page and registers the handler. That handler parses the page's
 * JSON into AuthorizationResponseBean and checks it for an access token and an open id.
 */
package com.renrolix.formaldehyde.ui.user;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.AuthorizationResponseBean;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.utils.LogUtils;

public class AuthorizationActivity extends BaseActivity{

    @BindView(R.id.bridge_webview)
    BridgeWebView bridgeWebview;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_authorization);

    }

    @Override
    protected void initData() {

        // Defaults to 0 when the extra is absent, and the value is only logged.
        int test = getIntent().getIntExtra("test", 0);
        LogUtils.e("AuthorizationActivity","test:"+test);


        // Handles bridge messages that are sent without a registered handler name.
        bridgeWebview.setDefaultHandler(new DefaultHandler());

        // The bridge client must be installed for the web view to pass page messages on to the
        // registered handlers.
        bridgeWebview.setWebViewClient(new MyWebViewClient(bridgeWebview));


        bridgeWebview.loadUrl("https://auth.example");

        bridgeWebview.registerHandler("BSCall", new BridgeHandler() {//和js 约定好的 表示
            @Override
            public void handler(String data, CallBackFunction function) {
                // Html返回给java端的数据；其中含有令牌，不写入日志
                String madeData = "这是html返回给java的数据";
                LogUtils.e("bridgeWebview",madeData);

                Gson gson = new Gson();
                // Gson returns null for null or empty input, which is why the result is
                // null-checked before its fields are read.
                AuthorizationResponseBean fromJson = gson.fromJson(data, AuthorizationResponseBean.class);

                //用户同意授权
                if (fromJson != null && fromJson.Authorization != null && fromJson.Authorization.AccessToken != null && fromJson.Authorization.OpenId != null) {
                }
            }
        });
    }


    /**
     * Adds nothing to BridgeWebViewClient, and exists as the place for page-loading overrides on
     * this screen.
     */
    class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }
    }

}

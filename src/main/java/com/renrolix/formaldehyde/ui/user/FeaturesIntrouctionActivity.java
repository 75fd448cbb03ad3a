/*
 * Shows a web page inside the activity and links it to native code through a JavaScript bridge.
 * initUI sets the layout, then initData loads the page, configures the web view and attaches its
 * clients. The chrome client copies the page title into the header. When a page finishes, the web
 * view client sends a JSON version object to the page's "versionName" handler. The header back
 * icon and the hardware back key both ask the page to go back through "h5BackMethod", and the page
 * closes the activity by calling the registered "backToNativeApp" handler.
 */
package com.renrolix.formaldehyde.ui.user;

import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.Version;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.utils.LogUtils;

public class FeaturesIntrouctionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    BridgeWebView webview;

    @Override
    protected void initUI() {

        // The fields used in initData rely on this layout supplying the iv_back, tv_title and
        // webview ids that the binder looks up.
        setContentView(R.layout.activity_jumper);
    }


    @Override
    protected void initData() {
        webview.loadUrl("https://app.vendor.example/Html/personal/f-list.html");

        webViewSetting(webview);
        webview.setWebViewClient(new MyWebViewClient(webview));
        webview.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // An empty or null title clears the header instead of leaving the previous page's
                // title in place.
                if(!TextUtils.isEmpty(title)){
                    tvTitle.setText(title);

                } else {
                    tvTitle.setText("");

                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Native code neither goes back nor finishes here; the page decides, and calls
                // backToNativeApp when it wants the activity closed. The reply passed to the
                // callback is ignored.
                webview.callHandler("h5BackMethod", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });

            }
        });

        webview.registerHandler("backToNativeApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                // Closes the activity when the page asks, since both native back paths hand the
                // decision to the page.
                finish();
            }
        });
    }

    public void webViewSetting(WebView webview){
        webview.setBackgroundColor(Color.TRANSPARENT);

        // JavaScript has to be enabled for the bridge handlers on either side to run.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);

        webview.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Mixed-content mode exists only from API 21, so older versions keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;// 标识按下的是否是要拦截的返回键，默认不是
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 如果按下的是返回键
                webview.callHandler("h5BackMethod", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
                ret = true;
                break;
        }
        // Returning true for the back key stops the default handling, which would otherwise finish
        // the activity before the page could respond. Every other key falls through to the
        // superclass.
        return ret ? ret : super.onKeyDown(keyCode, event);
    }

    class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Calling super first lets BridgeWebViewClient do its own page-finished handling
            // before the version is sent.
            super.onPageFinished(view, url);
            LogUtils.e("onPageFinished", url);
            Version version = new Version();
            version.version_name = "2.4.5";

            // Gson serialises the Version object to JSON. The page receives it through its
            // versionName handler after every finished page load, including reloads.
            Gson gson = new Gson();
            String versionName = gson.toJson(version);

            LogUtils.e("versionName", versionName);

            // Guards against the field having been cleared by the unbinder once the activity is
            // torn down.
            if (webview != null) {
                webview.callHandler("versionName", versionName, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding with it.
            handler.cancel();
        }
    }
}

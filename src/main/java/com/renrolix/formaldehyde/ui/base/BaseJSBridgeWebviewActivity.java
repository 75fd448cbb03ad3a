/*
 * Hosts a page in a bridge WebView and lets its script drive native screens. Handlers registered
 * in initUI take JSON from the page and open payment, goods detail, chat or the barcode scanner,
 * or close the activity. Back presses and taps on the title bar are sent to the page as
 * h5BackMethod, so the page decides when to leave. On each finished load from the first origin
 * seen, MyWebViewClient pushes the cached user token and the last scanned barcode to the page. A
 * successful scan stores the barcode and reloads, which triggers that push again.
 */
package com.renrolix.formaldehyde.ui.base;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.BindVipResponse;
import com.renrolix.formaldehyde.model.bean.OrderInfo;
import com.renrolix.formaldehyde.model.bean.PayResponseOfH5;
import com.renrolix.formaldehyde.model.response.AfterSalesResponse;
import com.renrolix.formaldehyde.ui.conversation.RongIMManager;
import com.renrolix.formaldehyde.ui.mall.GoodDetailActivity;
import com.renrolix.formaldehyde.ui.mall.PayActivity;
import com.renrolix.formaldehyde.ui.user.CaptureActivity;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.List;

public abstract class BaseJSBridgeWebviewActivity extends BaseActivity {

    private final String TAG = "BaseJSBridgeWebviewActivity";

    /**
     * Last barcode from the scanner. It stays null until a scan succeeds and is sent to the page
     * on every later page finish.
     */
    private String result;
    /**
     * Request code for the scanner; onActivityResult only reads results that carry this code.
     */
    private int ZXING_CODE = 1000;

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.rl_action_bar)
    public RelativeLayout rl_action_bar;

    @BindView(R.id.webview)
    public BridgeWebView webview;

    /**
     * Subclasses may override this. A value of zero or below makes initUI finish the activity
     * before it touches the web view.
     */
    public int getLayoutId() {
        return R.layout.activity_jumper;
    }

    @Override
    protected void initUI() {
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        } else {
            finish();
            return;
        }
        webViewSetting(webview);


        //标题
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty title clears the bar so the previous page's title does not stay on
                // screen.
                if(!TextUtils.isEmpty(title)){
                    tvTitle.setText(title);
                }else {
                    tvTitle.setText("");
                }
            }
        });

        rl_action_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is empty. The page answers by calling backToNativeApp or
                // androidExit when it wants to close.
                webview.callHandler("h5BackMethod", "", new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {

                            }
                        });

            }
        });

        // Both this handler and androidExit ignore their data and simply close the activity.
        webview.registerHandler("backToNativeApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
        webview.registerHandler("androidExit", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
        webview.registerHandler("androidTurnToBuy", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("androidTurnToBuy", data);
                // Only the id from the page's JSON is passed on, marked as coming from the page
                // and as a lease purchase. Request code 100 gets no handling in this class's
                // onActivityResult beyond the super call.
                PayResponseOfH5 payResponseOfH5 = new Gson().fromJson(data, PayResponseOfH5.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "fromH5");
                bundle.putString("pay_id", payResponseOfH5.id);
                bundle.putString("good_type", "LEASE");
                JumperUtils.JumpToForResult(BaseJSBridgeWebviewActivity.this, PayActivity.class, 100, bundle);
            }
        });
        webview.registerHandler("FinishRent", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("FinishRent", data);
                // Works like androidTurnToBuy, but the type is leasepay, and the price, total
                // price and day count are passed as strings as well.
                PayResponseOfH5 payResponseOfH5 = new Gson().fromJson(data, PayResponseOfH5.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "leasepay");
                bundle.putString("pay_id", payResponseOfH5.id);
                bundle.putString("price", payResponseOfH5.price);
                bundle.putString("sum_price", payResponseOfH5.sum_price);
                bundle.putString("days", payResponseOfH5.days);
                bundle.putString("good_type", "LEASE");
                JumperUtils.JumpToForResult(BaseJSBridgeWebviewActivity.this, PayActivity.class, 100, bundle);
            }
        });
        webview.registerHandler("turnToAndroidConversation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("turnToAndroidConversation", data);
                // Empty data is only logged. Otherwise the chat partner is checked against the
                // cached userId, so the user cannot open a chat with themselves.
                if (TextUtils.isEmpty(data)) {
                    LogUtils.e("turnToAndroidConversation", "返回数据为空");
                } else {
                    OrderInfo.DefaultCustomerServices model = new Gson().fromJson(data, OrderInfo.DefaultCustomerServices.class);
                    if (model != null && !TextUtils.isEmpty(model.user_id)) {
                        if (model.user_id.equals(CheckMouse.getACache().getAsString("userId"))){
                            ToastUtils.toastSingle("不能跟自己聊天");
                        }else {
                            RongIMManager.getInstance().startPrivateChat(BaseJSBridgeWebviewActivity.this, model.user_id, model.realname,model.avatar);
                        }
                    } else {
                        // A missing model or user_id is reported as a network failure toast.
                        ToastUtils.toastShort("网络连接失败，请重试");
                    }
                }
            }
        });
        webview.registerHandler("turnToAndroidDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("turnToAndroidDetail", data);
                PayResponseOfH5 payResponseOfH5 = new Gson().fromJson(data, PayResponseOfH5.class);
                // Without a good_id nothing opens. The goods type is turned into a string by
                // concatenation before it goes into the bundle.
                if (payResponseOfH5 != null&&!TextUtils.isEmpty(payResponseOfH5.good_id)){
                    Bundle bundle = new Bundle();
                    bundle.putString("good_id", payResponseOfH5.good_id);
                    bundle.putString("type", "" + payResponseOfH5.goodstype);
                    JumperUtils.JumpTo(BaseJSBridgeWebviewActivity.this, GoodDetailActivity.class, bundle);
                }else {
                    LogUtils.e("turnToAndroidDetail","未获取到商品id");
                }
            }
        });
        webview.registerHandler("AndroidTurnToScan", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Camera and storage-read permissions are requested together. The scanner opens
                // from onGranted with ZXING_CODE, so onActivityResult picks up its result; a
                // denial only shows a toast.
                Acp.getInstance(BaseJSBridgeWebviewActivity.this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                JumperUtils.JumpToForResult(BaseJSBridgeWebviewActivity.this, CaptureActivity.class, ZXING_CODE);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtils.toastShort("拒绝权限将不能扫描二维码/条码");
                            }
                        });
            }
        });
    }

    @Override
    protected void initData() {
        // MyWebViewClient extends BridgeWebViewClient, so the bridge keeps working alongside the
        // token push.
        webview.setWebViewClient(new MyWebViewClient(webview));
    }

    public void webViewSetting(WebView webView){
        // 0 is a fully transparent colour, so whatever lies behind the web view shows through
        // until the page paints.
        webView.setBackgroundColor(0); // 设置背景色
        webView.getSettings().setJavaScriptEnabled(true); // 启用JavaScript
        // Every load goes to the network, so the page reflects current server state.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存
        webView.getSettings().setUseWideViewPort(true); // 扩大比例的缩放
        webView.getSettings().setLoadWithOverviewMode(true); //自适应屏幕
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // setMixedContentMode exists only from Lollipop. Compatibility mode lets a secure page
        // load some insecure content, such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }


    /**
     * 后退键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: returning true keeps the activity open and leaves navigation to
        // the page.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            webview.callHandler("h5BackMethod", "",
                    new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {

                        }
                    });
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is destroyed after super.onDestroy and then nulled, so the field no longer
        // points at a destroyed view.
        if (webview != null) {
            webview.destroy();
            webview = null;
        }
    }

    private static String originOf(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getHost() == null) {
            return null;
        }
        return uri.getScheme().toLowerCase() + "://" + uri.getHost().toLowerCase() + ":" + uri.getPort();
    }

    public class MyWebViewClient extends BridgeWebViewClient {
        /**
         * Origin of the first page that finished with a usable origin; later pages are compared
         * against it.
         */
        private String trustedOrigin;

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            LogUtils.e(TAG, "onPageFinished:" + url);
            String origin = originOf(url);
            // The first non-null origin becomes the trusted one. While trustedOrigin is still
            // null, a null origin is stopped by the next check.
            if (trustedOrigin == null) {
                trustedOrigin = origin;
            }
            // Pages from any other origin, or with no parsable origin, get neither the token nor
            // the barcode.
            if (origin == null || !origin.equals(trustedOrigin)) {
                return;
            }
            AfterSalesResponse afterSalesResponse = new AfterSalesResponse();
            // The token is read from the cache on each load, so a changed token reaches the page
            // on the next reload.
            afterSalesResponse.usertoken = CheckMouse.getACache().getAsString("token");
            String userToken = new Gson().toJson(afterSalesResponse, AfterSalesResponse.class);
            webview.callHandler("userToken", userToken, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
            try {
                BindVipResponse bindVipResponse = new BindVipResponse();
                bindVipResponse.usertoken = CheckMouse.getACache().getAsString("token");
                // Before any scan this is null, and Gson by default leaves null fields out, so the
                // page then gets only the token.
                bindVipResponse.barcode = result;
                String data = new Gson().toJson(bindVipResponse, BindVipResponse.class);
                webview.callHandler("TokenAndCode", data, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The load is cancelled on any certificate error instead of going on.
            handler.cancel();//证书校验失败时中止加载
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ZXING_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // A result_type of 1 marks success, and the reload runs onPageFinished again,
                    // which sends the new barcode with the token. Other types show a scan-failed
                    // toast; missing data or extras do nothing.
                    if (bundle.getInt("result_type") == 1) {
                        this.result = bundle.getString("result_string");
                        webview.reload();
                    } else {
                        ToastUtils.toastShort("扫描失败");
                    }
                }
            }

        }

    }

}

/*
 * Shows the user's order list as a web page inside a bridge web view and links page actions to
 * native screens. initData calls jsBridgeWebview, which picks the page address from intent extras,
 * loads it, configures the view and registers bridge handlers that open payment, goods detail,
 * chat or scan screens. onActivityResult feeds results back. A payment return (request 100)
 * rebuilds the page. A scan result is stored in result and the page reloaded so onPageFinished
 * sends it with the token. Picker results go to the stored file-chooser callback. The back key and
 * back button both hand leaving to the page through h5BackMethod.
 */
package com.renrolix.formaldehyde.ui.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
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
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.BindVipResponse;
import com.renrolix.formaldehyde.model.bean.OrderInfo;
import com.renrolix.formaldehyde.model.bean.PayResponseOfH5;
import com.renrolix.formaldehyde.model.response.AfterSalesResponse;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.conversation.RongIMManager;
import com.renrolix.formaldehyde.ui.mall.GoodDetailActivity;
import com.renrolix.formaldehyde.ui.mall.PayActivity;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class UserOrderActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    BridgeWebView webview;
    /**
     * Last scanned code text, set from a successful scan result and sent with the token on each
     * page finish; null until then.
     */
    private String result;
    private String type;
    /**
     * Request code for the scan screen; onActivityResult tells results apart by it, so it must
     * differ from 100 (payment) and 1 (image picker).
     */
    private int ZXING_CODE = 1000;
    /**
     * Goods type from the intent; any non-empty value other than NEW selects the rent list page,
     * and it is passed on to the payment screen.
     */
    private String mGoodsType;
    /**
     * Pending file-chooser callback, filled by onShowFileChooser; it is answered once in
     * onActivityResult and then cleared, like mUploadMessage for the openFileChooser forms.
     */
    private ValueCallback<Uri[]> mValueCallback;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Null until a branch of jsBridgeWebview sets it; while null no page loads, no handlers are
     * registered and onKeyDown leaves the back key to the default handling.
     */
    private String mUrl;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_jumper);
    }


    @Override
    protected void initData() {
        jsBridgeWebview();

    }

    /**
     * Called from initData and again after the payment screen returns; each call re-reads the
     * intent, loads the page again and registers the handlers again.
     */
    public void jsBridgeWebview() {

        String commentstatus = getIntent().getStringExtra("comment_status");
        String orderstatus = getIntent().getStringExtra("status");

           type = getIntent().getStringExtra("jumper_type");

          mGoodsType = getIntent().getStringExtra("goods_type");

        // Types 1 and 2 each record a fragment value on the shared CheckMouse instance; other
        // types record nothing. The same check is repeated on the back button and the back key.
        if (!TextUtils.isEmpty(type) && TextUtils.equals(type, "1")) {
            CheckMouse.getInstance().setShowFragment("4");
        } else if (!TextUtils.isEmpty(type) && TextUtils.equals(type, "2")) {
            CheckMouse.getInstance().setShowFragment("2");
        }

        // Any non-empty goods type other than NEW takes the rent list and ignores the status
        // extras; otherwise the order status picks the trade status filter, e.g. PAID gives
        // tradestatus=PAID with an empty comment filter.
        if (!TextUtils.isEmpty(mGoodsType) && !mGoodsType.equals("NEW")) {
            mUrl =  "https://app.shop.example/html/rent/list.html";
        } else  {
            switch (orderstatus) {
            case "":
                mUrl =  "https://app.shop.example/html/GoodsRush/list.html?tradestatus=ALL&commentstatus=ALL";
                break;
            case "NOT_PAID":
                mUrl =  "https://app.shop.example/html/GoodsRush/list.html?tradestatus=WAIT_PAYING&commentstatus=";

                break;
            case "PAID":
                mUrl = "https://app.shop.example/html/GoodsRush/list.html?tradestatus=PAID&commentstatus=";

                break;
            case "SEND":
                mUrl =  "https://app.shop.example/html/GoodsRush/list.html?tradestatus=SEND&commentstatus=";

                break;
            // SUCCESS needs a comment status of BUYER_HAS_NOT_COMMENT or BUYER_HAS_COMMENT; any
            // other value, or an order status with no case, leaves mUrl as it was.
            case "SUCCESS":
                if (!TextUtils.isEmpty(commentstatus)) {
                    if (TextUtils.equals(commentstatus, "BUYER_HAS_NOT_COMMENT")) {
                        mUrl =  "https://app.shop.example/html/GoodsRush/list.html?tradestatus=SUCCESS&commentstatus=BUYER_HAS_NOT_COMMENT";

                    } else if (TextUtils.equals(commentstatus, "BUYER_HAS_COMMENT")) {
                        mUrl =  "https://app.shop.example/html/GoodsRush/list.html?tradestatus=SUCCESS&commentstatus=BUYER_HAS_COMMENT";
                    }
                }
                break;
        }
        }

        // Everything below, including the back button listener, is set up only when an address was
        // chosen.
        if (!TextUtils.isEmpty(mUrl)) {
            webview.loadUrl(mUrl);

            webViewSetting(webview);
            webview.setWebChromeClient(new UserOrderActivity.MyWebClient());
            webview.setWebViewClient(new MyWebViewClient(webview));
            // The page asks to pay for an order: the JSON id becomes pay_id, and PayActivity
            // starts with request code 100 so its return rebuilds this page.
            webview.registerHandler("androidTurnToBuy", new BridgeHandler() {

                @Override
                public void handler(String data, CallBackFunction function) {
                    LogUtils.e("androidTurnToBuy", data);
                    PayResponseOfH5 payResponseOfH5 = new Gson().fromJson(data, PayResponseOfH5.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "fromH5");
                    bundle.putString("pay_id", payResponseOfH5.id);
                    bundle.putString("good_type",mGoodsType);
                    JumperUtils.JumpToForResult(UserOrderActivity.this, PayActivity.class, 100, bundle);
                }

            });
            // Finishing a rental sends price, total, days and a fixed LEASE type to the same
            // payment screen under the same request code.
            webview.registerHandler("FinishRent", new BridgeHandler() {

                @Override
                public void handler(String data, CallBackFunction function) {
                    LogUtils.e("FinishRent", data);
                    PayResponseOfH5 payResponseOfH5 = new Gson().fromJson(data, PayResponseOfH5.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "leasepay");
                    bundle.putString("pay_id", payResponseOfH5.id);
                    bundle.putString("price", payResponseOfH5.price);
                    bundle.putString("sum_price", payResponseOfH5.sum_price);
                    bundle.putString("days", payResponseOfH5.days);
                    bundle.putString("good_type", "LEASE");
                    JumperUtils.JumpToForResult(UserOrderActivity.this, PayActivity.class, 100, bundle);
                }

            });

            // Opens a private chat with the customer service user in the JSON unless that id
            // equals the cached userId. An empty payload is only logged, and a missing user_id
            // shows an error toast.
            webview.registerHandler("turnToAndroidConversation", new BridgeHandler() {

                @Override
                public void handler(String data, CallBackFunction function) {//data为客服信息json
                    LogUtils.e("turnToAndroidConversation", data);
                    if (TextUtils.isEmpty(data)) {
                        LogUtils.e("turnToAndroidConversation", "返回数据为空");
                    } else {
                        OrderInfo.DefaultCustomerServices model = new Gson().fromJson(data, OrderInfo.DefaultCustomerServices.class);
                        if (model != null && !TextUtils.isEmpty(model.user_id)) {
                            if (model.user_id.equals(CheckMouse.getACache().getAsString("userId"))) {
                                ToastUtils.toastSingle("不能跟自己聊天");
                            } else {
                                RongIMManager.getInstance().startPrivateChat(UserOrderActivity.this, model.user_id, model.realname, model.avatar);
                            }
                        } else {
                            ToastUtils.toastShort("网络连接失败，请重试");
                        }
                    }
                }

            });
            // Opens the native goods detail only when the JSON carries a good_id; goodstype is
            // turned into text by concatenation before it is stored as type.
            webview.registerHandler("turnToAndroidDetail", new BridgeHandler() {

                @Override
                public void handler(String data, CallBackFunction function) {//data为商品信息json
                    LogUtils.e("turnToAndroidDetail", data);
                    PayResponseOfH5 payResponseOfH5 = new Gson().fromJson(data, PayResponseOfH5.class);
                    if (payResponseOfH5 != null && !TextUtils.isEmpty(payResponseOfH5.good_id)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("good_id", payResponseOfH5.good_id);
                        bundle.putString("type", payResponseOfH5.goodstype + "");
                        JumperUtils.JumpTo(UserOrderActivity.this, GoodDetailActivity.class, bundle);
                    } else {
                        LogUtils.e("turnToAndroidDetail", "未获取到商品id");

                    }

                }

            });
            // The page can close this screen through this handler.
            webview.registerHandler("backToNativeApp", new BridgeHandler() {

                @Override
                public void handler(String data, CallBackFunction function) {
                    finish();
                }

            });
            // Scanning needs camera and storage permission; once it is granted, the scan screen
            // starts with ZXING_CODE and its result arrives in onActivityResult.
            webview.registerHandler("AndroidTurnToScan", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    Acp.getInstance(UserOrderActivity.this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE).build(),

                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    JumperUtils.JumpToForResult(UserOrderActivity.this, CaptureActivity.class, ZXING_CODE);

                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    ToastUtils.toastShort("拒绝权限将不能扫描二维码/条码");
                                }
                            });

                }
            });
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(type) && TextUtils.equals(type, "1")) {
                        CheckMouse.getInstance().setShowFragment("4");
                    } else if (!TextUtils.isEmpty(type) && TextUtils.equals(type, "2")) {
                        CheckMouse.getInstance().setShowFragment("2");
                    }
                    // The back button does not finish the screen; it asks the page through
                    // h5BackMethod and ignores the reply.
                    webview.callHandler("h5BackMethod", "", new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                        }
                    });
                }
            });

        }
    }

    /**
     * webview基本设置，关闭滑动反弹效果
     *
     * @param webView
     */
    public void webViewSetting(WebView webView) {
        // A transparent background lets the layout show behind the page, and JavaScript must be on
        // for the bridge calls to work.
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        //设置 缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A wide view port with overview mode fits wide pages to the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);


        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //适配5.0不允许http与https混合使用情况
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, HTTPS pages may load some HTTP subresources in compatibility
            // mode.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }


    /**
     * Keeps the bridge's own page handling through super and, after each load, pushes the token
     * and scan code to the page.
     */
    class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView bridgeWebView) {
            super(bridgeWebView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.e("onPageFinished", url);
            // The token goes only to pages of the host this screen loaded, as in GoodDetailActivity.
            if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mUrl).getHost())) {
                return;
            }
            // TokenAndCode carries the cached token and the last scan result, which is null until
            // a scan succeeds. An exception while building or sending it is printed and does not
            // stop the userToken call below.
            try {


                BindVipResponse bindVipResponse = new BindVipResponse();
                bindVipResponse.usertoken = CheckMouse.getACache().getAsString("token");
                bindVipResponse.barcode = result;
                String tokenBind = new Gson().toJson(bindVipResponse, BindVipResponse.class);
                webview.callHandler("TokenAndCode", tokenBind, new CallBackFunction() {


                    @Override
                    public void onCallBack(String data) {

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sends the token alone under the userToken handler name, whether or not a scan
            // happened.
            AfterSalesResponse afterSalesResponse = new AfterSalesResponse();
            afterSalesResponse.usertoken = CheckMouse.getACache().getAsString("token");
            String userToken = new Gson().toJson(afterSalesResponse, AfterSalesResponse.class);
            webview.callHandler("userToken", userToken, new CallBackFunction() {

                @Override
                public void onCallBack(String data) {

                }
            });

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // Any certificate error cancels the load rather than proceeding.
            handler.cancel();

        }
    }

    /**
     * WebChromeClient主要辅助WebView处理Javascript的对话框、网站图标、网站标题、加载进度等
     */
    private class MyWebClient extends WebChromeClient {

        /**
         * Mirrors the page title in the header and clears the header for an empty title.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            } else {
                tvTitle.setText("");
            }
        }

        /**
         * Stores the callback and returns true, which commits to answering it. The cancel branch
         * of onActivityResult or uploadImgFromSysPhotos does so.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            mValueCallback = filePathCallback;
            goToPhotos();
            return true;
        }

        /**
         * Entry points used by older WebView versions, not overrides; all three forms store the
         * single-URI callback and open the same picker.
         */
        public void openFileChooser(ValueCallback uploadMsg) {
            mUploadMessage = uploadMsg;
            goToPhotos();
        }


        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            openFileChooser(uploadMsg);
        }


        public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg);
        }

        /**
         * Request code 1 routes the picked image back through onActivityResult.
         */
        private void goToPhotos() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 1);
        }
    }

    /**
     * 上传图片回调判断
     */
    private void uploadImgFromSysPhotos(int resultCode, Intent data) {
        // Only one pending callback is answered, the single-URI one first. A failed pick or
        // missing data yields null, and for the array callback a null URI is sent as a null array
        // instead of an array holding null.
        if (mUploadMessage != null) {
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (mValueCallback != null) {
            Uri[] result = new Uri[1];
            result[0] = data == null || resultCode != RESULT_OK ? null : data.getData();
            mValueCallback.onReceiveValue(result[0] != null ? result : null);
            mValueCallback = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from payment rebuilds the page. A scan result of type 1 is stored and the page
        // reloaded so onPageFinished sends it; any other type shows a failure toast.
        if (requestCode == 100) {
            jsBridgeWebview();
        } else if (requestCode == ZXING_CODE) {

            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }

                if (bundle.getInt("result_type") == 1) {
                    result = bundle.getString("result_string");

                    webview.reload();

                } else {
                    ToastUtils.toastShort("扫描失败");
                }
            }

        }
        // This check runs for every request code, so a cancel answers whichever file callback is
        // pending with null; non-cancel results of request 1 go to uploadImgFromSysPhotos.
        if (resultCode == RESULT_CANCELED) {

            if (null != mUploadMessage) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            } else if (null != mValueCallback) {
                mValueCallback.onReceiveValue(null);
                mValueCallback = null;
            }
        } else if (requestCode == 1) {
            uploadImgFromSysPhotos(resultCode, data);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed here while a page is shown. The page decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(mUrl)) {
            if (!TextUtils.isEmpty(type) && TextUtils.equals(type, "1")) {
                CheckMouse.getInstance().setShowFragment("4");
            } else if (!TextUtils.isEmpty(type) && TextUtils.equals(type, "2")) {
                CheckMouse.getInstance().setShowFragment("2");
            }

            webview.callHandler("h5BackMethod", "", new CallBackFunction() {

                @Override
                public void onCallBack(String data) {
                }
            });

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the web view's page and resources once the activity is gone, then drops the
        // reference.
        if (webview != null) {
            webview.destroy();
            webview = null;
        }
    }

    /**
     * Finishes this screen when an event tagged WalletPay is posted on the event bus; the boolean
     * value is not read.
     */
    @Subscriber(tag = "WalletPay")
    public void walletPay(boolean event) {

        finish();
    }
}

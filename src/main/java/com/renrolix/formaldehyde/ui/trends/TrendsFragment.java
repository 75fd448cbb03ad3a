/*
 * Hosts a JavaScript-bridged weather page and loads it for the user's location. initData asks for
 * location permission on API 23 and later and then starts a location lookup whose result comes
 * back through the event bus. getMapLocation loads the page with province, district and area code,
 * while a failed lookup or a denied permission loads it with the device id only. The WebView
 * client and chrome client share the loadError flag: an error callback or an error-like page title
 * sets it, and onPageFinished then shows the loading frame's error view with a retry action
 * instead of the content. Two bridge handlers let the page open TrendsActivity or an external
 * link.
 */
package com.renrolix.formaldehyde.ui.trends;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.WeatherH5Response;
import com.renrolix.formaldehyde.ui.base.BaseFragment;
import com.renrolix.formaldehyde.ui.view.LoadingFrameView;
import com.renrolix.formaldehyde.utils.AMapLoactionUtil;
import com.renrolix.formaldehyde.utils.DeviceInfoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.net.URLEncoder;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class TrendsFragment extends BaseFragment {


    @BindView(R.id.webview_weather)
    BridgeWebView webviewWeather;
    @BindView(R.id.loading_fv)
    LoadingFrameView loading_fv;
    /**
     * Set by the error callbacks and the title check and read in onPageFinished; only the retry
     * click sets it back to false.
     */
    private boolean loadError=false;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_trends_layout;
    }

    @Override
    protected void initViews() {
        // Color 0 is fully transparent, so the host layout shows through until the page paints.
        webviewWeather.setBackgroundColor(0);
        webviewWeather.getSettings().setJavaScriptEnabled(true);
        // A wide viewport with overview mode lays the page out at its declared viewport width and
        // zooms out to fit the screen.
        webviewWeather.getSettings().setUseWideViewPort(true);
        webviewWeather.getSettings().setLoadWithOverviewMode(true);
        webviewWeather.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webviewWeather.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }


    @Override
    protected void initData() {
        CheckMouse.getInstance().setShowFragment("3");
        mACache.put("jumper_type", String.valueOf(3));
        // The progress view stays up until onPageFinished switches to the content or the error
        // view.
        loading_fv.setProgressShown(true);
        // Runtime permission requests apply only from API 23; on earlier versions location is
        // granted at install, so the lookup starts directly.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Acp.getInstance(getActivity()).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).build()
                    , new AcpListener() {
                        @Override
                        public void onGranted() {
                            AMapLoactionUtil.getLocation(getActivity());
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtils.toastSingle("拒绝权限将无法定位到当前位置~");
                            // No location lookup is started on denial, so the page is loaded here
                            // with only the device id.
                            webviewWeather.loadUrl(weatherUrl() + DeviceInfoUtils.getDeviceId());
                        }
                    });
        } else {
            //初始化定位
            AMapLoactionUtil.getLocation(getActivity());
        }
        // The DefaultHandler answers bridge messages from the page that name no registered
        // handler.
        webviewWeather.setDefaultHandler(new DefaultHandler());
        webviewWeather.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of a press is acted on, and returning false when there is
                // no history lets the back key reach the host activity.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webviewWeather.canGoBack()) {
                        webviewWeather.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        webviewWeather.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtils.e("onReceivedTitle", title);
                // A title containing "error" in any case, such as "404 Error", or the Chinese
                // phrase checked here marks the page as failed even when the load itself
                // succeeded.
                if(!TextUtils.isEmpty(title)) {
                    if (title.toLowerCase().contains("error")||title.contains("网页无法打开")) {
                        loadError = true;
                    }
                }
            }
        });
        webviewWeather.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not handled in the WebView; the file address is handed to
                // whichever app can view it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                webviewWeather.getContext().startActivity(intent);
            }
        });
        // MyWebViewClient extends the bridge's client, so bridge calls from the page keep working
        // alongside the progress and error handling.
        webviewWeather.setWebViewClient(new MyWebViewClient(webviewWeather));

        // The page's script calls this by name; the data sent with it is ignored and
        // TrendsActivity is opened.
        webviewWeather.registerHandler("HealthyTipsAndroid", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JumperUtils.JumpTo(getActivity(), TrendsActivity.class);
            }
        });
        webviewWeather.registerHandler("ArticleBarAndroid", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("说说吧", "data:" + data);
                CheckMouse.getInstance().setShowFragment("3");
                // The data is JSON parsed into WeatherH5Response. An empty payload or an empty url
                // field opens nothing; otherwise the url is opened by an app that can view it.
                if (!TextUtils.isEmpty(data)) {
                    WeatherH5Response weatherH5Response = new Gson().fromJson(data, WeatherH5Response.class);
                    if (!TextUtils.isEmpty(weatherH5Response.url)) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(weatherH5Response.url);
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                }

            }
        });
    }

    /**
     * The weather page's server comes from the system property "formaldehyde.weather" (like the API's
     * "formaldehyde.api"); this machine by default.
     */
    private static String weatherUrl() {
        // The result ends with "mobId=", so callers append the device id directly, followed by any
        // further query parameters.
        return System.getProperty("formaldehyde.weather", "http://127.0.0.1:8001/") + "weather/index?mobId=";
    }

    /**
     * Receives the location posted on the event bus under this tag and loads the page for it.
     */
    @Subscriber(tag = "AMapLocation")
    public void getMapLocation(final AMapLocation amapLocation) {
        LogUtils.e("", amapLocation.getAdCode() + "；" + amapLocation.getProvince() + "；" + amapLocation.getDistrict());
        LogUtils.e("encode", weatherUrl() + DeviceInfoUtils.getDeviceId()
                + "&provinceCn=" + URLEncoder.encode(URLEncoder.encode(amapLocation.getProvince()))
                + "&cityCn=" + URLEncoder.encode(URLEncoder.encode(amapLocation.getDistrict())) + "&cityAreaCode=" + amapLocation.getAdCode());
        // Province and district are URL-encoded twice, so the page gets them one level deeper: a
        // space becomes + after the first pass and %2B after the second.
        webviewWeather.loadUrl(weatherUrl() + DeviceInfoUtils.getDeviceId()
                + "&provinceCn=" + URLEncoder.encode(URLEncoder.encode(amapLocation.getProvince()))
                + "&cityCn=" + URLEncoder.encode(URLEncoder.encode(amapLocation.getDistrict())) + "&cityAreaCode=" + amapLocation.getAdCode());
    }

    @Subscriber(tag = "AMapLocationErrorCode")
    public void getAMapLocationErrorCode(int aMapLocationErrorCode) {
        LogUtils.e("TrendsFragment", "" + aMapLocationErrorCode);
        // A code of 0 is ignored; any other code loads the page without location parameters, and
        // the null check covers a fragment that is already destroyed.
        if (aMapLocationErrorCode != 0) {
            if (webviewWeather != null) {
                webviewWeather.loadUrl(weatherUrl() + DeviceInfoUtils.getDeviceId());
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView with the fragment pauses page work such as animations while it is
        // hidden; the null check covers the time after onDestroy.
        if (webviewWeather != null)
            webviewWeather.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webviewWeather != null)
            webviewWeather.onResume();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed and the field nulled before the base class runs, so the null
        // checks in reload, onPause, onResume and the error-code handler skip it afterwards.
        if (webviewWeather != null) {
            webviewWeather.destroy();
            webviewWeather = null;
        }
        super.onDestroy();
    }

    public void reload() {
        if (webviewWeather != null) {
            webviewWeather.reload();
        }
    }

    /**
     * Drives the loading frame: it shows progress when a page starts, then the content or an error
     * view when it finishes, depending on loadError.
     */
    private class MyWebViewClient extends BridgeWebViewClient {

        private MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e("shouldOverrideUrlLoading",url);
            // Delegating to the bridge client keeps its own handling of bridge message URLs.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtils.e("onPageStarted","onPageStarted");
            if(loading_fv!=null) {
                loading_fv.setProgressShown(true);
            }
        }

        @SuppressLint("NewApi")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.e("onReceivedError6.0以下执行",errorCode+":"+description);
            loadError = true;
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtils.e("onReceivedError6.0以上执行","onReceivedError");
            loadError = true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.e("onPageFinished",url);
            if (loadError) {
                // The retry action clears the flag before reloading, so the next finished load can
                // show the content again.
                loading_fv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (webviewWeather != null) {
                            loadError = false;
                            webviewWeather.reload();
                        }
                    }
                });
            }else {
                if (loading_fv != null) {
                    if (!(loading_fv.isStatus(2))) {
                        loading_fv.setContainerShown(true, 0);
                    }
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, and this override does not set loadError.
            handler.cancel();
        }


    }
}

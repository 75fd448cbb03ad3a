package com.renrolix.formaldehyde.ui.mall;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.utils.LogUtils;

/**
 * Opens the address from the download_url intent extra in a JavaScript-bridge WebView and mirrors
 * the page title into the top bar. Any download the page starts is sent to another app through an
 * ACTION_VIEW intent. Tapping the bar closes the activity.
 */
public class DownloadActivity extends BaseActivity {


    @BindView(R.id.tv_action_bar)
    TextView tvTitle;

    @BindView(R.id.webView)
    BridgeWebView webview;
    private String url;

    @OnClick({ R.id.tv_action_bar})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_action_bar:
                finish();
                break;

        }
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.layout_download);
        // One line keeps long page titles from growing the bar.
        tvTitle.setMaxLines(1);
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("download_url");
        // With a missing or empty extra, the WebView is never configured or loaded; only an error
        // is logged.
        if (TextUtils.isEmpty(url)) {
            LogUtils.e("DownloadActivity", "url为空");
        } else {


            webview.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // A null title blanks the bar rather than keeping the previous page's text.
                    if (title != null) {
                        tvTitle.setText(title);
                    } else {
                        tvTitle.setText("");
                    }
                }
            });

            webview.setDefaultHandler(new DefaultHandler());
            webview.setWebViewClient(new MyWebViewClient(webview));
            // Hand downloads over to an external app
            webview.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    // This url parameter shadows the field; it is the download's own address, not
                    // the page address.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    DownloadActivity.this.startActivity(intent);
                }
            });

            // Loading comes last so the clients and download listener are in place before any page
            // events arrive.
            webview.loadUrl(url);
        }
    }

    /**
     * Adds nothing to BridgeWebViewClient beyond passing the web view to its constructor.
     */
    class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

    }
}

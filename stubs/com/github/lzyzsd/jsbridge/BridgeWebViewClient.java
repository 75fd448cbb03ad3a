// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): WebViewClient that passes the bridge's yy:// URLs to the BridgeWebView.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView mWebView;

    public BridgeWebViewClient(BridgeWebView webView) {
        mWebView = webView;
    }

    /** Bridge URLs are handled here and never loaded; any other URL loads as usual. */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return mWebView.handleBridgeUrl(url);
    }
}

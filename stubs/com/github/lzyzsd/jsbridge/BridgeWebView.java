// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): a WebView that keeps named native handlers for the page and calls page handlers.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The page reaches a native handler by loading {@code yy://call/<handler>?data=..&callbackId=..}
 * (callbackId only when it wants an answer) and answers a callHandler by loading
 * {@code yy://return/<callbackId>?data=..}, values URL-encoded. Native code reaches the page
 * through {@code WebViewJavascriptBridge._handleMessageFromNative(message)}.
 */
public class BridgeWebView extends WebView {

    private static final String SCHEME = "yy";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> mResponseCallbacks = new HashMap<>();
    private BridgeHandler mDefaultHandler = new DefaultHandler();
    private long mUniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    /** Sends data to the page's handler; its answer comes back to callBack. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String callbackId = "JAVA_CB_" + (++mUniqueId);
                mResponseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        sendToPage(message);
    }

    /**
     * Runs the handler registered under handlerName with the page's data, or the default handler
     * when the name is empty or not registered.
     */
    public void dispatchMessage(String handlerName, String data, CallBackFunction responseFunction) {
        BridgeHandler handler = handlerName == null ? null : mHandlers.get(handlerName);
        if (handler == null) {
            handler = mDefaultHandler;
        }
        if (handler != null) {
            handler.handler(data, responseFunction);
        }
    }

    boolean handleBridgeUrl(String url) {
        Uri uri = Uri.parse(url);
        if (!SCHEME.equals(uri.getScheme())) {
            return false;
        }
        List<String> parts = uri.getPathSegments();
        String name = parts.isEmpty() ? null : parts.get(0);
        String data = uri.getQueryParameter("data");
        if ("return".equals(uri.getHost())) {
            CallBackFunction callBack = mResponseCallbacks.remove(name);
            if (callBack != null) {
                callBack.onCallBack(data);
            }
        } else if ("call".equals(uri.getHost())) {
            final String callbackId = uri.getQueryParameter("callbackId");
            dispatchMessage(name, data, new CallBackFunction() {
                @Override
                public void onCallBack(String responseData) {
                    if (callbackId == null) {
                        return;
                    }
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", responseData);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    sendToPage(response);
                }
            });
        }
        return true;
    }

    private void sendToPage(JSONObject message) {
        loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative(" + message + ");");
    }
}

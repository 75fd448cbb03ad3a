/*
 * Shows the user agreement in a JS-bridge web view, under a header whose title is set and whose
 * right-side text is hidden. initUI installs the layout and header, and initData wires the bridge
 * and loads a fixed page. onDestroy destroys the web view once and clears the field.
 */
package com.renrolix.formaldehyde.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.BaseActivity;

public class UserAgreementActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.webview)
    BridgeWebView mWebview;
    @BindView(R.id.right_text)
    TextView mRightText;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_user_agreement_layout);
        mTitle.setText("用户协议");
        // INVISIBLE keeps the right text's space in the header layout, so the title does not
        // shift, while hiding the text.
        mRightText.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        CheckMouse.getInstance().setShowFragment("2");
        // DefaultHandler receives bridge messages from the page that name no registered handler.
        mWebview.setDefaultHandler(new DefaultHandler());
        // A BridgeWebViewClient is needed for the bridge to pass messages. The subclass adds
        // nothing beyond passing the web view to it.
        mWebview.setWebViewClient(new MyWebViewClient(mWebview));
        mWebview.loadUrl("https://app.vendor.example/html/about.html");
    }

    private class MyWebViewClient extends BridgeWebViewClient {

        MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }
    }

    @OnClick(R.id.iv_back)
    void onFinish(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check, together with clearing the field afterwards, means destroy runs at most
        // once even if this path is reached again.
        if (mWebview != null) {
            mWebview.destroy();
            mWebview = null;
        }
    }
}

/*
 * Shows one trends article in a WebView and lets the user leave it or pass it to a share screen.
 * initData reads the archive id, title, summary and thumbnail from the intent extras, builds the
 * article address from the id and loads it. onClick handles the back and share views: it either
 * finishes the activity or hands the stored address, title, summary and thumbnail to
 * ShareActivity. initData uses the bound views, so they must be bound before it runs.
 */
package com.renrolix.formaldehyde.ui.trends;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.utils.JumperUtils;

public class TrendsDetailsActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView titleStr;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.webview)
    WebView webview;
    public static final String ARCHIVE_ID = "archiveId";
    /**
     * These four are filled by initData and read by onClick when sharing, so they are null before
     * initData runs.
     */
    String title = null;
    String summary = null;
    String thumb = null;
    String url = null;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_trends_details_layout);
    }

    @Override
    protected void initData() {
        titleStr.setText("动态详情");
        String archiveId = getIntent().getExtras().getString(ARCHIVE_ID);
        title = getIntent().getExtras().getString("title");
        summary = getIntent().getExtras().getString("summary");
        thumb = getIntent().getExtras().getString("thumb");
        // The address is built even when the id is absent, which gives a url ending in the text
        // null; share then passes that value on.
        url = "https://app.trends-site.example/home/archivephone/" + archiveId;
        webview.getSettings().setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21, and compatibility mode lets an HTTPS page
        // load some plain-HTTP content.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (archiveId != null) {
            webview.loadUrl(url);
        }
        CheckMouse.getInstance().setShowFragment("3");
        webview.setWebViewClient(new WebViewClient() {

            /**
             * 重写这个方法才能跳转到你的目标URL。
             * */
            @Override
            public  boolean shouldOverrideUrlLoading(WebView view, String url){
                view.loadUrl(url);
                // Returning true keeps every link navigation inside this WebView instead of
                // handing it to another app.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load is cancelled on any certificate error, so such a page does not render.
                handler.cancel();
            }
        });
    }

    @OnClick({R.id.back, R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("summary", summary);
                bundle.putString("title", title);
                bundle.putString("thumb", thumb);
                JumperUtils.JumpTo(this, ShareActivity.class, bundle);
                // This must follow the start of ShareActivity directly for the custom enter and
                // exit animations to apply.
                overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
                break;
        }
    }

}

package com.renrolix.formaldehyde.ui.mall;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.response.WebUrlInfo;
import com.renrolix.formaldehyde.ui.view.MyProgressDialog;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.PackageUtils;
import com.renrolix.formaldehyde.utils.ShareUtil;
import com.renrolix.formaldehyde.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.URLEncoder;

/**
 * 分享主页
 **/

public class MyShareActivity extends Activity implements View.OnClickListener {
    /**
     * Share payload copied from WebUrlInfo in onCreate and passed unchanged to every share path.
     */
    private String mGoodUrl;
    private String mGoodPic;
    private String mGoodName;
    private String mGoodDesc;
    private MyProgressDialog myProgressDialog;
    /**
     * Gates the whole sheet: an empty value or the literal "0" aborts in onCreate.
     */
    private String extra;

    private static final int GOODS = 4; //商品
    /**
     * Blocks a second share while one is pending; it is set just before each share call and
     * cleared by every listener callback and by onResume.
     */
    private boolean isSharing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);   //设置外部可点击，即点击这个类需要显示的activity外面会自动finish掉这个类要显示的class
        // The dialog is shown before the payload is read and is dismissed only in initGoods, so on
        // the early-exit path it stays up until onDestroy dismisses it.
        myProgressDialog = new MyProgressDialog(this);
        myProgressDialog.show();
        isSharing = false;
        // The launching intent must carry a WebUrlInfo under "shareInfo"; its fields are read
        // below without a null check.
        WebUrlInfo model = (WebUrlInfo) getIntent().getSerializableExtra("shareInfo"); //WebUrlInfo在跳转过来的时候存过进来的
        mGoodUrl = model.url;
        mGoodName = model.title;
        mGoodDesc = model.content;
        mGoodPic = model.logo;
        extra = model.extra;
        // An empty extra or "0" shows a failure toast and finishes before any content view is set,
        // so initGoods never runs.
        if (TextUtils.isEmpty(extra) || TextUtils.equals(extra, "0")) {
            ToastUtils.toastShort("分享失败");
            finish();
            return;
        }
        initGoods();
    }


    /**
     * Replaces the progress state with the sheet: it clears isOpen so onResume may dismiss the
     * dialog from now on, then docks the window at the bottom at full width and content height.
     */
    private void initGoods() {
        isOpen = false;  //置位
        myProgressDialog.dismiss();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.activity_share_app);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView shareToWeixin = (TextView) findViewById(R.id.tv_wechat_friend);
        TextView shareToFriend = (TextView) findViewById(R.id.tv_wechat);
        TextView copyUrl = (TextView) findViewById(R.id.tv);
        TextView shareToSina = (TextView) findViewById(R.id.tv_sina);
        TextView tv_qq = (TextView) findViewById(R.id.tv_qq);
        TextView tv_soosoa = ((TextView) findViewById(R.id.tv_soosoa));
        TextView tv_liudaquan = ((TextView) findViewById(R.id.tv_liudaquan));
        TextView quxiao = ((TextView) findViewById(R.id.tv_cancel));
        TextView tv_blank = ((TextView) findViewById(R.id.tv_blank));


        copyUrl.setVisibility(View.VISIBLE);
        // Every option, including the blank area and cancel, is handled by this activity's
        // onClick.
        shareToFriend.setOnClickListener(this);
        shareToWeixin.setOnClickListener(this);
        copyUrl.setOnClickListener(this);
        shareToSina.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_soosoa.setOnClickListener(this);
        tv_liudaquan.setOnClickListener(this);
        quxiao.setOnClickListener(this);
        tv_blank.setOnClickListener(this);
    }


    /**
     * Starts true through its initializer and is cleared only by initGoods, so onResume dismisses
     * the dialog only once the sheet has been built.
     */
    private boolean isOpen = true; //置位

    /**
     * Every close, whether from an option or from the early exit in onCreate, also applies the sku
     * slide animation pair.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps, as judged by ToastUtils.isFastClick, are dropped before any branch
        // runs.
        if (ToastUtils.isFastClick()) {
            return;
        }
        LogUtils.e("mGoodUrl", mGoodUrl);
        switch (view.getId()) {
            // Puts the URL on the clipboard as plain text, with the URL also used as the clip
            // label, then closes.
            case R.id.tv:
                ClipboardManager mClipboard;
                mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); // 设置剪切版

                mClipboard.setPrimaryClip(ClipData.newPlainText(mGoodUrl, mGoodUrl));
                ToastUtils.toastShort("复制成功");
                finish();
                break;
            case R.id.tv_blank:  //点击的空白处
                finish();
                break;
            //微信
            case R.id.tv_wechat_friend:
                // Each social branch does nothing while a share is pending; if UMShareAPI reports
                // the client missing, only a toast is shown and isSharing stays false.
                if (!isSharing) {
                    if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) { //判断微信是否安装
                        myProgressDialog.show();
                        isSharing = true;
                        ShareUtil.share2WeixinGood(this, mGoodUrl, mGoodName, mGoodPic, mGoodDesc, myUMShareListener);
                    } else {
                        ToastUtils.toastShort("请安装微信客户端");
                    }
                }
                break;
            // The ids and media are paired as shown: tv_wechat_friend checks SHARE_MEDIA.WEIXIN,
            // while tv_wechat checks SHARE_MEDIA.WEIXIN_CIRCLE.
            case R.id.tv_wechat:
                if (!isSharing) {
                    if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                        myProgressDialog.show();
                        isSharing = true;
                        ShareUtil.share2WeChatGood(this, mGoodUrl, mGoodName, mGoodPic, mGoodDesc, myUMShareListener);
                    } else {
                        ToastUtils.toastShort("请安装微信客户端");
                    }
                }
                break;
            case R.id.tv_sina:
                if (!isSharing) {
                    if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                        myProgressDialog.show();
                        isSharing = true;
                        ShareUtil.share2weiboGoods(this, mGoodUrl, mGoodName, mGoodPic, mGoodDesc, myUMShareListener);
                    } else {
                        ToastUtils.toastShort("请安装新浪微博客户端");
                    }
                }
                break;
            case R.id.tv_qq:
                if (!isSharing) {
                    if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                        myProgressDialog.show();
                        isSharing = true;
                        ShareUtil.share2QQGoods(this, mGoodUrl, mGoodName, mGoodPic, mGoodDesc, myUMShareListener);
                    } else {
                        ToastUtils.toastShort("请安装QQ客户端");
                    }
                }
                break;
            // The two app-link options set isSharing and show the dialog without a listener to
            // reset them; onResume is the only place that clears them for these paths.
            case R.id.tv_soosoa:
                if (!isSharing) {
                    myProgressDialog.show();
                    isSharing = true;
                    shareToSoosoa(mGoodUrl, mGoodName, mGoodPic, mGoodDesc);
                }
                break;
            case R.id.tv_liudaquan:
                if (!isSharing) {
                    myProgressDialog.show();
                    isSharing = true;
                    shareToLiudaquan(mGoodUrl, mGoodName, mGoodPic, mGoodDesc);
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }

    }

    //分享到soosoa

    private void shareToSoosoa(String mUrl, String goodname, String logo, String des) {
        LogUtils.e("shareToSoosoa", mUrl);
        // Without that package installed, only a toast is shown.
        if (!PackageUtils.isAppInstalled(this, "com.duoshu.grj.sosoliuda")) {
            ToastUtils.toastShort("请安装嗖嗖溜达客户端");
        } else {
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // downloadurl is encoded with URLEncoder; title, summary and icon are encoded with
                // Uri.encode.
                Uri content_url = Uri.parse("soso://com.duoshu.grj.sosoliuda?jumpeto=soosoa&type=3&title=" + Uri.encode(goodname) + "&summary=" + Uri.encode(des) + "&downloadurl=" + URLEncoder.encode(mUrl) + "&icon=" + Uri.encode(logo));
                sendIntent.setData(content_url);
                // Starts the target in its own task.
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(sendIntent);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    //分享到嗖嗖溜达
    private void shareToLiudaquan(String mUrl, String goodname, String logo, String des) {
        if (!PackageUtils.isAppInstalled(this, "com.duoshu.grj.sosoliuda")) {
            ToastUtils.toastShort("请安装嗖嗖溜达客户端");
        } else {
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                Uri content_url = Uri.parse("soso://com.duoshu.grj.sosoliuda?jumpeto=liudaquan&type=3&title=" + Uri.encode(goodname) + "&summary=" + Uri.encode(des) + "&downloadurl=" + URLEncoder.encode(mUrl) + "&icon=" + Uri.encode(logo));
                sendIntent.setData(content_url);
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(sendIntent);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    }

    /**
     * Each of the three outcomes dismisses the dialog, clears isSharing so another option can be
     * tapped, and toasts the result.
     */
    private UMShareListener myUMShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            myProgressDialog.dismiss();
            isSharing = false;
            ToastUtils.toastShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            myProgressDialog.dismiss();
            isSharing = false;
            ToastUtils.toastShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            myProgressDialog.dismiss();
            isSharing = false;
            ToastUtils.toastShort("分享取消");
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to UMShareAPI so the SDK can finish shares that return through this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returning to the activity always re-enables sharing; the dialog is dismissed only once
     * initGoods has run.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isSharing = false;
        if (!isOpen) {
            myProgressDialog.dismiss();
        }
    }

    /**
     * Closes the dialog if it is still showing, for example after the early exit in onCreate, so
     * it is not left attached to a finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
    }
}

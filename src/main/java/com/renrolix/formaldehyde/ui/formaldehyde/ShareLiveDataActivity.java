/*
 * Shows a bottom share sheet for an image path passed in the "imagePath" extra, but first shows a
 * progress dialog and builds the sheet only when that extra is present. onCreate shows the dialog
 * and, when the extra is non-null, calls init, which hides it, lays out the window and binds the
 * views; onClick then dispatches by view id. The four Umeng targets share a busy flag, isSharing,
 * which is set when a share starts and cleared by myUMShareListener or onResume, with the dialog
 * shown while it is set. onDestroy unbinds, dismisses the dialog and releases the share API.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.view.MyProgressDialog;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.PackageUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class ShareLiveDataActivity extends Activity {

    private String imagePath;
    private Unbinder unbinder;
    // Stays true until the share layout has been set up in init()
    private boolean isOpen = true;
    /**
     * Blocks a second share while one is in flight. Every share branch checks it, and it is
     * cleared on any listener outcome and on each onResume.
     */
    private boolean isSharing;
    /**
     * Created and shown in onCreate as a loading indicator, and shown again while an Umeng share
     * runs.
     */
    private MyProgressDialog myProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);
        isSharing = false;
        myProgressDialog = new MyProgressDialog(this);
        myProgressDialog.show();
        // Without the extra, init never runs: no layout is set, unbinder stays null, isOpen stays
        // true and the dialog stays up. Touching outside the window still finishes the activity.
        if (getIntent() != null && getIntent().getStringExtra("imagePath") != null) {
            imagePath = getIntent().getStringExtra("imagePath");
            LogUtils.e("imagePath", imagePath);
            init();
        }
    }

    private void init() {
        // Cleared first so that onResume, which follows onCreate, dismisses the dialog from then
        // on.
        isOpen = false;
        myProgressDialog.dismiss();
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        setFinishOnTouchOutside(true);
        // setContentView comes before ButterKnife.bind so the bound ids exist in the view tree.
        setContentView(R.layout.activity_share_app);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        unbinder = ButterKnife.bind(this);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick(
            {R.id.tv_blank, R.id.tv_cancel, R.id.tv_wechat_friend, R.id.tv_wechat, R.id.tv_sina, R.id.tv_qq,
                    R.id.tv_soosoa, R.id.tv_liudaquan}
    )
    public void onClick(View v) {
        // Clicks that ToastUtils.isFastClick flags as too soon are ignored, on top of the binder's
        // debouncing listener.
        if (!ToastUtils.isFastClick()) {
            switch (v.getId()) {
                case R.id.tv_blank:
                    finish();
                    overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
                    break;
                case R.id.tv_wechat_friend:
                    // While isSharing is true, every share button does nothing; only blank and
                    // cancel still respond.
                    if (!isSharing) {
                        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                            ToastUtils.toastShort("请安装微信客户端");
                        } else {
                            // The dialog and flag are set before share() is called, so taps during
                            // the hand-off to the other app are refused.
                            myProgressDialog.show();
                            isSharing = true;
                            UMImage thumb = new UMImage(ShareLiveDataActivity.this, new File(imagePath));
                            new ShareAction(this)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(myUMShareListener)
                                    .withMedia(thumb)
                                    .share();
                        }
                    }
                    break;
                case R.id.tv_wechat:
                    if (!isSharing) {
                        // Here the install check names WEIXIN_CIRCLE, the same constant the share
                        // uses.
                        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                            ToastUtils.toastShort("请安装微信客户端");
                        } else {
                            myProgressDialog.show();
                            isSharing = true;
                            UMImage thumb = new UMImage(ShareLiveDataActivity.this, new File(imagePath));
                            new ShareAction(this)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(myUMShareListener)
                                    .withMedia(thumb)
                                    .share();
                        }
                    }
                    break;
                case R.id.tv_sina:
                    if (!isSharing) {
                        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                            ToastUtils.toastShort("请安装新浪微博客户端");
                        } else {
                            myProgressDialog.show();
                            isSharing = true;
                            UMImage thumb = new UMImage(ShareLiveDataActivity.this, new File(imagePath));
                            new ShareAction(this)
                                    .setPlatform(SHARE_MEDIA.SINA)
                                    .setCallback(myUMShareListener)
                                    .withMedia(thumb)
                                    .share();
                        }
                    }
                    break;
                case R.id.tv_qq:
                    if (!isSharing) {
                        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                            ToastUtils.toastShort("请安装QQ客户端");
                        } else {
                            myProgressDialog.show();
                            isSharing = true;
                            // No callback is attached for QQ, so isSharing and the dialog are
                            // reset only by onResume once the user returns.
                            UMImage thumb = new UMImage(ShareLiveDataActivity.this, new File(imagePath));
                            new ShareAction(this)
                                    .setPlatform(SHARE_MEDIA.QQ)
                                    .withMedia(thumb)
                                    .share();
                        }
                    }
                    break;
                case R.id.tv_soosoa:
                    if (!isSharing) {
                        // The intent-based shares never set isSharing or show the dialog; they are
                        // only held back while an Umeng share is running.
                        shareToSoosoa();
                    }
                    break;
                case R.id.tv_liudaquan:
                    if (!isSharing) {
                        shareToLiudaquan();
                    }
                    break;
                case R.id.tv_cancel:
                    finish();
                    overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends the image file as EXTRA_STREAM in an ACTION_SEND intent to an app found by package
     * name, with a custom-scheme URI asking for jumpeto=soosoa. setDataAndType keeps both the URI
     * and the MIME type, since setData and setType each clear the other. Any failure to start it
     * shows a toast.
     */
    private void shareToSoosoa() {
        if (!PackageUtils.isAppInstalled(this, "com.duoshu.grj.sosoliuda")) {
            ToastUtils.toastShort("请安装嗖嗖溜达客户端");
        } else {
            try {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                Uri url = Uri.parse("soso://com.duoshu.grj.sosoliuda?jumpeto=soosoa&type=1");
                shareIntent.setDataAndType(url, "image/*");
                startActivity(shareIntent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.toastShort("分享失败");
            }
        }
    }

    /**
     * Identical to shareToSoosoa apart from jumpeto=liudaquan in the URI.
     */
    private void shareToLiudaquan() {
        if (!PackageUtils.isAppInstalled(this, "com.duoshu.grj.sosoliuda")) {
            ToastUtils.toastShort("请安装嗖嗖溜达客户端");
        } else {
            try {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                Uri url = Uri.parse("soso://com.duoshu.grj.sosoliuda?jumpeto=liudaquan&type=1");
                shareIntent.setDataAndType(url, "image/*");
                startActivity(shareIntent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.toastShort("分享失败");
            }
        }
    }

    /**
     * Every outcome closes the dialog and clears isSharing so the buttons work again, then shows a
     * toast for success, failure or cancel.
     */
    private UMShareListener myUMShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            myProgressDialog.dismiss();
            isSharing = false;
            ToastUtils.toastShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            myProgressDialog.dismiss();
            isSharing = false;
            ToastUtils.toastShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            myProgressDialog.dismiss();
            isSharing = false;
            ToastUtils.toastShort("分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share flows that come back through this activity can
        // finish and call myUMShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the other app runs this, so the busy flag clears even when no callback
        // arrives. The dialog is dismissed only once init has run; before that it serves as the
        // loading indicator.
        isSharing = false;
        if (!isOpen) {
            myProgressDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every call to finish plays the slide-out animation, including the call from an outside
        // touch. The extra overridePendingTransition calls in onClick apply the same pair.
        overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null when init never ran, so only a bound layout is unbound.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // A dialog still showing, for example after a QQ share or when the extra was missing, is
        // dismissed before the activity goes away.
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        UMShareAPI.get(this).release();
    }

}

/*
 * Shows a bottom-anchored share sheet for an image whose file path arrives in the launching
 * Intent's "imagePath" extra, and sends that image to the target the user taps. onCreate sizes the
 * window, inflates the layout and binds the click views; onclick then dispatches by view id to one
 * share method per target, or finishes with a slide animation. Four targets use the Umeng
 * ShareAction API after an install check, with activity results forwarded by onActivityResult. The
 * other two send an ACTION_SEND intent to an app found by package name. onDestroy unbinds the
 * views and releases the share API.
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
import com.renrolix.formaldehyde.utils.PackageUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class ShareDetectStatusActivity extends Activity {

    /**
     * Image to share, read from the "imagePath" extra in onCreate; every share method builds a
     * File from it.
     */
    private String imagePath;
    /**
     * Set by ButterKnife.bind in onCreate and unbound in onDestroy.
     */
    private Unbinder unbinder;


    /**
     * Result callback attached by the WEIXIN, WEIXIN_CIRCLE and SINA shares; each outcome only
     * shows a toast for success, failure or cancel. shareToQQFriend does not attach it, so a QQ
     * share ends with no toast from here.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.toastSingle("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.toastSingle("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.toastSingle("分享取消");
        }
    };

    @OnClick(
            {R.id.tv_blank, R.id.tv_cancel, R.id.tv_wechat_friend, R.id.tv_wechat, R.id.tv_sina, R.id.tv_qq,
                    R.id.tv_soosoa, R.id.tv_liudaquan}
    )

    public void onclick(View v) {
        // A click that ToastUtils.isFastClick reports as too soon is dropped entirely; this runs
        // in addition to the debouncing listener the binder installs.
        if (!ToastUtils.isFastClick()) {
            switch (v.getId()) {
                // The blank area and tv_cancel dismiss the sheet the same way. Calling
                // overridePendingTransition right after finish applies the slide-out animation.
                case R.id.tv_blank:
                    finish();
                    overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
                    break;
                case R.id.tv_wechat_friend:
                    shareToWeixin();
                    break;
                case R.id.tv_wechat:
                    shareToWechatCircle();
                    break;
                case R.id.tv_sina:
                    shareToSina();
                    break;
                case R.id.tv_qq:
                    shareToQQFriend();
                    break;
                case R.id.tv_soosoa:
                    shareToSoosoa();
                    break;
                case R.id.tv_liudaquan:
                    shareToLiudaquan();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // Anchors the window to the bottom. setLayout runs after setContentView, so the sheet
        // spans the full width but only the height of its content.
        window.setGravity(Gravity.BOTTOM);
        // Touching outside the window also finishes the activity, but that path skips the custom
        // animation used by onclick.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_share_app);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must follow setContentView so the ids the binder looks up are in the view tree.
        unbinder = ButterKnife.bind(this);
        imagePath = getIntent().getStringExtra("imagePath");
    }

    /**
     * Checks the target app by package name, then sends the image file as EXTRA_STREAM in an
     * ACTION_SEND intent whose data is a custom-scheme URI asking for jumpeto=soosoa. Any
     * exception while building or starting the intent, such as no activity matching it, is caught
     * and shown as a failure toast.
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
                // setDataAndType is used because setData and setType each clear the other, and
                // both the URI and the image MIME type are needed to reach the receiving activity.
                shareIntent.setDataAndType(url, "image/*");
                startActivity(shareIntent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.toastSingle("分享失败");
            }
        }
    }

    /**
     * Same flow as shareToSoosoa; only the jumpeto value in the URI differs (liudaquan).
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
                ToastUtils.toastSingle("分享失败");
            }
        }
    }

    /**
     * Checks that SHARE_MEDIA.QQ is installed, then shares the image with no callback, so the
     * outcome is never reported back here.
     */
    private void shareToQQFriend() {
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
            ToastUtils.toastShort("请安装QQ客户端");
        } else {
            UMImage thumb = new UMImage(ShareDetectStatusActivity.this, new File(imagePath));
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(thumb)
                    .share();
        }
    }

    /**
     * Posts to SHARE_MEDIA.WEIXIN_CIRCLE, but the install check is made against
     * SHARE_MEDIA.WEIXIN, the same check shareToWeixin uses.
     */
    private void shareToWechatCircle() {
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.toastShort("请安装微信客户端");
        } else {
            UMImage thumb = new UMImage(ShareDetectStatusActivity.this, new File(imagePath));
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umShareListener)
                    .withMedia(thumb)
                    .share();
        }
    }

    private void shareToWeixin() {
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.toastShort("请安装微信客户端");
        } else {
            UMImage thumb = new UMImage(ShareDetectStatusActivity.this, new File(imagePath));
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .withMedia(thumb)
                    .share();
        }
    }

    /**
     * Same pattern for SHARE_MEDIA.SINA: an install check, then a share with umShareListener
     * attached.
     */
    private void shareToSina() {
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
            ToastUtils.toastShort("请安装新浪客户端");
        } else {
            UMImage thumb = new UMImage(ShareDetectStatusActivity.this, new File(imagePath));
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.SINA)
                    .setCallback(umShareListener)
                    .withMedia(thumb)
                    .share();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI so share flows that return through this activity
        // can complete and reach their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate always sets unbinder, and onDestroy runs once per instance, so unbind never
        // sees an already cleared binder.
        unbinder.unbind();
        UMShareAPI.get(this).release();
    }
}

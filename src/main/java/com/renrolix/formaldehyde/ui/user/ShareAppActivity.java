/*
 * Shows a full-width share sheet at the bottom of the screen. A tap on one of its views either
 * closes the sheet or sends a fixed title, text, link and image to one destination. onclick
 * dispatches by view id. Four destinations use the Umeng ShareAction builder after checking that
 * the matching client is installed. Two others start another app's custom-scheme URI through an
 * ACTION_SEND intent. UMShareAPI receives this activity's results in onActivityResult, and
 * onDestroy releases it along with the bindings made in onCreate.
 */
package com.renrolix.formaldehyde.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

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

public class ShareAppActivity extends Activity {
    private Unbinder unbinder;
    /**
     * Only the WEIXIN, WEIXIN_CIRCLE and SINA shares register this listener. Each of its callbacks
     * shows one toast through toastSingle.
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

    /**
     * The generated ViewBinder attaches this method to the same eight ids. When isFastClick
     * returns true the tap is ignored completely. Otherwise the blank area and cancel both close
     * the sheet, and each other id starts one share method.
     */
    @OnClick({R.id.tv_blank, R.id.tv_wechat_friend, R.id.tv_wechat, R.id.tv_sina, R.id.tv_qq,R.id.tv_soosoa, R.id.tv_liudaquan,R.id.tv_cancel})
    public void onclick(View view) {
        if (!ToastUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.tv_blank:
                case R.id.tv_cancel:
                    finish();
                    // Called right after finish, so the closing sheet uses these two animations
                    // instead of the default transition.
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
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow() ;
        // Bottom gravity, together with the MATCH_PARENT width and WRAP_CONTENT height set below,
        // makes the window a full-width strip at the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        // A touch outside the strip finishes the activity, the same as tapping tv_blank, but
        // without the custom animation.
        setFinishOnTouchOutside(true);

        setContentView(R.layout.activity_share_app);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT) ;
        // Binding has to come after setContentView because the binder looks views up in the
        // installed layout. The returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
    }

    // Hands the share content to the sosoliuda app through its deep link
    private void shareToSoosoa() {
        // The receiving app is checked by package name. When it is missing, the user gets a toast
        // and no intent is built.
        if (!PackageUtils.isAppInstalled(this,"com.duoshu.grj.sosoliuda" )) {
            ToastUtils.toastShort("请安装嗖嗖溜达客户端");
        } else {
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The title, summary, download link and two icon URLs travel as query parameters
                // of one custom-scheme URI. jumpeto is the only parameter that differs from
                // shareToLiudaquan.
                Uri content_url = Uri.parse("soso://com.duoshu.grj.sosoliuda?jumpeto=soosoa&type=2&title=甲醛危害你知道，怎样检测我知道&summary=提高生活品质，检测空气有害气体，你需要一个xana甲醛检测鼠&downloadurl=https://app.vendor.example/html/share.html&icon=https://files.vendor.example/s/51939/g/18708-126384-101x101.png&icon1=https://files.vendor.example/s/51939/g/3327-126383-29x29.png");
                sendIntent.setData(content_url);
                // FLAG_ACTIVITY_NEW_TASK starts the receiving app's activity in its own task.
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(sendIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same steps as shareToSoosoa, except that the URI carries jumpeto=liudaquan.
     */
    private void shareToLiudaquan() {
        if (!PackageUtils.isAppInstalled(this,"com.duoshu.grj.sosoliuda" )) {
            ToastUtils.toastShort("请安装嗖嗖溜达客户端");
        } else {
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                Uri content_url = Uri.parse("soso://com.duoshu.grj.sosoliuda?jumpeto=liudaquan&type=2&title=甲醛危害你知道，怎样检测我知道&summary=提高生活品质，检测空气有害气体，你需要一个xana甲醛检测鼠&downloadurl=https://app.vendor.example/html/share.html&icon=https://files.vendor.example/s/51939/g/18708-126384-101x101.png&icon1=https://files.vendor.example/s/51939/g/3327-126383-29x29.png");
                sendIntent.setData(content_url);
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(sendIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void shareToQQFriend() {
        // UMShareAPI checks whether the client is installed. If not, a toast replaces the share.
        // This is the one share that sets no callback.
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
            ToastUtils.toastShort("请安装QQ客户端");
        } else {
            UMImage image = new UMImage(this, R.drawable.ic_share_app);
            new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                    .withTitle("甲醛危害你知道，怎样检测我知道")
                    .withText("提高生活品质，检测空气有害气体，你需要一个xana甲醛检测鼠")
                    .withTargetUrl("https://app.vendor.example/html/share.html")
                    .withMedia(image)
                    .share();
        }
    }

    private void shareToWechatCircle() {
        // The install check uses SHARE_MEDIA.WEIXIN while the share goes to WEIXIN_CIRCLE. This
        // share sends a title, link and image but no text.
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.toastShort("请安装微信客户端");
        } else {
            UMImage image = new UMImage(this, R.drawable.ic_share_app);
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withTitle("甲醛危害你知道，怎样检测我知道")
                    .setCallback(umShareListener)
                    .withTargetUrl("https://app.vendor.example/html/share.html")
                    .withMedia(image)
                    .share();
        }
    }

    private void shareToWeixin() {
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.toastShort("请安装微信客户端");
        } else {
            UMImage image = new UMImage(this, R.drawable.ic_share_app);
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withTitle("甲醛危害你知道，怎样检测我知道")
                    .setCallback(umShareListener)
                    .withText("提高生活品质，检测空气有害气体，你需要一个xana甲醛检测鼠")
                    .withTargetUrl("https://app.vendor.example/html/share.html")
                    .withMedia(image)
                    .share();
        }
    }

    private void shareToSina() {
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
            ToastUtils.toastShort("请安装新浪客户端");
        } else {
            UMImage image = new UMImage(this, R.drawable.ic_share_app);
            // The Sina share has no title, so its single text string carries the whole message.
            new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
                    .withText("「甲醛鼠－－领先的甲醛检测工具」提高生活品质，检测空气有害气体，你需要一个xana甲醛检测鼠。")
                    .setCallback(umShareListener)
                    .withTargetUrl("https://app.vendor.example/html/share.html")
                    .withMedia(image)
                    .share();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets UMShareAPI complete shares whose screens return to this
        // activity through an activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is assigned in onCreate. Its unbind throws if it is called a second time.
        unbinder.unbind();
        // Releases the UMShareAPI instance obtained for this activity once the sheet is gone.
        UMShareAPI.get( this ).release();
    }
}

/*
 * Presents a bottom-anchored share sheet that reads a title, summary, thumbnail and URL from the
 * launching Intent and sends them to a chosen destination. Four buttons go through the Umeng share
 * SDK (WEIXIN, WEIXIN_CIRCLE, SINA, QQ) with one shared result listener. Two buttons build a
 * custom-scheme URI and hand it to another installed app. onCreate sets up the window, binds the
 * views and then fills the four fields that every share method reads. onActivityResult forwards
 * results to UMShareAPI, and onDestroy unbinds the views and releases the SDK.
 */
package com.renrolix.formaldehyde.ui.trends;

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

public class ShareActivity extends Activity {


    /**
     * Kept so onDestroy can detach the listeners that ButterKnife.bind attached.
     */
    private Unbinder unbinder;

    /**
     * These stay null until initData runs. All six share methods read them, so a missing extra is
     * passed on as null.
     */
    String mTitle = null;
    String mSummary = null;
    String mThumb = null;
    String mUrl = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Anchoring the window to the bottom with full width and wrapped height makes the layout
        // sit like a sheet along the screen's lower edge.
        window.setGravity(Gravity.BOTTOM);
        // A touch outside the window's bounds closes the activity, which works like the blank and
        // cancel buttons.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_share_app);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding must follow setContentView, because the views are looked up in the content that
        // it installs.
        unbinder = ButterKnife.bind(this);
        initData();

    }



    protected void initData() {


        // getExtras() returns null when the Intent carries no extras, so callers must start this
        // activity with a bundle; a key that is absent leaves its field null.
        mTitle = getIntent().getExtras().getString("title");
        mSummary = getIntent().getExtras().getString("summary");
        mThumb = getIntent().getExtras().getString("thumb");
        mUrl = getIntent().getExtras().getString("url");

    }


    /**
     * The id list matches the eight views that the binder wires, so every one of them reaches this
     * method.
     */
    @OnClick({R.id.tv_blank, R.id.tv_cancel, R.id.tv_wechat_friend, R.id.tv_wechat, R.id.tv_sina, R.id.tv_qq, R.id.tv_soosoa, R.id.tv_liudaquan})
    public void onClick(View view) {

        // When ToastUtils.isFastClick() reports true, the whole click is ignored. This comes on
        // top of the binder's own debouncing.
        if (!ToastUtils.isFastClick()) {

            switch (view.getId()) {

                // The blank area and the cancel button both close the sheet with the same
                // transition.
                case R.id.tv_blank:

                    finish();
                    // Called right after finish so that these animations replace the default exit
                    // transition.
                    overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);

                    break;

                case R.id.tv_wechat_friend:
                    // tv_wechat_friend goes to the method that shares with SHARE_MEDIA.WEIXIN, and
                    // tv_wechat goes to the one that uses WEIXIN_CIRCLE.
                    shareImageToWechatFriend();

                    break;


                case R.id.tv_wechat:
                    shareImageToWechat();
                    break;

                case R.id.tv_sina:

                    shareSina();
                    break;


                case R.id.tv_qq:

                    shareQQFriend();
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
            }


        }

    }


    private void shareToSoosoa() {

        // The URI is sent only when the receiving package is installed; otherwise only a short
        // toast appears.
        if (PackageUtils.isAppInstalled(this, "com.duoshu.grj.sosoliuda")) {

            try {

                Intent sendIntent = new Intent();

                sendIntent.setAction("android.intent.action.SEND");

                // The values are encoded into the query. Only the jumpeto value
                // differs from shareToLiudaquan.
                Uri content_url = Uri.parse("soso://com.duoshu.grj.sosoliuda?jumpeto=soosoa&type=3&title=" + Uri.encode(mTitle)

                        + "&summary=" + Uri.encode(mSummary) +  "&downloadurl=" + Uri.encode(mUrl) + "&icon=" + Uri.encode(mThumb));

                sendIntent.setData(content_url);

                // A new-task flag is added, so the receiving app's activity can start in its own
                // task.
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(sendIntent);

            } catch (Exception e) {

                // Any failure in building or launching the intent, such as no activity handling
                // the scheme, is printed and otherwise ignored, and the sheet stays open.
                e.printStackTrace();
            }



        } else {

            ToastUtils.toastShort("请安装嗖嗖溜达客户端");


        }


    }



    private void shareToLiudaquan() {

        // Uses the same installation check, intent and flags as shareToSoosoa.
        if (PackageUtils.isAppInstalled(this, "com.duoshu.grj.sosoliuda")) {

            try {


                Intent sendIntent = new Intent();

                sendIntent.setAction("android.intent.action.SEND");

                Uri content_url = Uri.parse("soso://com.duoshu.grj.sosoliuda?jumpeto=liudaquan&type=3&title=" + Uri.encode(mTitle)

                        + "&summary=" + Uri.encode(mSummary) +  "&downloadurl=" + Uri.encode(mUrl) + "&icon=" + Uri.encode(mThumb));

                sendIntent.setData(content_url);

                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(sendIntent);

            } catch (Exception e) {

                e.printStackTrace();
            }



        } else {

            ToastUtils.toastShort("请安装嗖嗖溜达客户端");


        }
    }




    private void shareImageToWechat() {

        // The thumbnail is built from the mThumb string and attached as the share's media.
        UMImage thumb = new UMImage(this, mThumb);

        // Each outcome of this share reaches umShareListener, which only shows a toast and leaves
        // the sheet open.
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withTitle(mTitle).setCallback(umShareListener).withText(mSummary)
                .withTargetUrl(mUrl)
                .withMedia(thumb)
                .share();

    }


    private void shareImageToWechatFriend() {
        UMImage thumb = new UMImage(this, mThumb);

        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withTitle(mTitle).setCallback(umShareListener).withText(mSummary)
                .withTargetUrl(mUrl)
                .withMedia(thumb)
                .share();

    }


    private void shareQQFriend() {

        UMImage thumb = new UMImage(this, mThumb);

        new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withTitle(mTitle).setCallback(umShareListener).withText(mSummary)
                .withTargetUrl(mUrl)
                .withMedia(thumb)
                .share();
    }




    private void shareSina() {

        UMImage thumb = new UMImage(this, mThumb);

        new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).withTitle(mTitle).setCallback(umShareListener).withText(mSummary)
                .withTargetUrl(mUrl)
                .withMedia(thumb)
                .share();
    }

    /**
     * The four SDK share methods share this one listener. Each outcome shows one toast through
     * toastSingle, and the platform that was used is ignored.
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Passes activity results on to the share SDK so it can complete flows that return through
        // this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // onDestroy first unbinds the view listeners and then releases the share SDK instance for
        // this activity.
        unbinder.unbind();
        UMShareAPI.get(this).release();
    }

}

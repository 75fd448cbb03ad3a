/*
 * Sharing via the Umeng SDK: initUmengShare prepares UMShareAPI with the Context from
 * CheckMouse.getInstance(), and shareFromGoods hands a WebUrlInfo to MyShareActivity. The four
 * share2 methods each pick one platform (WeChat friends, WeChat Moments, Sina Weibo, QQ) and pass
 * their arguments to shareGood, which builds and fires one ShareAction.
 */
package com.renrolix.formaldehyde.utils;

import android.app.Activity;
import android.content.Intent;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.model.response.WebUrlInfo;
import com.renrolix.formaldehyde.ui.mall.MyShareActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 友盟分享。
 */
public class ShareUtil {

    /**
     * 以应用 Context 初始化分享接口（平台 key 不在代码中）。
     */
    public static void initUmengShare() {
        UMShareAPI.get(CheckMouse.getInstance());
    }

    /**
     * 打开商品分享面板（MyShareActivity），shareInfo 作为 "shareInfo" 传入。
     */
    public static void shareFromGoods(Activity activity, WebUrlInfo shareInfo) {
        Intent intent = new Intent(activity, MyShareActivity.class);
        // The receiving page must read this extra with the same key "shareInfo".
        intent.putExtra("shareInfo", shareInfo);
        activity.startActivity(intent);
    }

    /** 微信好友 */
    public static void share2WeixinGood(Activity activity, String url, String title, String pic, String desc, UMShareListener listener) {
        shareGood(activity, SHARE_MEDIA.WEIXIN, url, title, pic, desc, listener);
    }

    /** 微信朋友圈 */
    public static void share2WeChatGood(Activity activity, String url, String title, String pic, String desc, UMShareListener listener) {
        shareGood(activity, SHARE_MEDIA.WEIXIN_CIRCLE, url, title, pic, desc, listener);
    }

    /** 新浪微博 */
    public static void share2weiboGoods(Activity activity, String url, String title, String pic, String desc, UMShareListener listener) {
        shareGood(activity, SHARE_MEDIA.SINA, url, title, pic, desc, listener);
    }

    /** QQ */
    public static void share2QQGoods(Activity activity, String url, String title, String pic, String desc, UMShareListener listener) {
        shareGood(activity, SHARE_MEDIA.QQ, url, title, pic, desc, listener);
    }

    /**
     * All four share2 methods end here, so title, text, link and image are set in one place; each
     * call builds a fresh ShareAction for activity, and share() reports the outcome to listener.
     */
    private static void shareGood(Activity activity, SHARE_MEDIA platform, String url, String title, String pic,
                                  String desc, UMShareListener listener) {
        new ShareAction(activity).setPlatform(platform)
                .withTitle(title)
                .withText(desc)
                .withTargetUrl(url)
                .withMedia(new UMImage(activity, pic))
                .setCallback(listener)
                .share();
    }
}

package com.renrolix.formaldehyde.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.renrolix.formaldehyde.model.bean.VersionUpdate;

/**
 * 版本更新：比较本机版本与线上版本，线上较新时下载安装包。
 */
public class VersionUpdateUtil {

    private final Activity mActivity;

    public VersionUpdateUtil(Activity activity) {
        mActivity = activity;
    }

    /**
     * Compares the installed versionName with update.version part by part ("2.10.0" is newer than
     * "2.9.9"; a missing part counts as 0). If the online one is newer, downloadNow starts the
     * download at once, otherwise a dialog asks first; if not, it toasts "您已是最新版本".
     * Returns update.version.
     */
    public String vserionEquals(final VersionUpdate update, boolean downloadNow) {
        if (compare(update.version, localVersion()) > 0) {
            if (downloadNow) {
                download(update);
            } else {
                new AlertDialog.Builder(mActivity)
                        .setTitle(TextUtils.isEmpty(update.title) ? "发现新版本 " + update.version : update.title)
                        .setMessage(update.note)
                        .setNegativeButton("以后再说", null)
                        .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                download(update);
                            }
                        })
                        .show();
            }
        } else {
            ToastUtils.toastShort("您已是最新版本");
        }
        return update.version;
    }

    private String localVersion() {
        try {
            return mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 按点分段逐段比较数字，a 较新返回正数；非数字的段按 0 计。
     */
    private static int compare(String a, String b) {
        String[] pa = a == null ? new String[0] : a.split("\\.");
        String[] pb = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int diff = number(pa, i) - number(pb, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 用系统下载管理器把安装包下载到公共 Download 目录，完成后通知栏可点开安装。
     */
    private void download(VersionUpdate update) {
        if (TextUtils.isEmpty(update.url)) {
            ToastUtils.toastShort("下载地址为空");
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(update.url));
        request.setTitle(TextUtils.isEmpty(update.title) ? "版本更新" : update.title);
        request.setDescription(update.note);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "formaldehyde_" + update.version + ".apk");
        request.setMimeType("application/vnd.android.package-archive");
        ((DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        ToastUtils.toastShort("开始下载新版本");
    }
}

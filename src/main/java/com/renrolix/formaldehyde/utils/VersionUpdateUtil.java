package com.renrolix.formaldehyde.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import com.renrolix.formaldehyde.model.bean.VersionUpdate;
import com.renrolix.formaldehyde.ui.view.OnDialogClick;
import com.renrolix.formaldehyde.ui.view.UpdateVersionDialog;

/**
 * 版本更新：比较本机版本与线上版本，线上较新时用 UpdateVersionDialog 下载安装包。
 */
public class VersionUpdateUtil {

    private final Activity mActivity;

    public VersionUpdateUtil(Activity activity) {
        mActivity = activity;
    }

    /**
     * Compares the installed versionName with update.version part by part ("2.10.0" is newer than
     * "2.9.9"; a missing part counts as 0). If the online one is newer, UpdateVersionDialog either
     * downloads at once (downloadNow, type 1) or shows the notes first and downloads when its
     * update button is tapped (type 0); if not, it toasts "您已是最新版本". Returns update.version.
     */
    public String checkForUpdate(final VersionUpdate update, boolean downloadNow) {
        if (compare(update.version, localVersion()) > 0) {
            UpdateVersionDialog dialog = new UpdateVersionDialog(mActivity, downloadNow ? 1 : 0, update.url, update.note, update.version);
            if (!downloadNow) {
                dialog.setOnDialogClick(new OnDialogClick() {
                    @Override
                    public void onKeyDown(int keyCode, KeyEvent event, Dialog dialog) {
                    }

                    @Override
                    public void setOnquxiao(String text) {
                    }

                    @Override
                    public void setOnqueding(String text) {
                        checkForUpdate(update, true);
                    }
                });
            }
            dialog.show();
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
    public static int compare(String a, String b) {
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
}

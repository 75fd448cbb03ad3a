/*
 * Shows a splash image, then after 2000 ms opens the guide screen on a first launch or the main
 * screen otherwise, and closes itself. The first-launch check runs once in initData, before the
 * delay. onPause and onResume keep isPaused current, so the delayed task skips navigation when the
 * screen is not in front.
 */
package com.renrolix.formaldehyde.ui;

import android.os.Handler;
import android.view.KeyEvent;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.user.GuideActivity;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;

/**
 * 欢迎界面
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.guide)
    SimpleDraweeView guide;
    private boolean isPaused;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_splash);

        FrescoUtils.loadLocalImage(R.drawable.splash,guide);

    }

    @Override
    protected void initData() {
        final boolean isFisrtOpen = CheckMouse.isFirstOpenApp(this);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                if (!isPaused){
                    if (isFisrtOpen){
                        JumperUtils.JumpTo(SplashActivity.this, GuideActivity.class);
                    } else {
                        JumperUtils.JumpTo(SplashActivity.this, MainActivity.class);
                    }
                }

                // Runs whether or not a screen was opened, so a splash that was paused is closed
                // rather than left behind.
                finish();
            }
        }, 2000);

    }
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Back key-down events return false without reaching the superclass handler; every other
        // key gets the default handling.
        return (keyCode == KeyEvent.KEYCODE_BACK) ? false : super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused=false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused=true;
    }
}

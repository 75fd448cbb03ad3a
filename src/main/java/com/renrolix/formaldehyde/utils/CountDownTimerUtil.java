/*
 * Counts down on a button-like TextView. Each tick disables it and shows the whole seconds
 * remaining; onFinish enables it again and restores the request text.
 */
package com.renrolix.formaldehyde.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复。
 */
public class CountDownTimerUtil extends CountDownTimer {

    private final TextView mTextView;

    public CountDownTimerUtil(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Adding 999 before dividing rounds up, so 59001 ms shows 60 and the label never reads 0
        // while ticking.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setEnabled(true);
        mTextView.setText("重新获取验证码");
    }
}

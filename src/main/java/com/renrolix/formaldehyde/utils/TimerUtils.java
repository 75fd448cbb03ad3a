package com.renrolix.formaldehyde.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时文本（限时折扣剩余时间）。
 */
public class TimerUtils {

    /**
     * Returns a started countdown of millis that shows the remaining time in a new TextView, using
     * format with the tokens dd, HH, mm, ss (e.g. "dd:HH:mm:ss" gives "01:05:09:30"). A non-zero
     * drawableId becomes the TextView background. style selects nothing: only one look exists.
     */
    public static Timer getTimer(int style, Context context, long millis, String format, int drawableId) {
        TextView textView = new TextView(context);
        if (drawableId != 0) {
            textView.setBackgroundResource(drawableId);
        }
        Timer timer = new Timer(textView, millis, format);
        timer.onTick(millis);
        timer.start();
        return timer;
    }

    public static class Timer extends CountDownTimer {

        private final TextView mDateTv;
        private final String mFormat;

        Timer(TextView textView, long millis, String format) {
            super(millis, 1000);
            mDateTv = textView;
            mFormat = format;
        }

        public TextView getmDateTv() {
            return mDateTv;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long seconds = millisUntilFinished / 1000;
            long hours = mFormat.contains("dd") ? seconds / 3600 % 24 : seconds / 3600;
            mDateTv.setText(mFormat.replace("dd", two(seconds / 86400)).replace("HH", two(hours))
                    .replace("mm", two(seconds / 60 % 60)).replace("ss", two(seconds % 60)));
        }

        @Override
        public void onFinish() {
            onTick(0);
        }

        private static String two(long value) {
            return value < 10 ? "0" + value : String.valueOf(value);
        }
    }
}

/*
 * Validation and display formatting for phone numbers, device names, pay passwords, SMS codes,
 * nicknames, card numbers and amounts, plus helpers that set a TextView's text with one range
 * coloured or resized. Those helpers all route through setSpans, which leaves the text unstyled
 * for an invalid range.
 */
package com.renrolix.formaldehyde.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串校验、格式化与局部样式。
 */
public class StringUtils {

    /**
     * 中国大陆手机号：1 开头，第二位 3-9，共 11 位数字。
     */
    public static boolean checkPhoneString(String phone) {
        // matches needs the whole string to fit, so "+8613812345678" or a number with spaces
        // fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 设备名称：1-16 位汉字、字母、数字、下划线或短横线。
     */
    public static boolean checkDeviceName(String name) {
        return name != null && name.matches("[\\u4e00-\\u9fa5A-Za-z0-9_\\-]{1,16}");
    }

    /**
     * 支付密码须是数字，且不能全部相同或逐位连续（如 111111、123456、654321）。
     */
    public static boolean checkPayPassword(String pwd) {
        // Non-digit or empty input fails here.
        if (pwd == null || !pwd.matches("\\d+")) {
            return false;
        }
        boolean same = true;
        boolean up = true;
        boolean down = true;
        // One pass tracks whether every step between neighbouring digits is 0, +1 or -1: "123456"
        // keeps up true and fails, while "135790" clears all three flags and passes; a single
        // digit never enters the loop, so all flags stay true and it fails.
        for (int i = 1; i < pwd.length(); i++) {
            int diff = pwd.charAt(i) - pwd.charAt(i - 1);
            same &= diff == 0;
            up &= diff == 1;
            down &= diff == -1;
        }
        return !(same || up || down);
    }

    /**
     * 从短信内容中取出第一个 4-6 位的数字验证码，没有时返回 null。
     */
    public static String patternCode(String message) {
        if (message == null) {
            return null;
        }
        // The lookarounds stop a match inside a longer digit run: "code 1234567" gives null, while
        // "code 483920, valid 5 min" gives "483920".
        Matcher matcher = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)").matcher(message);
        return matcher.find() ? matcher.group() : null;
    }

    /**
     * 昵称：有真实姓名用姓名，否则用中间四位打码的手机号。
     */
    public static String getNickName(String mobile, String realName) {
        if (!TextUtils.isEmpty(realName)) {
            return realName;
        }
        if (mobile != null && mobile.length() == 11) {
            // "13812345678" becomes "138****5678"; other lengths are returned unmasked, and null
            // stays null.
            return mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        return mobile;
    }

    /**
     * 银行卡号只显示后四位，例如 "**** **** **** 1234"。
     */
    public static String getBankNumber(String bankAccount) {
        if (bankAccount == null) {
            return "";
        }
        String account = bankAccount.replace(" ", "");
        // "6222 0000 1234" loses its spaces and shows "**** **** **** 1234"; a number shorter than
        // four digits is shown whole.
        return "**** **** **** " + account.substring(Math.max(0, account.length() - 4));
    }

    /**
     * 金额（元）显示为 "¥0.00" 格式。
     */
    public static String getMOney(String money) {
        // A non-numeric money throws NumberFormatException from parseDouble; null or "" counts as
        // 0.
        return "¥" + DateUtil.getObjToString(TextUtils.isEmpty(money) ? 0f : Double.parseDouble(money), "0.00");
    }

    /**
     * 数量显示：isMoney 为 true 时把分转成 "¥0.00"，否则显示为 "N枚"。
     */
    public static String getAllMoneyStr(int amount, boolean isMoney) {
        // E.g. 1999 with isMoney passes 19.99 to getObjToString, while 5 without it gives "5枚".
        return isMoney ? "¥" + DateUtil.getObjToString(amount / 100.0, "0.00") : amount + "枚";
    }

    /**
     * 四舍五入保留 scale 位小数。
     */
    public static String double2String(double value, int scale) {
        // Going through String.valueOf rounds the printed decimal, so 2.675 gives "2.68" at scale
        // 2, whereas new BigDecimal(2.675) would hold 2.67499… and give "2.67".
        return new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 把 text 写入 textView，并把 [start, end) 设为颜色资源 colorRes。
     */
    public static void setTextContentStyle(Context context, TextView textView, String text, int colorRes, int start, int end) {
        // colorRes is a color resource id, resolved through context by ContextCompat.getColor.
        setSpans(textView, text, start, end, new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)));
    }

    /**
     * 把 text 写入 textView，并把 [start, end) 按 proportion 缩放字号。
     */
    public static void setTextContentFontSize(Context context, TextView textView, String text, float proportion, int start, int end) {
        setSpans(textView, text, start, end, new RelativeSizeSpan(proportion));
    }

    /**
     * 同时设置 [start, end) 的颜色与字号比例。
     */
    public static void setTextContentStyleAndFontSize(Context context, TextView textView, String text, int colorRes,
                                                      float proportion, int start, int end) {
        setSpans(textView, text, start, end, new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                new RelativeSizeSpan(proportion));
    }

    /**
     * A range outside the text (e.g. start -1 from a missing indexOf) leaves the text unstyled.
     */
    private static void setSpans(TextView textView, String text, int start, int end, Object... spans) {
        SpannableString span = new SpannableString(text);
        if (start >= 0 && start <= end && end <= text.length()) {
            for (Object what : spans) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the style from spreading to text inserted at
                // either edge of the range.
                span.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(span);
    }
}

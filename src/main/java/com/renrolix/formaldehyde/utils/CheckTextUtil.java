/*
 * Validates input with plain checks: a regex for phone numbers, and a regex plus a Luhn checksum
 * for bank cards.
 */
package com.renrolix.formaldehyde.utils;

/**
 * 输入校验：手机号、银行卡号。
 */
public class CheckTextUtil {

    /**
     * 中国大陆手机号：1 开头，第二位 3-9，共 11 位数字。
     */
    public static boolean CheckPhoneNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 银行卡号：12-19 位数字，末位是 Luhn 校验位。
     */
    public static boolean CheckBankCard(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        // pos counts from 0 at the rightmost digit, so the check digit itself is never doubled.
        for (int i = cardNo.length() - 1, pos = 0; i >= 0; i--, pos++) {
            int digit = cardNo.charAt(i) - '0';
            if (pos % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    // Subtracting 9 equals adding the two digits of the product: 8 doubles to 16,
                    // which becomes 7.
                    digit -= 9;
                }
            }
            sum += digit;
        }
        // For example, 79927398713 sums to 70, a multiple of 10, so it passes.
        return sum % 10 == 0;
    }
}

package com.renrolix.formaldehyde.utils;

/**
 * 十六进制与十进制互转。
 */
public class HexUtils {

    /**
     * 例如 "1f" 得到 31。
     */
    public static int HexToInt(String hex) {
        return Integer.parseInt(hex, 16);
    }

    /**
     * 例如 31 得到 "1f"（小写，不补零）。
     */
    public static String IntToHex(int value) {
        return Integer.toHexString(value);
    }
}

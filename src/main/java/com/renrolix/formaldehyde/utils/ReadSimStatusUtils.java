/*
 * Reports whether the SIM card is ready to use.
 */
package com.renrolix.formaldehyde.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM 卡状态。
 */
public class ReadSimStatusUtils {

    /**
     * 有可用的 SIM 卡（SIM_STATE_READY）时返回 true。
     */
    public static boolean readSIMCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null TelephonyManager, or any state other than READY such as absent or PIN-locked,
        // gives false.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}

/*
 * Maps the device's active connection to an integer code. It checks in turn whether any network is
 * active, whether that network is connected, and which transport and mobile subtype it uses.
 */
package com.renrolix.formaldehyde.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetUtils {

	/**
	 * 返回当前网络类型：0 无网络，1 未连接，2 以太网，3 WIFI，4 移动网络，-1 其他
	 */
	public static int getNetworkType(Context context) {
		// Starts at 1 so that an active network which is not yet connected keeps this code.
		int netType = 1;
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo == null) {
			netType = 0;
		} else if (networkInfo.isConnected()) {
			int nType = networkInfo.getType();
			if (nType == ConnectivityManager.TYPE_ETHERNET) {
				netType = 2;
			} else if (nType == ConnectivityManager.TYPE_WIFI) {
				netType = 3;
			} else {
				// Preset to -1, so any type other than Ethernet or WiFi ends as -1. A mobile
				// connection whose subtype is not in the list below also stays -1.
				netType = -1;
				if (nType == ConnectivityManager.TYPE_MOBILE) {
					int nSubType = networkInfo.getSubtype();
					switch (nSubType) {
						case TelephonyManager.NETWORK_TYPE_GPRS:
						case TelephonyManager.NETWORK_TYPE_CDMA:
						case TelephonyManager.NETWORK_TYPE_EDGE:
						case TelephonyManager.NETWORK_TYPE_1xRTT:
						case TelephonyManager.NETWORK_TYPE_IDEN:
						case TelephonyManager.NETWORK_TYPE_EHRPD:
						case TelephonyManager.NETWORK_TYPE_UMTS:
						case TelephonyManager.NETWORK_TYPE_EVDO_0:
						case TelephonyManager.NETWORK_TYPE_EVDO_A:
						case TelephonyManager.NETWORK_TYPE_HSDPA:
						case TelephonyManager.NETWORK_TYPE_HSPA:
						case TelephonyManager.NETWORK_TYPE_HSUPA:
						case TelephonyManager.NETWORK_TYPE_HSPAP:
						case TelephonyManager.NETWORK_TYPE_EVDO_B:
						case TelephonyManager.NETWORK_TYPE_LTE:
							netType = 4;
							break;
					}
				}
			}

		}
		return netType;
	}
}

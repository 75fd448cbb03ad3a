/*
 * Reports connectivity from the system services: whether WiFi or mobile data is connected, and a
 * coarse 2G/3G label for the telephony network type. The classification helpers test a
 * TelephonyManager type constant against fixed lists. The connectivity checks log any exception
 * and report false.
 */
package com.renrolix.formaldehyde.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

public class NetworkUtils {
	private final static String TAG = "NetWorkUtils";
	public static Uri URI_PREFERAPN = Uri.parse("content://telephony/carriers/preferapn");

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public static boolean is3G(int networkType, Context context) {
		switch (networkType) {
			case TelephonyManager.NETWORK_TYPE_UMTS:// UMTS: 3G WCDMA
				return true;
			case TelephonyManager.NETWORK_TYPE_EVDO_0:// EVDO_0: 3G EVDO rev. 0
				return true;
			case TelephonyManager.NETWORK_TYPE_EVDO_A:// EVDO_A: 3G EVDO rev. A
				return true;
			case TelephonyManager.NETWORK_TYPE_HSDPA:// HSDPA: 3G HSDPA
				return true;
			case TelephonyManager.NETWORK_TYPE_EVDO_B:// EVDO_B: 3G EVDO rev. B
				return true;
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return true;
		}
		return false;
	}

	public static boolean is2G(int networkType, Context context) {
		switch (networkType) {
			case TelephonyManager.NETWORK_TYPE_GPRS:// GPRS: GPRS
				return true;
			case TelephonyManager.NETWORK_TYPE_CDMA:// CDMA: Either IS95A or IS95B
				return true;
			case TelephonyManager.NETWORK_TYPE_EDGE:// EDGE: 2.75G EDGE
				return true;
		}
		return false;
	}

	/**
	 * Returns "3G" or "2G" when a helper matches. In every other case the result stays "unknown",
	 * including a missing TelephonyManager, a thrown exception or an LTE network.
	 */
	public static String getNetworkTypeGeneration(Context context, String default_apn) {
		String masgString = "unknown";
		TelephonyManager teleManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			int networkType = 0;
			if (teleManager == null) {

			} else {
				networkType = teleManager.getNetworkType();
				if (is3G(networkType, context)) {
					masgString = "3G";
				} else if (is2G(networkType, context)) {
					masgString = "2G";
				}
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		return masgString;
	}

	/**
	 * Ethernet is not checked, so a device connected only by Ethernet reports false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		return isWifiConnected(context) || isMobileConnected(context);

	}

	/**
	 * Reads the WiFi network's own info rather than the active network's, so WiFi counts even when
	 * it is not the default.
	 */
	public static boolean isWifiConnected(Context context) {
		boolean isConnected = false;
		try {
			ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (networkInfo != null && networkInfo.isConnected()) {
				return true;
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		return isConnected;
	}

	public static boolean isMobileConnected(Context context) {
		boolean isConnected = false;
		try {
			ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (networkInfo != null && networkInfo.isConnected()) {
				return true;
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		return isConnected;
	}



}

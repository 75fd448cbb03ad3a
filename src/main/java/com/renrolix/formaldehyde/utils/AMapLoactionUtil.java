/*
 * Runs a single high-accuracy location fix with AMap and reports it through EventBus.
 * getLocationMap builds and starts the client. getLocation then attaches a listener that posts the
 * error code, posts the location on success, and destroys the client after the first non-null
 * result.
 */
package com.renrolix.formaldehyde.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.simple.eventbus.EventBus;

/**
 * 高德定位：单次定位。
 */
public class AMapLoactionUtil {

    /**
     * Starts one location fix. The error code is posted with tag "AMapLocationErrorCode" (0 on
     * success), and a successful fix is posted with tag "AMapLocation".
     */
    public static void getLocation(Context context) {
        final AMapLocationClient client = getLocationMap(context);
        if (client == null) {
            // Posting -1 under the error-code tag means subscribers still get an answer when the
            // client cannot be built.
            EventBus.getDefault().post(-1, "AMapLocationErrorCode");
            return;
        }
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null callback posts nothing and leaves the client running.
                if (aMapLocation == null) {
                    return;
                }
                LogUtils.e("AMapLoactionUtil", "errorCode:" + aMapLocation.getErrorCode() + " " + aMapLocation.getErrorInfo());
                // The error code is posted before the location, so subscribers of both tags see
                // the code first.
                EventBus.getDefault().post(aMapLocation.getErrorCode(), "AMapLocationErrorCode");
                if (aMapLocation.getErrorCode() == 0) {
                    EventBus.getDefault().post(aMapLocation, "AMapLocation");
                }
                // onDestroy releases the client once the single fix has arrived.
                client.onDestroy();
            }
        });
    }

    /**
     * Returns a started single-fix client; the caller sets its listener. Null when the client
     * cannot be created.
     */
    public static AMapLocationClient getLocationMap(Context context) {
        try {
            AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Once mode makes the client stop after one result, matching the single onDestroy in
            // the listener.
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            // The timeout is given in milliseconds, so 5000 is 5 seconds.
            option.setHttpTimeOut(5000);
            client.setLocationOption(option);
            client.startLocation();
            return client;
        } catch (Exception e) {
            LogUtils.e("AMapLoactionUtil", "AMapLocationClient: " + e);
            return null;
        }
    }
}

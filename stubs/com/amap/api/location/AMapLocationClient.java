// Stand-in for AMap's location SDK (com.amap.api.location): hands on to Android's LocationManager and Geocoder; AMap's servers are out of reach here.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * startLocation reports the newest last-known fix of the enabled providers, then listens for new
 * fixes (until the first one in once mode). Every report reaches the listener on the main looper.
 * No fix within the time-out gives code 13, a SecurityException from LocationManager code 12.
 */
public class AMapLocationClient {
    private static Geocoder geocoder;
    private static Context geocoderContext;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationListener updates = this::report;
    private final Runnable timeout = () -> fail(13, "no location fix within the time-out");
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The one Geocoder the AMap stand-ins share, one per application. A Robolectric test feeds
     * it with shadowOf(AMapLocationClient.getGeocoder(context)).setFromLocation(addresses).
     */
    public static synchronized Geocoder getGeocoder(Context context) {
        Context app = context.getApplicationContext();
        if (geocoderContext != app) {
            geocoder = new Geocoder(app);
            geocoderContext = app;
        }
        return geocoder;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        List<String> providers = new ArrayList<>(locationManager.getProviders(true));
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        try {
            Location last = null;
            for (String provider : providers) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            if (last != null) {
                report(last);
            }
            if (started) {
                for (String provider : providers) {
                    locationManager.requestLocationUpdates(provider, 0, 0, updates, Looper.getMainLooper());
                }
                if (last == null) {
                    // Here httpTimeOut limits the wait for any first fix, which this stub reports
                    // as code 13; in AMap's SDK it is the time-out of its network location
                    // request.
                    handler.postDelayed(timeout, option.httpTimeOut);
                }
            }
        } catch (SecurityException e) {
            stopLocation();
            fail(12, "no location permission: " + e.getMessage());
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(timeout);
        locationManager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report(Location fix) {
        handler.removeCallbacks(timeout);
        if (option.onceLocation) {
            stopLocation();
        }
        final AMapLocation location = new AMapLocation(fix);
        if (!option.needAddress || !Geocoder.isPresent()) {
            deliver(location);
            return;
        }
        getGeocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                if (!addresses.isEmpty()) {
                    location.setAddress(addresses.get(0));
                }
                deliver(location);
            }

            @Override
            public void onError(String message) {
                deliver(location);
            }
        });
    }

    private void fail(int code, String info) {
        if (option.onceLocation) {
            stopLocation();
        }
        AMapLocation location = new AMapLocation(new Location(""));
        location.errorCode = code;
        location.errorInfo = info;
        deliver(location);
    }

    private void deliver(final AMapLocation location) {
        handler.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }
}

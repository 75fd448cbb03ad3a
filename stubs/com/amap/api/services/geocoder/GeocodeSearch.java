// Stand-in for AMap's search SDK (com.amap.api.services): hands on to Android's Geocoder; AMap's servers are out of reach here.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.AMapException;

import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "amap";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Geocoder.getFromLocation at the query's point. The first address, or an empty one when the
     * Geocoder has none, reaches the listener on the main looper with CODE_AMAP_SUCCESS.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        if (!Geocoder.isPresent()) {
            deliver(null);
            return;
        }
        AMapLocationClient.getGeocoder(context).getFromLocation(query.point.getLatitude(), query.point.getLongitude(), 1,
                new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        deliver(addresses.isEmpty() ? null : addresses.get(0));
                    }

                    @Override
                    public void onError(String message) {
                        deliver(null);
                    }
                });
    }

    private void deliver(Address address) {
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(address));
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}

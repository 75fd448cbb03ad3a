// Stand-in for AMap's search SDK (com.amap.api.services): hands on to Android's Geocoder; AMap's servers are out of reach here.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * With a bound: Geocoder.getFromLocation at its centre, keeping the addresses within its radius,
 * nearest first when it asks for that. Without: Geocoder.getFromLocationName of the city and the
 * keyword. Geocoder knows no POI types, so the query's types are not used. Addresses without
 * coordinates are left out. The page asked for reaches the listener on the main looper with
 * CODE_AMAP_SUCCESS, empty when nothing matched.
 */
public class PoiSearch {
    private final Context context;
    private final Query query;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        if (!Geocoder.isPresent()) {
            deliver(Collections.<Address>emptyList());
            return;
        }
        Geocoder.GeocodeListener answer = new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                deliver(addresses);
            }

            @Override
            public void onError(String message) {
                deliver(Collections.<Address>emptyList());
            }
        };
        int max = (query.pageNum + 1) * query.pageSize;
        Geocoder geocoder = AMapLocationClient.getGeocoder(context);
        if (bound != null) {
            geocoder.getFromLocation(bound.center.getLatitude(), bound.center.getLongitude(), max, answer);
        } else {
            geocoder.getFromLocationName(TextUtils.isEmpty(query.city) ? query.query : query.city + " " + query.query, max, answer);
        }
    }

    private void deliver(List<Address> addresses) {
        List<Address> found = new ArrayList<>();
        for (Address a : addresses) {
            if (a.hasLatitude() && a.hasLongitude() && (bound == null || distance(bound.center, a) <= bound.radius)) {
                found.add(a);
            }
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, (a, b) -> Float.compare(distance(bound.center, a), distance(bound.center, b)));
        }
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (int i = query.pageNum * query.pageSize; i < Math.min((query.pageNum + 1) * query.pageSize, found.size()); i++) {
            pois.add(new PoiItem(found.get(i)));
        }
        final PoiResult result = new PoiResult(query, pois);
        handler.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static float distance(LatLonPoint center, Address a) {
        float[] result = new float[1];
        Location.distanceBetween(center.getLatitude(), center.getLongitude(), a.getLatitude(), a.getLongitude(), result);
        return result[0];
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        /**
         * types (POI categories) is not used: Geocoder knows none.
         */
        public Query(String query, String types, String city) {
            this.query = query;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radius, boolean isDistanceSort) {
            this.center = center;
            this.radius = radius;
            this.distanceSort = isDistanceSort;
        }
    }
}

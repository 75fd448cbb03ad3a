// Stand-in for AMap's search SDK (com.amap.api.services): hands on to Android's Geocoder; AMap's servers are out of reach here.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Geocoder takes neither a radius nor a coordinate type, so only the point is kept.
 */
public class RegeocodeQuery {
    final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }
}

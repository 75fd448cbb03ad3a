// Stand-in for AMap's location SDK (com.amap.api.location): hands on to Android's LocationManager and Geocoder; AMap's servers are out of reach here.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

// Stand-in for AMap's 3D map SDK (com.amap.api.maps): a plain View that keeps the camera, markers and my-location; no tiles are fetched and no native renderer is needed.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}

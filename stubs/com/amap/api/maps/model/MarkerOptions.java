// Stand-in for AMap's 3D map SDK (com.amap.api.maps): a plain View that keeps the camera, markers and my-location; no tiles are fetched and no native renderer is needed.
package com.amap.api.maps.model;

/**
 * The stand-in draws markers as plain dots that the user cannot drag, so these options are not kept.
 */
public class MarkerOptions {
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}

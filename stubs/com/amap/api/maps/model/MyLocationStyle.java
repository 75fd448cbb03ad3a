// Stand-in for AMap's 3D map SDK (com.amap.api.maps): a plain View that keeps the camera, markers and my-location; no tiles are fetched and no native renderer is needed.
package com.amap.api.maps.model;

/**
 * The stand-in draws the location as a plain dot, so these settings are not kept.
 */
public class MyLocationStyle {
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle anchor(float u, float v) {
        return this;
    }
}

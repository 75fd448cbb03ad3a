// Stand-in for AMap's 3D map SDK (com.amap.api.maps): a plain View that keeps the camera, markers and my-location; no tiles are fetched and no native renderer is needed.
package com.amap.api.maps;

/**
 * The stand-in map draws no buttons and takes no gestures, so these settings change nothing.
 */
public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}

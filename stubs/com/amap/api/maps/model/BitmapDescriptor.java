// Stand-in for AMap's 3D map SDK (com.amap.api.maps): a plain View that keeps the camera, markers and my-location; no tiles are fetched and no native renderer is needed.
package com.amap.api.maps.model;

/**
 * An icon. The stand-in map draws plain dots, so it keeps no image.
 */
public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}

// Stand-in for AMap's 3D map SDK (com.amap.api.maps): a plain View that keeps the camera, markers and my-location; no tiles are fetched and no native renderer is needed.
package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A marker pinned to a pixel of its map view; drawn as a red dot once it has one.
 */
public class Marker {
    private final View mapView;
    private boolean placed;
    private int x;
    private int y;

    public Marker(View mapView) {
        this.mapView = mapView;
    }

    public void setPositionByPixels(int x, int y) {
        this.x = x;
        this.y = y;
        placed = true;
        mapView.invalidate();
    }

    /**
     * The marker has neither title nor snippet here, so there is no window to show.
     */
    public void showInfoWindow() {
    }

    public void draw(Canvas canvas, Paint paint) {
        if (placed) {
            paint.setColor(Color.RED);
            canvas.drawCircle(x, y, 16, paint);
        }
    }
}

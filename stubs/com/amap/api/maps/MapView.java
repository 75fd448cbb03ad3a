// Stand-in for AMap's 3D map SDK (com.amap.api.maps): a plain View that keeps the camera, markers and my-location; no tiles are fetched and no native renderer is needed.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.Marker;

/**
 * Draws a flat background, the my-location dot placed (Web Mercator) relative to the camera
 * target, and the markers at their pixels.
 */
public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Deactivates the location source, as leaving the map does.
     */
    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFEDEAE2);
        if (map.myLocation != null) {
            double scale = 256 * Math.pow(2, map.camera.zoom) / 360;
            float x = (float) (getWidth() / 2 + (map.myLocation.getLongitude() - map.camera.target.longitude) * scale);
            float y = (float) (getHeight() / 2 - (mercator(map.myLocation.getLatitude()) - mercator(map.camera.target.latitude)) * scale);
            paint.setColor(Color.BLUE);
            canvas.drawCircle(x, y, 12, paint);
        }
        for (Marker marker : map.markers) {
            marker.draw(canvas, paint);
        }
    }

    private static double mercator(double latitude) {
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)));
    }
}

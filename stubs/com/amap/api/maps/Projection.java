// Stand-in for the AMap map SDK: converts between map coordinates and pixels of the map view for the current camera.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        float zoom = camera.zoom;
        double dx = Mercator.x(latLng.longitude, zoom) - Mercator.x(camera.target.longitude, zoom);
        double dy = Mercator.y(latLng.latitude, zoom) - Mercator.y(camera.target.latitude, zoom);
        return new Point((int) Math.round(map.viewWidth() / 2.0 + dx),
                (int) Math.round(map.viewHeight() / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        float zoom = camera.zoom;
        double x = Mercator.x(camera.target.longitude, zoom) + point.x - map.viewWidth() / 2.0;
        double y = Mercator.y(camera.target.latitude, zoom) + point.y - map.viewHeight() / 2.0;
        return new LatLng(Mercator.latitude(y, zoom), Mercator.longitude(x, zoom));
    }
}

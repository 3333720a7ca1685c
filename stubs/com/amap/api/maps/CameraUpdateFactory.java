// Stand-in for the AMap map SDK: makes camera changes (to a position, a zoom, a point, or bounds to fit).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                LatLng target = position.target != null ? position.target : current.target;
                return new CameraPosition(target, position.zoom, position.tilt, position.bearing);
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(current.target, zoom, current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(target, zoom, current.tilt, current.bearing);
            }
        };
    }

    /** Centres the bounds and takes the largest zoom at which they fit inside the view less padding. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                double x1 = Mercator.x(bounds.southwest.longitude, 0);
                double x2 = Mercator.x(bounds.northeast.longitude, 0);
                double y1 = Mercator.y(bounds.northeast.latitude, 0);
                double y2 = Mercator.y(bounds.southwest.latitude, 0);
                LatLng center = new LatLng(Mercator.latitude((y1 + y2) / 2, 0),
                        Mercator.longitude((x1 + x2) / 2, 0));
                double availW = Math.max(1, width - 2 * padding);
                double availH = Math.max(1, height - 2 * padding);
                double zoomX = x2 - x1 > 0 ? log2(availW / (x2 - x1)) : AMap.MAX_ZOOM;
                double zoomY = y2 - y1 > 0 ? log2(availH / (y2 - y1)) : AMap.MAX_ZOOM;
                float zoom = (float) Math.min(zoomX, zoomY);
                return new CameraPosition(center, zoom, current.tilt, current.bearing);
            }
        };
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}

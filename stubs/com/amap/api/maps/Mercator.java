// Part of the AMap map SDK stand-in: Web-Mercator pixel maths shared by the camera and the projection.
package com.amap.api.maps;

final class Mercator {
    /** World width in pixels at zoom 0. */
    static final double TILE = 256.0;

    private Mercator() {
    }

    static double worldSize(float zoom) {
        return TILE * Math.pow(2, zoom);
    }

    static double x(double longitude, float zoom) {
        return (longitude + 180.0) / 360.0 * worldSize(zoom);
    }

    static double y(double latitude, float zoom) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double s = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize(zoom);
    }

    static double longitude(double x, float zoom) {
        return x / worldSize(zoom) * 360.0 - 180.0;
    }

    static double latitude(double y, float zoom) {
        double n = Math.PI - 2 * Math.PI * y / worldSize(zoom);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }
}

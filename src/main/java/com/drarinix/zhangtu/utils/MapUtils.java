package com.drarinix.zhangtu.utils;

import com.amap.api.maps.model.BitmapDescriptor;

/**
 * Marker icons from the assets, kept by MarkerIconCache.
 */
public class MapUtils {

    public static BitmapDescriptor getBitmapDescriptor(String assetPath) {
        return MarkerIconCache.getMarkerIcon(assetPath);
    }

    /** Drops the kept icons when the map screen closes. */
    public static void release() {
        MarkerIconCache.clearMarkerIcons();
    }
}

package com.drarinix.zhangtu.view.map;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

/**
 * Text for the straight-line distance between two points on the map.
 */
final class DistanceFormatter {

    private DistanceFormatter() {
    }

    static String formatDistance(LatLng from, LatLng to) {
        float meters = AMapUtils.calculateLineDistance(from, to);
        return com.drarinix.zhangtu.utils.DistanceFormatter.formatDistance((long) meters);
    }
}

package com.drarinix.zhangtu.view.map;

import com.amap.api.maps.model.BitmapDescriptor;
import com.drarinix.lib.server.zhangtu.bean.Poi;
import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.utils.MarkerIconCache;

/**
 * Picks the marker icons of the map view. Icon mode 0 shows each item's own type icon, mode 1 the
 * plain icon shared by all items. reset drops the cached icons once the markers using them are
 * gone.
 */
final class MarkerManager {

    private MarkerManager() {
    }

    /**
     * Returns the normal icon at index 0 and the selected icon at index 1.
     */
    static BitmapDescriptor[] scenicIcons(Scenic scenic, int mode) {
        String name = mode == 0 && scenic.scenicType != null ? "scenic/" + scenic.scenicType : "scenic/100";
        return icons(name);
    }

    static BitmapDescriptor[] poiIcons(Poi poi, int mode) {
        String name = mode == 0 ? "tag/tag" + poi.poiTagId : "tag/tag16";
        return icons(name);
    }

    private static BitmapDescriptor[] icons(String name) {
        return new BitmapDescriptor[]{
                MarkerIconCache.getMarkerIcon(name + AppContext.marker_normal_icon_str),
                MarkerIconCache.getMarkerIcon(name + AppContext.marker_checked_icon_str)};
    }

    static void reset() {
        MarkerIconCache.clearMarkerIcons();
    }
}

package com.drarinix.zhangtu.view.map;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

/**
 * One item on the map with its marker and the icons for its normal and selected states. The
 * options are made off the main thread; the marker is added from them on the main thread.
 */
class MarkerHolder<T> {
    final T item;
    final MarkerOptions options;
    final BitmapDescriptor defaultIcon;
    final BitmapDescriptor activatedIcon;
    Marker marker;

    MarkerHolder(T item, MarkerOptions options, BitmapDescriptor defaultIcon, BitmapDescriptor activatedIcon) {
        this.item = item;
        this.options = options;
        this.defaultIcon = defaultIcon;
        this.activatedIcon = activatedIcon;
    }
}

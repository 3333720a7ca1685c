package com.drarinix.zhangtu.utils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds markers to one map from a list of options.
 */
public class MarkerManager {
    private final AMap aMap;

    public MarkerManager(AMap aMap) {
        this.aMap = aMap;
    }

    /**
     * Adds one marker for each options entry, in list order, and returns them in that order.
     */
    public List<Marker> addMarkers(List<MarkerOptions> options) {
        List<Marker> markers = new ArrayList<>();
        for (MarkerOptions option : options) {
            markers.add(aMap.addMarker(option));
        }
        return markers;
    }
}

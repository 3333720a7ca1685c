/*
 * Map contract independent of BaseView: callers check readiness, add one scenic or set scenic and
 * footprint lists, clear, show or reset markers, and read the map centre.
 */
package com.drarinix.zhangtu.contract;

import com.amap.api.maps.model.LatLng;
import com.drarinix.zhangtu.bean.Footprint;
import com.drarinix.zhangtu.bean.Scenic;

import java.util.List;

public interface MapPoiView {
    boolean isMapReady();
    void addScenic(Scenic data);
    void setScenics(List<Scenic> data);
    void setFootprints(List<Footprint> data);
    void clearMarkers();
    void showMarkers();
    void resetMap();
    LatLng getMapCenter();
}

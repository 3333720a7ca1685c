/*
 * Extends LoadingView2 with POI delivery, two animateMapStatus overloads (a LatLng with zoom, or
 * LatLngBounds), and a recommend-check query.
 */
package com.drarinix.zhangtu.contract;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.drarinix.zhangtu.bean.Poi;

import java.util.List;

public interface MapView2 extends LoadingView2 {
    void addPoiItem(List<Poi> data);
    void animateMapStatus(LatLng latLng, float zoom);
    void animateMapStatus(LatLngBounds latLngBounds);
    boolean isRecommendCheck();
}

package com.drarinix.zhangtu.listener;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.drarinix.zhangtu.bean.Poi;

import java.util.List;

/**
 * A map screen as MapPresenter drives it: the user's position, the camera, the pois and the
 * loading state. The presenter may call from any thread.
 */
public interface MapEventListener {
    /** The user's position changed. */
    void onLocation(AMapLocation location);

    /** The map goes to the presenter's zoom level. */
    void onZoomChanged(float zoom);

    /** The camera has settled. */
    void onCameraIdle();

    /** Whether only recommended pois are to be shown. */
    boolean isRecommendChecked();

    void moveCamera(LatLng latLng, float zoom);

    void fitBounds(LatLngBounds bounds);

    void onRefreshStart();

    void onRefreshEnd();

    /** Replaces the pois on the map. */
    void showPois(List<Poi> poiList);

    /** The map's zoom level after the camera settled. */
    void setZoom(float zoom);
}

package com.drarinix.zhangtu.fragment;

import com.amap.api.maps.model.LatLng;
import com.drarinix.lib.server.zhangtu.bean.Poi;
import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.view.map.CngTextureMapView;

/**
 * Map callbacks of PoiBrowseFragment: a marker picked on the map brings its page into view.
 */
class MapDataChangeListener implements CngTextureMapView.MapDataChangeListener {
    final PoiBrowseFragment fragment;

    MapDataChangeListener(PoiBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserLocationChanged(LatLng newLatLong) {
    }

    @Override
    public void onPoiSelected(Poi poi) {
        fragment.pagerView.scrollToPoi(poi);
    }

    @Override
    public void onScenicSelected(Scenic scenic) {
        fragment.pagerView.scrollToScenic(scenic);
    }

    @Override
    public void onMapClicked(LatLng latLng) {
    }

    @Override
    public void onPoiInfoRequested(Poi poi) {
    }
}

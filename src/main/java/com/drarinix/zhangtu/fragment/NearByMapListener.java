/*
 * Connects ScenicMapView events to the nearby fragment. Centre changes, load starts and location
 * updates go to the presenter. The filter button opens ScenicFilterActivity. The cancel callback
 * opens the POI list for the presenter's current scenic spot.
 */
package com.drarinix.zhangtu.fragment;

import com.amap.api.maps.model.LatLng;
import com.drarinix.zhangtu.activity.ScenicFilterActivity;
import com.drarinix.zhangtu.activity.ScenicPoiListActivity;
import com.drarinix.zhangtu.view.map.ScenicMapView;

/**
 * Forwards map events to the presenter: centre and location updates, and load starts that trigger
 * loadNearbyScenics.
 */
class NearByMapListener implements ScenicMapView.MapDataChangeListener{
    final MainNearByFragment fragment;

    NearByMapListener(MainNearByFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCenterChanged(LatLng latLng) {
        fragment.presenter.requestScenicsAt(latLng);
    }

    @Override
    public void onMapLoadStarted() {
        fragment.presenter.loadNearbyScenics();
    }

    @Override
    public void onLocationUpdated(LatLng latLng) {
        fragment.presenter.onLocationChanged(latLng);
    }

    @Override
    public void onFilterClick() {
        // The fragment and the number 1001 are passed unchanged to ScenicFilterActivity's luanch
        // helper.
        ScenicFilterActivity.luanch(fragment, 1001);
    }

    @Override
    public void onCancelClick() {
        // The presenter and its current scenic spot may each be null. If either is null, the click
        // does nothing and no list is opened.
        if(fragment.presenter != null && fragment.presenter.getCurrentScenic() != null)
        {
            ScenicPoiListActivity.launch(fragment.getContext(),fragment.presenter.getCurrentScenic(),true);
        }
    }
}

/*
 * Click listener for the map view's replacement image that passes the view's canLocate flag, as
 * last set by showLocation, to presenter.setPhotoEnabled.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.view.View;

class MapClickListener implements View.OnClickListener{
    final ScenicDetailMapView mapView;
    MapClickListener(ScenicDetailMapView mapView){
        this.mapView = mapView;
    }
    @Override
    public void onClick(View view) {
        mapView.presenter.setPhotoEnabled(mapView.canLocate);
    }
}

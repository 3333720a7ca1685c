/*
 * Links the map's camera callbacks to the screenshot step: when a camera move ends while the map
 * view is waiting for a screenshot, it posts the screenshot message to the view's handler.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

class MapCameraListener implements AMap.OnCameraChangeListener{
    final ScenicDetailMapView mapView;
    MapCameraListener(ScenicDetailMapView mapView){
        this.mapView = mapView;
    }
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (mapView.pendingScreenShot) {
            // The flag is cleared before posting, so only the first finished camera move after
            // showLocation leads to a screenshot request.
            mapView.pendingScreenShot = false;
            mapView.handler.sendEmptyMessageDelayed(10001, 200);
        }
    }
}

/*
 * Passes the camera target to the map view's data listener when a camera move ends, except while
 * the view's centeringOnLocation flag is set or when the zoom is 9 or below.
 */
package com.drarinix.zhangtu.view.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

class MapCameraChangeListener implements AMap.OnCameraChangeListener {

    final ScenicMapView mapView;

    MapCameraChangeListener(ScenicMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (!mapView.centeringOnLocation) {
            if (mapView.mapDataListener != null && cameraPosition.zoom > 9) {
                LatLng latLng = cameraPosition.target;
                mapView.mapDataListener.onCenterChanged(latLng);
            }
        }
        // Cleared after every finished move, so a set flag skips just the one move that ends next.
        mapView.centeringOnLocation = false;
    }
}

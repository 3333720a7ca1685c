/*
 * Moves SharedLocationActivity's person marker to the activity's stored location each time the map
 * camera stops moving. Nothing is done while the camera is still moving.
 */
package com.drarinix.zhangtu.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

class SharedLocationCameraListener implements AMap.OnCameraChangeListener {
    final SharedLocationActivity activity;

    SharedLocationCameraListener(SharedLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Without a stored location, the marker stays where it was.
        if (this.activity.location != null) {
            this.activity.personMarker.setPosition(new LatLng(this.activity.location.latitude, this.activity.location.longitude));
        }
    }
}

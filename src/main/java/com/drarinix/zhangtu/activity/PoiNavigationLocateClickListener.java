/*
 * Recenters the map on the last known location at the current zoom level, animating over 500 ms.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

class PoiNavigationLocateClickListener implements View.OnClickListener {

    final PoiNavigationActivity activity;

    PoiNavigationLocateClickListener(PoiNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a location fix, the click does nothing.
        if (this.activity.currentLocation != null) {
            LatLng latLng = new LatLng(this.activity.currentLocation.getLatitude(), this.activity.currentLocation.getLongitude());
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.builder()
                    .target(latLng).zoom(this.activity.aMap.getCameraPosition().zoom).build());
            // With a null callback, nothing is notified when the animation ends or is cancelled.
            this.activity.aMap.animateCamera(cameraUpdate, 500, null);
        }
    }
}

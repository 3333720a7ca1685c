package com.drarinix.zhangtu.activity;

import android.view.View;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * The location card moves the map to the user's position.
 */
class LocationCardClickListener implements View.OnClickListener {
    final ScenicNavigationActivity activity;

    LocationCardClickListener(ScenicNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until a current location is known; keeps the zoom and centres on the user.
        if (activity.currentLocation != null) {
            LatLng latLng = new LatLng(activity.currentLocation.getLatitude(), activity.currentLocation.getLongitude());
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.builder()
                    .target(latLng).zoom(activity.aMap.getCameraPosition().zoom).build());
            activity.aMap.animateCamera(cameraUpdate, 500, null);
        }
    }
}

package com.drarinix.zhangtu.navi;

import android.view.View;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

class LocationButtonListener implements View.OnClickListener {
    final PoiNavigationActivity activity;

    LocationButtonListener(PoiNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Moves the camera to the user at the current zoom, once a location is known.
        if (activity.currentLocation != null) {
            LatLng latLng = new LatLng(activity.currentLocation.getLatitude(), activity.currentLocation.getLongitude());
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.builder()
                    .target(latLng).zoom(activity.aMap.getCameraPosition().zoom).build());
            activity.aMap.animateCamera(cameraUpdate, 500, null);
        }
    }
}

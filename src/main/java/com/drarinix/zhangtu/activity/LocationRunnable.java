package com.drarinix.zhangtu.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.drarinix.zhangtu.R;

/**
 * Shows the user's position: the location marker is made on the first fix, then only moved.
 */
class LocationRunnable implements Runnable {
    final SiglePoiMapActivity activity;
    final AMapLocation location;

    LocationRunnable(SiglePoiMapActivity activity, AMapLocation location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void run() {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (activity.currentMarker == null) {
            activity.currentMarker = activity.aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker_2))
                    .anchor(0.5f, 0.5f)
                    .position(latLng));
        } else {
            activity.currentMarker.setPosition(latLng);
        }
    }
}

package com.drarinix.zhangtu.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.drarinix.zhangtu.R;

/**
 * Shows the user's position on the map.
 */
class LocationTask implements Runnable {
    final PoiMapActivity activity;
    final AMapLocation location;

    LocationTask(PoiMapActivity activity, AMapLocation location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void run() {
        // The marker is made on the first fix, then only moved.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (activity.locationMarker == null) {
            activity.locationMarker = activity.aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker_2))
                    .anchor(0.5f, 0.5f)
                    .position(latLng));
        } else {
            activity.locationMarker.setPosition(latLng);
        }
    }
}

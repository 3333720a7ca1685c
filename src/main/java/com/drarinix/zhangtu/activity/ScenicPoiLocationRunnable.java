/*
 * Converts a Baidu location fix into an AMap location with LocationConverter and gives it to the
 * POI map view, which takes AMap location types.
 */
package com.drarinix.zhangtu.activity;

import com.amap.api.location.AMapLocation;
import com.baidu.location.BDLocation;
import com.drarinix.zhangtu.utils.LocationConverter;

class ScenicPoiLocationRunnable implements Runnable {
    final ScenicPoiListActivity activity;
    final BDLocation location;

    ScenicPoiLocationRunnable(ScenicPoiListActivity activity, BDLocation location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void run() {
        AMapLocation aMapLocation = LocationConverter.toAMapLocation(location);
        activity.mapView.setLocation(aMapLocation);
    }
}

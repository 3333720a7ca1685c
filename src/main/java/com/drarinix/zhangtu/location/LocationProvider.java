package com.drarinix.zhangtu.location;

import com.baidu.location.BDLocation;

/**
 * The last position fix, as LocationHelper received it; null before the first fix.
 */
public class LocationProvider {

    private static final LocationProvider instance = new LocationProvider();

    private LocationProvider() {
    }

    public static LocationProvider getInstance() {
        return instance;
    }

    public BDLocation getLocation() {
        return LocationHelper.getInstance().getLastLocation();
    }
}

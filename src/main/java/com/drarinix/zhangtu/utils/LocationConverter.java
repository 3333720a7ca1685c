package com.drarinix.zhangtu.utils;

import com.amap.api.location.AMapLocation;
import com.baidu.location.BDLocation;

/**
 * BDLocation  ---》AMapLocation
 *
 */
public class LocationConverter {
    public static AMapLocation toAMapLocation(BDLocation bdLocation) {
        // The provider is always "gps", whatever produced the BDLocation.
        AMapLocation aMapLocation = new AMapLocation("gps");
        // Coordinates are copied as they are, with no conversion between coordinate systems.
        aMapLocation.setLongitude(bdLocation.getLongitude());
        aMapLocation.setLatitude(bdLocation.getLatitude());
        aMapLocation.setAltitude(bdLocation.getAltitude());
        // Baidu's radius becomes accuracy, and direction becomes bearing.
        aMapLocation.setAccuracy(bdLocation.getRadius());
        aMapLocation.setSpeed(bdLocation.getSpeed());
        aMapLocation.setDistrict(bdLocation.getDistrict());
        aMapLocation.setProvince(bdLocation.getProvince());
        aMapLocation.setBearing(bdLocation.getDirection());
        aMapLocation.setCity(bdLocation.getCity());
        aMapLocation.setCityCode(bdLocation.getCityCode());
        aMapLocation.setCountry(bdLocation.getCountry());
        return aMapLocation;
    }
}

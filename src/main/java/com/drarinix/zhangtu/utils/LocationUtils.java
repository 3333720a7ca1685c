package com.drarinix.zhangtu.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;

/**
 * Position helpers. Photos carry GPS (WGS-84) positions; the map works in GCJ-02, so they are
 * converted before they are shown or sent.
 */
public class LocationUtils {

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /** A real position: inside the coordinate ranges and not the unset 0,0. */
    public static boolean isValidLatLng(double lat, double lng) {
        return lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180
                && !(Math.abs(lat) < 1e-6 && Math.abs(lng) < 1e-6);
    }

    public static boolean isValidLocation(double lat, double lng) {
        return isValidLatLng(lat, lng);
    }

    /**
     * A GPS (WGS-84) position in the map's GCJ-02 system. Positions outside China, and invalid
     * ones, are returned unchanged.
     */
    public static LatLng convertLatLng(Context context, double lat, double lng) {
        if (!isValidLatLng(lat, lng) || outOfChina(lat, lng)) {
            return new LatLng(lat, lng);
        }
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new LatLng(lat + dLat, lng + dLng);
    }

    private static boolean outOfChina(double lat, double lng) {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    /** The position of a location fix as the map's location type; null stays null. */
    public static AMapLocation toAMapLocation(BDLocation bdLocation) {
        if (bdLocation == null) {
            return null;
        }
        AMapLocation location = new AMapLocation("baidu");
        location.setLatitude(bdLocation.getLatitude());
        location.setLongitude(bdLocation.getLongitude());
        location.setAltitude(bdLocation.getAltitude());
        location.setAccuracy(bdLocation.getRadius());
        location.setSpeed(bdLocation.getSpeed());
        location.setBearing(bdLocation.getDirection());
        location.setCity(bdLocation.getCity());
        location.setCityCode(bdLocation.getCityCode());
        return location;
    }
}

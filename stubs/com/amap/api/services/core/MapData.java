// Part of the AMap search SDK stand-in (a map-data server): a table of major cities, distances, main-thread delivery.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the AMap search SDK stand-in (the map-data server cannot be reached here): the little it knows —
 * a table of major cities to name the region of a point, distances, and delivery of answers on the main thread.
 */
public final class MapData {
    /** A city of the table: name, province, AMap city code, centre. */
    public static final class City {
        public final String name;
        public final String province;
        public final String code;
        public final double lat;
        public final double lng;

        City(String name, String province, String code, double lat, double lng) {
            this.name = name;
            this.province = province;
            this.code = code;
            this.lat = lat;
            this.lng = lng;
        }
    }

    /** A point farther than this from every city of the table lies in no known city. */
    private static final double CITY_REACH_METRES = 150000;

    private static final City[] CITIES = {
            new City("北京市", "北京市", "010", 39.9042, 116.4074),
            new City("上海市", "上海市", "021", 31.2304, 121.4737),
            new City("天津市", "天津市", "022", 39.3434, 117.3616),
            new City("重庆市", "重庆市", "023", 29.5630, 106.5516),
            new City("广州市", "广东省", "020", 23.1291, 113.2644),
            new City("深圳市", "广东省", "0755", 22.5431, 114.0579),
            new City("杭州市", "浙江省", "0571", 30.2741, 120.1551),
            new City("南京市", "江苏省", "025", 32.0603, 118.7969),
            new City("苏州市", "江苏省", "0512", 31.2989, 120.5853),
            new City("成都市", "四川省", "028", 30.5728, 104.0668),
            new City("西安市", "陕西省", "029", 34.3416, 108.9398),
            new City("武汉市", "湖北省", "027", 30.5928, 114.3055),
            new City("长沙市", "湖南省", "0731", 28.2282, 112.9388),
            new City("昆明市", "云南省", "0871", 24.8801, 102.8329),
            new City("桂林市", "广西壮族自治区", "0773", 25.2736, 110.2900),
            new City("厦门市", "福建省", "0592", 24.4798, 118.0894),
            new City("青岛市", "山东省", "0532", 36.0671, 120.3826),
            new City("哈尔滨市", "黑龙江省", "0451", 45.8038, 126.5350),
            new City("拉萨市", "西藏自治区", "0891", 29.6520, 91.1721),
            new City("三亚市", "海南省", "0898", 18.2528, 109.5119),
    };

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MapData() {
    }

    /** The city of the table nearest to the point, or null when none is within reach. */
    public static City cityAt(double lat, double lng) {
        City best = null;
        double bestDistance = Double.MAX_VALUE;
        for (City city : CITIES) {
            double d = distance(lat, lng, city.lat, city.lng);
            if (d < bestDistance) {
                bestDistance = d;
                best = city;
            }
        }
        return bestDistance <= CITY_REACH_METRES ? best : null;
    }

    /** The city of the table with this name or code, or null. */
    public static City cityNamed(String nameOrCode) {
        if (nameOrCode == null || nameOrCode.length() == 0) return null;
        for (City city : CITIES) {
            if (city.code.equals(nameOrCode) || city.name.equals(nameOrCode)
                    || city.name.startsWith(nameOrCode) || nameOrCode.startsWith(city.name)) {
                return city;
            }
        }
        return null;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /** The point reached from (lat, lng) going the given metres on the given bearing in degrees. */
    public static LatLonPoint offset(double lat, double lng, double metres, double bearingDegrees) {
        double r = metres / 6371008.8;
        double b = Math.toRadians(bearingDegrees);
        double p1 = Math.toRadians(lat);
        double l1 = Math.toRadians(lng);
        double p2 = Math.asin(Math.sin(p1) * Math.cos(r) + Math.cos(p1) * Math.sin(r) * Math.cos(b));
        double l2 = l1 + Math.atan2(Math.sin(b) * Math.sin(r) * Math.cos(p1), Math.cos(r) - Math.sin(p1) * Math.sin(p2));
        return new LatLonPoint(Math.toDegrees(p2), Math.toDegrees(l2));
    }

    /** A plain address for a point: its province and city when known, and its coordinates. */
    public static String addressOf(double lat, double lng) {
        City city = cityAt(lat, lng);
        String place = city == null ? "" : (city.province.equals(city.name) ? city.name : city.province + city.name);
        return place + String.format(java.util.Locale.US, "(%.5f,%.5f)", lat, lng);
    }

    /** Delivers an answer on the main thread, after the caller's current work, as the SDK's asynchronous calls do. */
    public static void deliver(Runnable answer) {
        MAIN.post(answer);
    }
}

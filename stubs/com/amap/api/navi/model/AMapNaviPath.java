// Stand-in for the AMap navigation SDK: a calculated route — its end points, length in metres and time in seconds.
package com.amap.api.navi.model;

public class AMapNaviPath {
    private final NaviLatLng startPoint;
    private final NaviLatLng endPoint;
    private final int allLength;
    private final int allTime;

    public AMapNaviPath(NaviLatLng startPoint, NaviLatLng endPoint, int allLength, int allTime) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.allLength = allLength;
        this.allTime = allTime;
    }

    public NaviLatLng getStartPoint() {
        return startPoint;
    }

    public NaviLatLng getEndPoint() {
        return endPoint;
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }
}

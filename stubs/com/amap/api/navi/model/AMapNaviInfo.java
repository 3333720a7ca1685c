// Stand-in for the AMap navigation SDK: the remaining distance and time of a running navigation.
package com.amap.api.navi.model;

public class AMapNaviInfo {
    private final int pathRetainDistance;
    private final int pathRetainTime;

    public AMapNaviInfo(int pathRetainDistance, int pathRetainTime) {
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }
}

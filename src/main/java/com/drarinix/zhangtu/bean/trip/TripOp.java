/*
 * Couples a TripPoi with a position and an operation code.
 */
package com.drarinix.zhangtu.bean.trip;

public class TripOp {

    public static final int ADD = 0;
    public static final int DEL = 1;

    public int position;
    public int what;
    public TripPoiListData.TripPoi poi;

    /**
     * Sets only poi; position and what start at 0, which equals ADD.
     */
    public TripOp(TripPoiListData.TripPoi poi) {
        this.poi = poi;
    }
}

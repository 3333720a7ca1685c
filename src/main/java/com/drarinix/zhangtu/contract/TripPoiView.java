/*
 * ActivityView extension that shows one trip POI or the full list, and clears the list.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.bean.trip.TripPoiListData;

/**
 * Name: TripPoiView
 */
public interface TripPoiView extends ActivityView {
    void showTripPoi(TripPoiListData.TripPoi tripPoi);
    void showTripPoiList(TripPoiListData data);
    void clearPoiList();
}

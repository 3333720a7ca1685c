/*
 * Contract for a shared list of trip POIs, with a current position, an int token and a
 * java.util.Observable returned by getObservable.
 */
package com.drarinix.zhangtu.presenter;

import com.amap.api.maps.model.LatLng;
import com.drarinix.zhangtu.bean.trip.TripPoiListData;

import java.util.List;
import java.util.Observable;

public interface TripPoiStore {

    List<TripPoiListData.TripPoi> getPois();

    void addPois(List<TripPoiListData.TripPoi> poiList);

    void addPoi(TripPoiListData.TripPoi newPoi);

    void deletePoi(TripPoiListData.TripPoi poi);

    LatLng getCurrentLatlng();

    int getToken();

    void setToken(int token);

    Observable getObservable();
}

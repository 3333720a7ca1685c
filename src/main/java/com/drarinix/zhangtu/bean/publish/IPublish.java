/*
 * Contract a publishing host implements so publish parts can read the record's activity, POI,
 * trip, trip result and location, reach the PublishData and PublishDataBuilder in use, and ask the
 * host to refresh pictures or the trip and to request the trip list. Location listeners are added
 * with registerLocationListener and removed with its unregister counterpart.
 */
package com.drarinix.zhangtu.bean.publish;

import com.drarinix.zhangtu.activity.PublishActivity;
import com.drarinix.zhangtu.bean.BasePoi;
import com.drarinix.zhangtu.bean.CngLocation;
import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.bean.trip.TripResult;

public interface IPublish {

    Record.Active getActivity();

    BasePoi getBasePoi();

    PublishData getData();

    boolean isFromDetails();

    PublishDataBuilder getDataBuilder();

    Trip getTrip();

    TripResult getTripResult();

    boolean isFromTrip();

    CngLocation getLocation();

    void registerLocationListener(PublishActivity.LocationListener listener);

    void refreshPics(Photo photo);

    void refreshTrip(Trip trip);

    void unregisterLocationListener(PublishActivity.LocationListener listener);

    void requestTripList();


}

/*
 * Trip actions implemented by TripItemPresenter: quit, open settings, report, and join with a
 * reason.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.trip.Trip;

public interface TripItemView {

    void quitTrip(Trip trip);

    void openSetting(Trip trip);

    void report(Trip trip);

    void joinTrip(Trip trip, String reason);
}

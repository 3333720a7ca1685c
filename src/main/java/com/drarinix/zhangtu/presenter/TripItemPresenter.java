/*
 * Presenter for the menu of a single trip. Quitting and joining send requests with the stored user
 * id, while settings and report only open screens with the trip id. Each method reads
 * trip.trip_id, so trip must not be null.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.activity.ReportActivity;
import com.drarinix.zhangtu.activity.trip.TripSettingActivity;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.contract.BaseView;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

public class TripItemPresenter implements TripItemView {
    /**
     * Package-visible so QuitTripCallback2 and JoinTripCallback can update this view.
     */
    BaseView view;

    public TripItemPresenter(BaseView view) {
        this.view = view;
    }

    @Override
    public void quitTrip(Trip trip) {
        TripApi.quit(trip.trip_id, SharedPreferencesUtil.getInstance()
                .getUid(), "quit_trip", new QuitTripCallback2(this));
    }

    @Override
    public void openSetting(Trip trip) {
        TripSettingActivity.launch(view.getUIContext(), trip.trip_id);
    }

    @Override
    public void report(Trip trip) {
        ReportActivity.launchFromTrip(view.getUIContext(), trip.trip_id);
    }

    @Override
    public void joinTrip(Trip trip, String reason) {
        // The reason text is forwarded as is; JoinTripCallback keeps the trip so its name can go
        // into the success toast.
        TripApi.userJoin(
                trip.trip_id,
                SharedPreferencesUtil.getInstance().getUid(),
                reason, "join_trip",
                new JoinTripCallback(this, trip));
    }
}

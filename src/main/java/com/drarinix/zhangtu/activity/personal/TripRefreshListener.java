package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

/**
 * Pull-to-refresh reloads the trips from the first page.
 */
class TripRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PersonalTripActivity activity;

    TripRefreshListener(PersonalTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.presenter.loadTrips(true);
    }
}

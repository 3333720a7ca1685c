/*
 * On pull-to-refresh, resets the page to 1 and reloads the user's trips with true. The next-page
 * listener sends the same request with false and the current page.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

class TripListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PersonalTripListActivity activity;

    TripListRefreshListener(PersonalTripListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.tripPresenter.loadOtherTrips(activity.uid, activity.page, activity.pageSize, true);
    }
}

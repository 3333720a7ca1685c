/*
 * Pull-to-refresh resets nextPage to 1 before the load reads it, then asks the presenter with
 * true, unlike load-more's false.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

class TripRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final OptimalTripListActivity activity;

    TripRefreshListener(OptimalTripListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.nextPage = 1;
        this.activity.presenter.loadTripRecords(this.activity.nextPage, this.activity.pageSize, true);
    }
}

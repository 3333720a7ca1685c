/*
 * A pull-to-refresh gesture reloads the records through loadRecords(true). The load-more listener
 * passes false instead.
 */
package com.drarinix.zhangtu.activity.trip;

import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final TripRecordListActivity activity;

    SwipeRefreshListener(TripRecordListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.tripLoader.loadRecords(true);
    }
}

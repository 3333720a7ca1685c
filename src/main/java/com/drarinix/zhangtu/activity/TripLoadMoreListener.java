/*
 * Asks the presenter for the page at nextPage and pageSize with false, where the refresh listener
 * passes true; nextPage is only read here.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

class TripLoadMoreListener implements LoadNextListener {

    final OptimalTripListActivity activity;

    TripLoadMoreListener(OptimalTripListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadNext() {
        this.activity.presenter.loadTripRecords(this.activity.nextPage, this.activity.pageSize, false);
    }
}

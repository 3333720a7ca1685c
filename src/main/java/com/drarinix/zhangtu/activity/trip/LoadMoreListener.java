/*
 * When the list asks for its next page, this calls loadRecords(false) on the activity's loader.
 * The swipe-refresh listener passes true instead.
 */
package com.drarinix.zhangtu.activity.trip;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

class LoadMoreListener implements  LoadNextListener {

    final TripRecordListActivity activity;

    LoadMoreListener(TripRecordListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onLoadNext() {
        activity.tripLoader.loadRecords(false);
    }
}

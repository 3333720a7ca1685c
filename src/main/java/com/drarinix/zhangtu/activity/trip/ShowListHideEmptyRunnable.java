/*
 * When run, shows the empty image and makes the swipe refresh list INVISIBLE, the reverse of
 * ShowEmptyHideListRunnable.
 */
package com.drarinix.zhangtu.activity.trip;

import android.view.View;

class ShowListHideEmptyRunnable implements Runnable {

    final TripRecordListActivity activity;

    ShowListHideEmptyRunnable(TripRecordListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        activity.emptyImage.setVisibility(View.VISIBLE);
        activity.swipeRefreshLayout.setVisibility(View.INVISIBLE);
    }
}

/*
 * When run, makes the empty image INVISIBLE, which keeps its space in the layout, and the swipe
 * refresh list VISIBLE.
 */
package com.drarinix.zhangtu.activity.trip;

import android.view.View;

class ShowEmptyHideListRunnable implements Runnable {

    final TripRecordListActivity activity;

    ShowEmptyHideListRunnable(TripRecordListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        activity.emptyImage.setVisibility(View.INVISIBLE);
        activity.swipeRefreshLayout.setVisibility(View.VISIBLE);
    }
}

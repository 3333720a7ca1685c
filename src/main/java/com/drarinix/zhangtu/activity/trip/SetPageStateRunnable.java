/*
 * When run, applies the captured page state to the record list. Nothing happens while the
 * activity's recyclerView is null.
 */
package com.drarinix.zhangtu.activity.trip;

import com.drarinix.zhangtu.view.pageview.PageState;

class SetPageStateRunnable implements Runnable {

    final TripRecordListActivity activity;
    final PageState state;

    SetPageStateRunnable(TripRecordListActivity activity, PageState state) {

        this.activity = activity;
        this.state= state;
    }

    @Override
    public void run() {

        if (activity.recyclerView != null) {
            activity.recyclerView.setState(state);
        }
    }
}

/*
 * Applies the page state chosen at construction to the trip list's recycler view when the runnable
 * is run.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.pageview.PageState;

class TripSetStateRunnable implements Runnable {

    final OptimalTripListActivity activity;
    final PageState state;

    TripSetStateRunnable(OptimalTripListActivity activity, PageState state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void run() {
        this.activity.recyclerView.setState(this.state);
    }
}

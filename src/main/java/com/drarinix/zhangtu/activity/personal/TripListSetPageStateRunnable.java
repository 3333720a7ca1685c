/*
 * Applies the given page state to the trip recycler view, packaged as a runnable so background
 * results can set it on the UI thread.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.view.pageview.PageState;

class TripListSetPageStateRunnable implements Runnable {
    final PersonalTripListActivity activity;
    final PageState state;
    TripListSetPageStateRunnable(PersonalTripListActivity activity, PageState state){
        this.activity=activity;
        this.state=state;
    }
    @Override
    public void run() {
        activity.recyclerView.setState(state);
    }
}

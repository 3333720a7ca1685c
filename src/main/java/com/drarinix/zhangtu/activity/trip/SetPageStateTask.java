/*
 * Packs a page-state change for the fragment's list view as a Runnable, so it can be posted to run
 * later instead of being applied at once.
 */
package com.drarinix.zhangtu.activity.trip;

import com.drarinix.zhangtu.view.pageview.PageState;

class SetPageStateTask implements Runnable {
    final TripListFragment fragment;
    final PageState state;

    SetPageStateTask(TripListFragment fragment, PageState state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void run() {
        fragment.recyclerView.setState( state );
    }
}

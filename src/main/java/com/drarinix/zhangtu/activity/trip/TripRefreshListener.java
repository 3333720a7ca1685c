/*
 * Handles a swipe refresh. A logged-in user gets the fragment's page counter reset to 1 and a
 * reload of that first page at the fragment's page size. Otherwise only the loading dialog is
 * hidden, and nothing is fetched.
 */
package com.drarinix.zhangtu.activity.trip;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

class TripRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TripListFragment fragment;

    TripRefreshListener(TripListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (AppContext.isLogin()) {
            fragment.page = 1;
            fragment.listPresenter.loadMyTrips(fragment.page, fragment.pageSize);
        } else {
            fragment.hideLoaddingDialog();
        }
    }
}

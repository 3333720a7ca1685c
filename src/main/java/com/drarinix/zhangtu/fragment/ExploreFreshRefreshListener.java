/*
 * Pull-to-refresh hook that asks the presenter to load data with true, the counterpart of the
 * load-more listener's false.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

class ExploreFreshRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ExploreFreshFragment fragment;

    ExploreFreshRefreshListener(ExploreFreshFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.loadData(true);
    }
}

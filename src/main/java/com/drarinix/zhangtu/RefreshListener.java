/*
 * Pull-to-refresh handler for RankListActivity: each pull asks its presenter to reload the optimal
 * list, passing false.
 */
package com.drarinix.zhangtu;

import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RankListActivity activity;

    RefreshListener(RankListActivity rankListActivity) {
        this.activity = rankListActivity;
    }

    @Override
    public void onRefresh() {
        activity.presenter.loadOptimalList(false);
    }
}

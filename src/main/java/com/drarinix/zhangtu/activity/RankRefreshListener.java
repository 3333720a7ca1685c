/*
 * Pull-to-refresh listener that asks the rank presenter to reload the optimal list, passing false
 * to loadOptimalList.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

class RankRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RankActivity activity;

    RankRefreshListener(RankActivity rankActivity) {
        this.activity = rankActivity;
    }

    @Override
    public void onRefresh() {
        activity.presenter.loadOptimalList(false);
    }
}

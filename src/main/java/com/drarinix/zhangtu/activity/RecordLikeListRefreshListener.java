package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

/**
 * Pull-to-refresh reloads the likes from the first page.
 */
class RecordLikeListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RecordLikeListActivity activity;

    RecordLikeListRefreshListener(RecordLikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.nextPage = 1;
        activity.presenter.loadLikeList(activity.recordId, activity.nextPage, true);
    }
}

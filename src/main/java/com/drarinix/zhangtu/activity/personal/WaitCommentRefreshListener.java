package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

/**
 * Pull-to-refresh restarts paging from page 1.
 */
class WaitCommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PersonalWaitCommentActivity activity;

    WaitCommentRefreshListener(PersonalWaitCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.presenter.loadData(activity.page, true);
    }
}

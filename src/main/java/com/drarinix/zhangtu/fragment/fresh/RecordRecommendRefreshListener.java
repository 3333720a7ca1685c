package com.drarinix.zhangtu.fragment.fresh;

import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

/**
 * Pull-to-refresh of RecordRecommendFragment: reloads the list from its first page.
 */
class RecordRecommendRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RecordRecommendFragment fragment;

    RecordRecommendRefreshListener(RecordRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.loadData(true);
    }
}

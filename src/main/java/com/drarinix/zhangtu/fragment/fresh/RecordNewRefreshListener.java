package com.drarinix.zhangtu.fragment.fresh;

import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

/**
 * Pull-to-refresh of RecordNewFragment: reloads the list from its first page.
 */
class RecordNewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RecordNewFragment fragment;

    RecordNewRefreshListener(RecordNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.loadData(true);
    }
}

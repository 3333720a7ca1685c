package com.drarinix.zhangtu.fragment.fresh;

import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

/**
 * Pull-to-refresh of ScenicRecordListFragment: reloads the list from its first page.
 */
class ScenicRecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ScenicRecordListFragment fragment;

    ScenicRecordRefreshListener(ScenicRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.loadData(true);
    }
}

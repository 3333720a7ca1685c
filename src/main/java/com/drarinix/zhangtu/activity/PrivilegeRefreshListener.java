/*
 * Pull-to-refresh restarts paging: pageNum is reset to 1 so the load reads page 1, and the load
 * passes true, unlike the load-more path's false.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

class PrivilegeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final OptimalPrivilegeListActivity activity;

    PrivilegeRefreshListener(OptimalPrivilegeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.pageNum = 1;
        this.activity.dataLoader.loadTripRecords(this.activity.pageNum, this.activity.pageSize, true);
    }
}

/*
 * Loads the page at the activity's current pageNum and pageSize with false, where the refresh
 * listener passes true; pageNum is only read here.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

class PrivilegeLoadMoreListener implements LoadNextListener {

    final OptimalPrivilegeListActivity activity;

    PrivilegeLoadMoreListener(OptimalPrivilegeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadNext() {
        this.activity.dataLoader.loadTripRecords(this.activity.pageNum, this.activity.pageSize, false);
    }
}

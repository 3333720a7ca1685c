/*
 * On pull-to-refresh, hands the reload to the presenter's refresh method.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

class OtherRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PersonalOtherActivity activity;

    OtherRefreshListener(PersonalOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.presenter.refresh();
    }
}

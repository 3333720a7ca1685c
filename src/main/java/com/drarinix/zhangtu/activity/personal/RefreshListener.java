/*
 * Pull-to-refresh listener that hands every refresh gesture to the personal message activity,
 * which reloads its data through refreshData.
 */
package com.drarinix.zhangtu.activity.personal;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PersonalMessageActivity activity;

    RefreshListener(PersonalMessageActivity messageActivity) {
        activity = messageActivity;
    }


    @Override
    public void onRefresh() {
        activity.refreshData();
    }
}

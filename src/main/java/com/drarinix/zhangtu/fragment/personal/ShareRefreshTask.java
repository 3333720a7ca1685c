package com.drarinix.zhangtu.fragment.personal;

/**
 * Posted to the refresh layout of PersonalMessageShareFragment: shows or hides its spinner.
 */
class ShareRefreshTask implements Runnable {
    final PersonalMessageShareFragment fragment;
    final boolean refreshing;

    ShareRefreshTask(PersonalMessageShareFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        fragment.mRefreshLayout.setRefreshing(refreshing);
    }
}

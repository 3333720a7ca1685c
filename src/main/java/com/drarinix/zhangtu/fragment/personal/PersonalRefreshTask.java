package com.drarinix.zhangtu.fragment.personal;

/**
 * Posted to the refresh layout of PersonalMessageFragment: shows or hides its spinner.
 */
class PersonalRefreshTask implements Runnable {
    final PersonalMessageFragment fragment;
    final boolean refreshing;

    PersonalRefreshTask(PersonalMessageFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        fragment.mRefreshLayout.setRefreshing(refreshing);
    }
}

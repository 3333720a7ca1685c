package com.drarinix.zhangtu.fragment.personal;

/**
 * Posted to the refresh layout of PersonalMessageLikeFragment: shows or hides its spinner.
 */
class LikeRefreshTask implements Runnable {
    final PersonalMessageLikeFragment fragment;
    final boolean refreshing;

    LikeRefreshTask(PersonalMessageLikeFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        fragment.mRefreshLayout.setRefreshing(refreshing);
    }
}

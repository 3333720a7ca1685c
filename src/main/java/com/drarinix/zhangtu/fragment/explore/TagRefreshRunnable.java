package com.drarinix.zhangtu.fragment.explore;

/**
 * Posted to the refresh layout of ExploreTagListFragment: shows or hides its spinner.
 */
class TagRefreshRunnable implements Runnable {
    final ExploreTagListFragment fragment;
    final boolean refreshing;

    TagRefreshRunnable(ExploreTagListFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        fragment.mRefreshLayout.setRefreshing(refreshing);
    }
}

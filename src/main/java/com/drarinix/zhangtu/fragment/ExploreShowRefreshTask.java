/*
 * Runnable that turns on the ExploreRecommendFragment's refresh indicator. ExploreHideRefreshTask
 * is the matching task that turns it off.
 */
package com.drarinix.zhangtu.fragment;

class ExploreShowRefreshTask implements Runnable{
    final ExploreRecommendFragment fragment;

    ExploreShowRefreshTask(ExploreRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
    }
}

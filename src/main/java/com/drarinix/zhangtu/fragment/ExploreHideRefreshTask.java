/*
 * Runnable that stops the pull-to-refresh indicator of an ExploreRecommendFragment by setting its
 * refresh layout to not refreshing.
 */
package com.drarinix.zhangtu.fragment;

class ExploreHideRefreshTask implements Runnable{
    final ExploreRecommendFragment fragment;

    ExploreHideRefreshTask(ExploreRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
    }
}

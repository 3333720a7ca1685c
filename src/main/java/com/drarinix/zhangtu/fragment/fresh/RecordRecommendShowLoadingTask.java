package com.drarinix.zhangtu.fragment.fresh;

/**
 * Posted to the UI thread by RecordRecommendFragment: shows the refresh spinner.
 */
class RecordRecommendShowLoadingTask implements Runnable {
    final RecordRecommendFragment fragment;

    RecordRecommendShowLoadingTask(RecordRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.layout_swipe.setRefreshing(true);
    }
}

package com.drarinix.zhangtu.fragment.fresh;

/**
 * Posted to the UI thread by RecordRecommendFragment: hides the refresh spinner.
 */
class RecordRecommendHideLoadingTask implements Runnable {
    final RecordRecommendFragment fragment;

    RecordRecommendHideLoadingTask(RecordRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.layout_swipe.setRefreshing(false);
    }
}

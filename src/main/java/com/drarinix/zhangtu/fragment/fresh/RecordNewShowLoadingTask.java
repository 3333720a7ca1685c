package com.drarinix.zhangtu.fragment.fresh;

/**
 * Posted to the UI thread by RecordNewFragment: shows the refresh spinner.
 */
class RecordNewShowLoadingTask implements Runnable {
    final RecordNewFragment fragment;

    RecordNewShowLoadingTask(RecordNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.layout_swipe.setRefreshing(true);
    }
}

package com.drarinix.zhangtu.fragment.fresh;

/**
 * Posted to the UI thread by RecordNewFragment: hides the refresh spinner.
 */
class RecordNewHideLoadingTask implements Runnable {
    final RecordNewFragment fragment;

    RecordNewHideLoadingTask(RecordNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.layout_swipe.setRefreshing(false);
    }
}

package com.drarinix.zhangtu.fragment.fresh;

/**
 * Posted to the UI thread by ScenicRecordListFragment: shows the refresh spinner.
 */
class ScenicRecordShowLoadingTask implements Runnable {
    final ScenicRecordListFragment fragment;

    ScenicRecordShowLoadingTask(ScenicRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.layout_swipe.setRefreshing(true);
    }
}

package com.drarinix.zhangtu.fragment.fresh;

/**
 * Posted to the UI thread by ScenicRecordListFragment: hides the refresh spinner.
 */
class ScenicRecordHideLoadingTask implements Runnable {
    final ScenicRecordListFragment fragment;

    ScenicRecordHideLoadingTask(ScenicRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.layout_swipe.setRefreshing(false);
    }
}

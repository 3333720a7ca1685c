/*
 * Runnable that turns on the GalleryFragment's swipe-refresh indicator. GalleryHideRefreshTask
 * undoes it.
 */
package com.drarinix.zhangtu.fragment;

class GalleryShowRefreshTask implements Runnable{
    final GalleryFragment fragment;

    GalleryShowRefreshTask(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefreshLayout.setRefreshing(true);
    }
}

/*
 * Runnable that turns off the GalleryFragment's swipe-refresh indicator. GalleryShowRefreshTask is
 * the matching task that turns it on.
 */
package com.drarinix.zhangtu.fragment;

class GalleryHideRefreshTask implements Runnable{
    final GalleryFragment fragment;

    GalleryHideRefreshTask(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}

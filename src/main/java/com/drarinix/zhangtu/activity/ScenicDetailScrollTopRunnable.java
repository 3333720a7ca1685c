/*
 * Runnable that scrolls the scenic detail screen's scroll view back to its top-left corner (0, 0).
 * It reaches the view through the binder's activity.
 */
package com.drarinix.zhangtu.activity;

class ScenicDetailScrollTopRunnable implements Runnable {
    final ScenicDetailActivity.ScenicDetailView binder;

    ScenicDetailScrollTopRunnable(ScenicDetailActivity.ScenicDetailView binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        binder.activity.scrollView.scrollTo(0, 0);
    }
}

/*
 * Scrolls the detail page's scroll view back to its top-left origin, reached through the
 * callback's activity.
 */
package com.drarinix.zhangtu.activity;

class PoiDetailScrollToTopRunnable implements Runnable {

    final PoiDetailActivity.PoiDetailCallback binder;

    PoiDetailScrollToTopRunnable(PoiDetailActivity.PoiDetailCallback binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        this.binder.activity.scrollView.scrollTo(0,0);
    }
}

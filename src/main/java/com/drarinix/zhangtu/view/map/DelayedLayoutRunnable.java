package com.drarinix.zhangtu.view.map;

/**
 * Lays the pager view out again, so the pages beside the current one are placed and drawn anew.
 */
class DelayedLayoutRunnable implements Runnable {
    final PagerView pagerView;

    DelayedLayoutRunnable(PagerView pagerView) {
        this.pagerView = pagerView;
    }

    @Override
    public void run() {
        pagerView.requestLayout();
        pagerView.invalidate();
    }
}

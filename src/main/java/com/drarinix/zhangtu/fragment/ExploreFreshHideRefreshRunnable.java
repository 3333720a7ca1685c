/*
 * Posted task that stops the refresh spinner, and does nothing when the fragment's refresh layout
 * is null.
 */
package com.drarinix.zhangtu.fragment;

class ExploreFreshHideRefreshRunnable implements Runnable {

    final ExploreFreshFragment fragment;

    ExploreFreshHideRefreshRunnable(ExploreFreshFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}

/*
 * Posted task that turns the fragment's refresh spinner on or off, using the flag given at
 * construction.
 */
package com.drarinix.zhangtu.fragment;

class BestMonthRefreshRunnable implements Runnable {

    final BestMonthFragment fragment;

    final boolean refreshing;

    BestMonthRefreshRunnable(BestMonthFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(refreshing);
    }

}

/*
 * Turns on the pending-approval refresh spinner; posted by the list callback when its request
 * starts.
 */
package com.drarinix.zhangtu.fragment.trip;

class WaitForPassShowRefreshRunnable implements Runnable {

    final WaitForPassRequestCallback owner;

    WaitForPassShowRefreshRunnable(WaitForPassRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.swipeRefresh.setRefreshing(true);
    }
}

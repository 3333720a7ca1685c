/*
 * Reloads the pending-approval list through the fragment's loadWaitList when run.
 */
package com.drarinix.zhangtu.fragment.trip;

class WaitForPassRefreshRunnable implements Runnable {

    final TripWaitForPassFragment fragment;

    WaitForPassRefreshRunnable(TripWaitForPassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadWaitList();
    }
}

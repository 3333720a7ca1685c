/*
 * Stops the refresh spinner, then passes the raw pending-list reply to the fragment's handler.
 */
package com.drarinix.zhangtu.fragment.trip;

class WaitForPassRequestSuccessRunnable implements Runnable {

    final WaitForPassRequestCallback owner;
    final String message;

    WaitForPassRequestSuccessRunnable(WaitForPassRequestCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.fragment.swipeRefresh.setRefreshing(false);
        owner.fragment.handleWaitListResponse(message);
    }
}

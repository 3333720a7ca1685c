/*
 * After a failed pending-list load, stops the refresh spinner and shows the network-failure
 * message.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.zhangtu.R;

class WaitForPassRequestFailedRunnable implements Runnable {

    final WaitForPassRequestCallback owner;

    WaitForPassRequestFailedRunnable(WaitForPassRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Stopped first so the spinner ends even though no list arrives.
        owner.fragment.swipeRefresh.setRefreshing(false);
        owner.fragment.showMessageRes(R.string.str_net_failed);
    }
}

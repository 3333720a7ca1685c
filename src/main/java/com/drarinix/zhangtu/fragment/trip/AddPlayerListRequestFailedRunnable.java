/*
 * On a failed player-list load, stops the refresh spinner and shows the network-failure message.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.zhangtu.R;

class AddPlayerListRequestFailedRunnable implements Runnable {

    final AddPlayerListRequestCallback owner;

    AddPlayerListRequestFailedRunnable(AddPlayerListRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Stopped first so the spinner does not keep turning after the error.
        owner.fragment.swipeRefreshLayout.setRefreshing(false);
        owner.fragment.showMessageRes(R.string.str_net_failed);
    }
}

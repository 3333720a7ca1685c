/*
 * When adding a POI to the trip fails at the network level, closes the loading dialog and shows
 * the failure message.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.zhangtu.R;

class SearchRequestFailedRunnable implements Runnable {

    final TripSearchRequestCallback owner;

    SearchRequestFailedRunnable(TripSearchRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.loadingDialog.dismiss();
        owner.fragment.showMessageRes(R.string.str_net_failed);
    }
}

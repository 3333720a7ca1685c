/*
 * Shows the network-failure message for a failed trip search via the search callback's fragment.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.zhangtu.R;

class SearchNetFailedRunnable implements Runnable {

    final TripSearchCallback presenter;

    SearchNetFailedRunnable(TripSearchCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.fragment.showMessageRes(R.string.str_net_failed);
    }
}

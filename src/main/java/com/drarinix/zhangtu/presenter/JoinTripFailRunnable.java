/*
 * After a failed join request, closes the loading dialog and shows the network-failure message
 * through showMessageRes.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;

class JoinTripFailRunnable implements Runnable {
    final JoinTripCallback2 callback;

    JoinTripFailRunnable(JoinTripCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.presenter.view.hideLoaddingDialog();
        callback.presenter.view.showMessageRes(R.string.str_net_failed);
    }
}

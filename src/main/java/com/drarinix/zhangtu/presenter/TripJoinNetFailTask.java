/*
 * Runs through runOnUi when a join from the members screen fails on the network. It hides the
 * dialog and shows the net-failed string as a toast with kind 3, not through showProgress.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;

class TripJoinNetFailTask implements Runnable{
    final TripJoinCallback callback;

    TripJoinNetFailTask(TripJoinCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.presenter.view.hideLoaddingDialog();
        callback.presenter.view
                .showToastMessage(
                        callback.presenter.view.getUIContext().getString(R.string.str_net_failed),
                        3);
    }
}

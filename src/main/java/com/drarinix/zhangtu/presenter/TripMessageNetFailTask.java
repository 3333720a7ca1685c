/*
 * Runs through runOnUi when loading trip messages fails. It hides the loading dialog and shows the
 * network-failure message.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;

class TripMessageNetFailTask implements Runnable {
    final TripMessageLoadCallback callback;

    TripMessageNetFailTask(TripMessageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.presenter.view.hideLoaddingDialog();
        callback.presenter.view.showProgress(R.string.str_net_failed);
    }
}

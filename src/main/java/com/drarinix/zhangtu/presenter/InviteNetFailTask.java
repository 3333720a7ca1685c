/*
 * Runs through runOnUi when an invite reply fails on the network. It hides the loading dialog and
 * shows the network-failure message.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;

class InviteNetFailTask implements Runnable {
    final InviteCallback2 callback;

    InviteNetFailTask(InviteCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.presenter.view.hideLoaddingDialog();
        callback.presenter.view.showProgress(R.string.str_net_failed);
    }
}

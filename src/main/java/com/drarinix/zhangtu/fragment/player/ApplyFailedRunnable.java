/*
 * Runnable handed to runOnUi when an accept request fails: it closes the fragment's loading dialog
 * and shows the network-failure message.
 */
package com.drarinix.zhangtu.fragment.player;

import com.drarinix.zhangtu.R;

class ApplyFailedRunnable implements Runnable {

    final ApplyRequestCallback callback;
    ApplyFailedRunnable(ApplyRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.fragment.loadingDialog.dismiss();
        callback.listener.fragment.showMessageRes(R.string.str_net_failed);
    }
}

/*
 * Runnable handed to runOnUi after an accept call returns: it closes the loading dialog, then
 * passes the reply body, the pressed button and the request to acceptPlayer.
 */
package com.drarinix.zhangtu.fragment.player;

class ApplySucceededRunnable implements Runnable {

    final ApplyRequestCallback callback;
    final String json;
    ApplySucceededRunnable(ApplyRequestCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        callback.listener.fragment.loadingDialog.dismiss();
        callback.listener.fragment.acceptPlayer(json, callback.view, callback.player);
    }
}

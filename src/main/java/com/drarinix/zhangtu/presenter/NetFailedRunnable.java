/*
 * Posted to the UI thread by RecommendCallback.onFailure; it hides the loading dialog and shows
 * the network-failure message for the recommend request.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;

class NetFailedRunnable implements Runnable {

    final RecommendCallback callback;

    NetFailedRunnable(RecommendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.presenter.view.hideLoaddingDialog();
        callback.presenter.view.showMessageRes(R.string.str_net_failed);
    }

}

/*
 * After a failed quit request, closes the loading dialog and shows the network-failure message
 * through showProgress.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;

class QuitTripFailRunnable implements Runnable {
    final QuitTripCallback3 callback;

    QuitTripFailRunnable(QuitTripCallback3 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.presenter.view.hideLoaddingDialog();
        callback.presenter.view.showProgress(R.string.str_net_failed);
    }
}

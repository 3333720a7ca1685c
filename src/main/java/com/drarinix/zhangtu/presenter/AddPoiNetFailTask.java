/*
 * Runs through runOnUi when the place-list request fails. It hides the loading dialog, shows the
 * network-failure message and empties the shown list.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;

class AddPoiNetFailTask implements Runnable {
    final AddPoiCallback callback;

    AddPoiNetFailTask(AddPoiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.presenter.view.hideLoaddingDialog();
        callback.presenter.view.showProgress(R.string.str_net_failed);
        callback.presenter.view.clearPoiList();
    }
}

/*
 * After a failed trip-info request, closes the dialog, shows the network-failure message and asks
 * the view to refresh its trip info.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;

class LoadTripInfoFailRunnable implements Runnable {
    final LoadTripInfoCallback callback;

    LoadTripInfoFailRunnable(LoadTripInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.presenter.view.hideLoaddingDialog();
        callback.presenter.view.showProgress(R.string.str_net_failed);
        callback.presenter.view.refreshTripInfo();
    }
}

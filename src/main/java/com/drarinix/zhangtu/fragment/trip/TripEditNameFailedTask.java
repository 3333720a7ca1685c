/*
 * Runs on the UI thread after the name-save request fails, closing the loading dialog and showing
 * the save-failed message.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.zhangtu.R;

class TripEditNameFailedTask implements Runnable {

    final TripEditNameCallback owner;

    TripEditNameFailedTask(TripEditNameCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        owner.fragment.loadingDialog.dismiss();
        owner.fragment.showProgress(R.string.trip_save_trip_failed);
    }
}

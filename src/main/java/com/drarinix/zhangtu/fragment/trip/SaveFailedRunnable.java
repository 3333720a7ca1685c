/*
 * Posted through runOnUi by TripSaveCallback.onFailure, it shows the trip-save-failed string
 * through the edit fragment's showProgress method.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.zhangtu.R;

class SaveFailedRunnable implements Runnable {
    final TripSaveCallback callback;

    SaveFailedRunnable(TripSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.showProgress(R.string.trip_save_trip_failed);
    }
}

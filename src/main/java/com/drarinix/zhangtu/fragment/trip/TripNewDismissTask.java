/*
 * Closes the new-trip loading dialog on the UI thread after the create request fails.
 */
package com.drarinix.zhangtu.fragment.trip;

class TripNewDismissTask implements Runnable {

    final TripNewCallback owner;

    TripNewDismissTask(TripNewCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        owner.fragment.loadingDialog.dismiss();
    }
}

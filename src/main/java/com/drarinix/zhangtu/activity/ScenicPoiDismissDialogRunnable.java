/*
 * Runnable that dismisses the POI list screen's loading dialog each time it is run.
 */
package com.drarinix.zhangtu.activity;

class ScenicPoiDismissDialogRunnable implements Runnable {
    final ScenicPoiListActivity activity;

    ScenicPoiDismissDialogRunnable(ScenicPoiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.dismiss();
    }
}

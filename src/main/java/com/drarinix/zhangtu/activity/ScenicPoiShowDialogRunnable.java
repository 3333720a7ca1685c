/*
 * Runnable that shows the POI list screen's loading dialog each time it is run.
 */
package com.drarinix.zhangtu.activity;

class ScenicPoiShowDialogRunnable implements Runnable {
    final ScenicPoiListActivity activity;

    ScenicPoiShowDialogRunnable(ScenicPoiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.show();
    }
}

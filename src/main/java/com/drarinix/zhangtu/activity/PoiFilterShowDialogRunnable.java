/*
 * Opens the filter screen's loading dialog only if it exists and is not already showing, so a
 * repeated post does not call show again.
 */
package com.drarinix.zhangtu.activity;

class PoiFilterShowDialogRunnable implements Runnable {

    final PoiFilter2Activity activity;

    PoiFilterShowDialogRunnable(PoiFilter2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.loadingDialog != null && !this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.show();
        }
    }
}

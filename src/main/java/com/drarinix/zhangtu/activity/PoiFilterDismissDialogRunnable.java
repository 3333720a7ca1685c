/*
 * Closes the filter screen's loading dialog only if it exists and is showing, so it may run after
 * the dialog is already dismissed.
 */
package com.drarinix.zhangtu.activity;

class PoiFilterDismissDialogRunnable implements Runnable {

    final PoiFilter2Activity activity;

    PoiFilterDismissDialogRunnable(PoiFilter2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
    }
}

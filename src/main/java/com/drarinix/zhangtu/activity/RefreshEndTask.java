package com.drarinix.zhangtu.activity;

/**
 * Hides the loading dialog once POIs are loaded.
 */
class RefreshEndTask implements Runnable {
    final PoiMapActivity activity;

    RefreshEndTask(PoiMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mapHelper.isShowing()) {
            activity.mapHelper.dismissDialog(); // LoadingDialog.dismiss() does nothing
        }
    }
}

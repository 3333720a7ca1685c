package com.drarinix.zhangtu.activity;

/**
 * Shows the loading dialog while POIs load.
 */
class RefreshStartTask implements Runnable {
    final PoiMapActivity activity;

    RefreshStartTask(PoiMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.mapHelper.show();
        }
    }
}

package com.drarinix.zhangtu.activity;

/**
 * Once the map stops moving, the POI pop view takes touches again.
 */
class CameraIdleTask implements Runnable {
    final PoiMapActivity activity;

    CameraIdleTask(PoiMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // showPoiPop disables the pop view while the map moves to the POI.
        activity.popView.setEnabled(true);
    }
}

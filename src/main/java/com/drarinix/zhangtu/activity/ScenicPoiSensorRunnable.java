/*
 * Runnable that passes one sensor reading, captured at construction, to the POI map view.
 */
package com.drarinix.zhangtu.activity;

class ScenicPoiSensorRunnable implements Runnable {
    final ScenicPoiListActivity activity;
    final float value;

    ScenicPoiSensorRunnable(ScenicPoiListActivity activity, float value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.mapView.setSensorValue(value);
    }
}

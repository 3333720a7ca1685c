package com.drarinix.zhangtu.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 10001, sent 500 ms after the marker is added, centres the map on the marker once the
 * map has laid out.
 */
class MapHandler extends Handler {
    final SiglePoiMapActivity activity;

    MapHandler(SiglePoiMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 10001 && !activity.isFinishing() && activity.markerLatLng != null) {
            activity.initialized = true;
            activity.moveCamera(activity.markerLatLng, 16);
        }
    }
}

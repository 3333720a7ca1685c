package com.drarinix.zhangtu.service;

import com.drarinix.core.util.Logger;
import com.drarinix.lib.server.zhangtu.bean.MarkerUpdateInfo;
import com.drarinix.zhangtu.utils.MarkerIconCache;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

import rx.Subscriber;

/**
 * Notes a newer marker icon set (its version and the address of its package) and drops the
 * cached marker icons so that they are loaded again.
 */
class MarkerSubscriber extends Subscriber<MarkerUpdateInfo> {
    static final String KEY_MARKER_VERSION = "marker_version";
    final MarkerService service;

    MarkerSubscriber(MarkerService service) {
        this.service = service;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.error("MarkerService", "marker update failed: " + e.getMessage());
    }

    @Override
    public void onNext(MarkerUpdateInfo info) {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        if (info != null && info.version > prefs.getLong(KEY_MARKER_VERSION)) {
            Logger.log("MarkerService", "new markers " + info.version + ": " + info.zip_url);
            prefs.setLong(KEY_MARKER_VERSION, info.version);
            MarkerIconCache.clearMarkerIcons();
        }
    }
}

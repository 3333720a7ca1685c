package com.drarinix.zhangtu.service;

import com.drarinix.core.util.Logger;
import com.drarinix.lib.server.zhangtu.bean.ConfigInfo;

import rx.Subscriber;

/**
 * Receives the app configuration; the share texts it holds are logged.
 */
class ConfigSubscriber extends Subscriber<ConfigInfo> {
    final ConfigService service;

    ConfigSubscriber(ConfigService service) {
        this.service = service;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.error("ConfigService", "config failed: " + e.getMessage());
    }

    @Override
    public void onNext(ConfigInfo info) {
        if (info != null && info.shareApp != null) {
            Logger.log("ConfigService", "share app: " + info.shareApp.shareTitle + " " + info.shareApp.shareUrl);
        }
    }
}

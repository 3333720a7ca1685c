/*
 * Runs a version check once per start intent: any earlier VersionSubscriber is unsubscribed, then
 * a new one is created and subscribed to checkVersion.
 */
package com.drarinix.zhangtu.service;

import android.app.IntentService;
import android.content.Intent;

import com.drarinix.lib.server.zhangtu.ApiClient;
import com.drarinix.lib.server.zhangtu.bean.VersionData;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class VersionUpdateService extends IntentService {

    Subscriber<VersionData> subscription;

    public VersionUpdateService() {
        super("VersionUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The field lives as long as the service instance, so a subscriber from an earlier check
        // can still be attached here.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = new VersionSubscriber(this);

        ApiClient.getAppApi().checkVersion()
                .subscribeOn(Schedulers.immediate())
                .observeOn(Schedulers.immediate())
                .subscribe(subscription);
    }
}

/*
 * Fetches the app config once per start intent: each call drops any earlier ConfigSubscriber,
 * creates a new one and subscribes it to ApiClient's getConfig request.
 */
package com.drarinix.zhangtu.service;

import android.app.IntentService;
import android.content.Intent;

import com.drarinix.lib.server.zhangtu.ApiClient;
import com.drarinix.lib.server.zhangtu.bean.ConfigInfo;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ConfigService extends IntentService {

    Subscriber<ConfigInfo> subscription;

    public ConfigService() {
        super("ConfigService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The field outlives one intent, so a subscriber left from an earlier call is unsubscribed
        // before it is replaced.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = new ConfigSubscriber(this);
        ApiClient.getAppApi().getConfig()
                .subscribeOn(Schedulers.immediate())
                .observeOn(Schedulers.immediate())
                .subscribe(subscription);
    }
}

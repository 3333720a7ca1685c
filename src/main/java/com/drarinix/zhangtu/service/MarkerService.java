/*
 * Requests marker updates once per start intent: any earlier MarkerSubscriber is unsubscribed,
 * then a new one is created and subscribed to getMarkerUpdate.
 */
package com.drarinix.zhangtu.service;

import android.app.IntentService;
import android.content.Intent;

import com.drarinix.lib.server.zhangtu.ApiClient;
import com.drarinix.lib.server.zhangtu.bean.MarkerUpdateInfo;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class MarkerService extends IntentService {

    Subscriber<MarkerUpdateInfo> subscription;

    public MarkerService() {
        super("MarkerService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = new MarkerSubscriber(this);

        // Immediate schedulers add no thread switch, so the call starts on the worker thread
        // running onHandleIntent.
        ApiClient.getAppApi().getMarkerUpdate()
            .subscribeOn(Schedulers.immediate())
            .observeOn(Schedulers.immediate())
            .subscribe(subscription);
    }
}

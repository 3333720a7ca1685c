package com.drarinix.zhangtu.service;

import android.app.IntentService;
import android.content.Intent;

import com.drarinix.lib.server.zhangtu.ApiClient;
import com.drarinix.lib.server.zhangtu.bean.MarkerUpdateInfo;

import rx.e.h;
import rx.s;

public class MarkerService extends IntentService {

    s<MarkerUpdateInfo> subscription;

    public MarkerService() {
        super("MarkerService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The field outlives a single intent, so a subscriber from an earlier request may still be
        // held here.
        if (subscription != null) {
            subscription.c_();
        }
        subscription = new MarkerSubscriber(this);

        ApiClient.getAppApi().getMarkerUpdate()
            .b(h.a())
            .a(h.a())
            .b(subscription);
    }
}

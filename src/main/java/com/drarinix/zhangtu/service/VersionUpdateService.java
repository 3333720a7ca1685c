package com.drarinix.zhangtu.service;

import android.app.IntentService;
import android.content.Intent;

import com.drarinix.lib.server.zhangtu.ApiClient;
import com.drarinix.lib.server.zhangtu.bean.VersionData;

import rx.e.h;
import rx.s;

public class VersionUpdateService extends IntentService {

    s<VersionData> subscription;

    public VersionUpdateService() {
        super("VersionUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The field outlives a single intent, so a subscriber from an earlier version check may
        // still be held here.
        if (subscription != null) {
            subscription.c_();
        }
        subscription = new VersionSubscriber(this);

        ApiClient.getAppApi().checkVersion()
                .b(h.a())
                .a(h.a())
                .b(subscription);
    }
}

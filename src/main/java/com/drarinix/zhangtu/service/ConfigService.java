package com.drarinix.zhangtu.service;

import android.app.IntentService;
import android.content.Intent;

import com.drarinix.lib.server.zhangtu.ApiClient;
import com.drarinix.lib.server.zhangtu.bean.ConfigInfo;

import rx.e.h;
import rx.s;

/**
 * Each intent starts one config request, and its result goes to a ConfigSubscriber built with this
 * service.
 */
public class ConfigService extends IntentService {

    s<ConfigInfo> subscription;

    public ConfigService() {
        super("ConfigService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The field outlives a single intent, so a subscriber from an earlier request may still be
        // held here.
        if (subscription != null) {
            subscription.c_();
        }
        subscription = new ConfigSubscriber(this);
        ApiClient.getAppApi().getConfig()
                .b(h.a())
                .a(h.a())
                .b(subscription);
    }
}

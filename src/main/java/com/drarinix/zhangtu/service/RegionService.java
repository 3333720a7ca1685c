/*
 * Loads the region list for the user's current region code once per start intent. Any earlier
 * RegionSubscriber is unsubscribed before a new one is subscribed, and the service logs when it is
 * destroyed.
 */
package com.drarinix.zhangtu.service;

import android.app.IntentService;
import android.content.Intent;

import com.drarinix.core.util.Logger;
import com.drarinix.lib.server.zhangtu.ApiClient;
import com.drarinix.lib.server.zhangtu.bean.RegionListData;
import com.drarinix.zhangtu.utils.UserManager;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RegionService extends IntentService {

    private Subscriber<RegionListData> subscription;

    public RegionService() {
        super("RegionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = new RegionSubscriber(this);

        // The region code is read from UserManager when the intent is handled, so each intent uses
        // whatever code is current at that moment.
        String regionId = UserManager.getInstance().getRegionCode();
        ApiClient.getAppApi().getRegionList(regionId)
            .subscribeOn(Schedulers.immediate())
            .observeOn(Schedulers.immediate())
            .subscribe(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("alexlee", "RegionService onDestroy");
    }
}

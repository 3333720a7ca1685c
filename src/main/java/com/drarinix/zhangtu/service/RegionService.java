package com.drarinix.zhangtu.service;

import android.app.IntentService;
import android.content.Intent;

import com.drarinix.lib.common.util.LogUtil;
import com.drarinix.lib.server.zhangtu.ApiClient;
import com.drarinix.lib.server.zhangtu.bean.RegionListData;
import com.drarinix.zhangtu.utils.UserManager;

import rx.e.h;
import rx.s;

public class RegionService extends IntentService {

    private s<RegionListData> subscription;

    public RegionService() {
        super("RegionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The field outlives a single intent, so a subscriber from an earlier request may still be
        // held here.
        if (subscription != null) {
            subscription.c_();
        }
        subscription = new RegionSubscriber(this);

        // The region code is read again for each intent and passed to getRegionList unchanged.
        String regionId = UserManager.getInstance().getRegionCode();
        ApiClient.getAppApi().getRegionList(regionId)
            .b(h.a())
            .a(h.a())
            .b(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("alexlee", "RegionService onDestroy");
    }
}

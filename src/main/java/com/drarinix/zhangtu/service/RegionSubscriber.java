package com.drarinix.zhangtu.service;

import com.drarinix.core.util.Logger;
import com.drarinix.lib.server.zhangtu.bean.RegionListData;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.bean.db.RegionDao;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

import rx.Subscriber;

/**
 * Replaces the region table with the downloaded list and keeps its version, as RegionSyncCallback
 * does. An empty list leaves the table and version as they are.
 */
class RegionSubscriber extends Subscriber<RegionListData> {
    final RegionService service;

    RegionSubscriber(RegionService service) {
        this.service = service;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.error("RegionService", "region sync failed: " + e.getMessage());
    }

    @Override
    public void onNext(RegionListData data) {
        if (data == null || data.list == null || data.list.isEmpty()) {
            return;
        }
        RegionDao dao = AppContext.getDaoSession(service).getRegionDao();
        dao.deleteAll();
        dao.insertOrReplaceInTx(data.list);
        SharedPreferencesUtil.getInstance().setRegionVersion(data.version);
    }
}

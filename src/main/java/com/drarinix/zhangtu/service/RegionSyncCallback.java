/*
 * Stores the region list returned for SyncDataService.syncRegion and records the reply's version,
 * which syncRegion sends with its next request.
 */
package com.drarinix.zhangtu.service;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.bean.RegionResult;
import com.drarinix.zhangtu.bean.db.RegionDao;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

class RegionSyncCallback implements RequestCallback {
    final SyncDataService service;
    final SharedPreferencesUtil util;

    RegionSyncCallback(SyncDataService service, SharedPreferencesUtil util) {
        this.service = service;
        this.util = util;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String result) {
        RegionResult rs = JsonUtil.fromJson(result, RegionResult.class);
        // An empty, unparsed or non-success reply leaves both the table and the saved version
        // unchanged.
        if(rs != null && rs.isSuccess() && rs.getSize() > 0) {
            RegionDao rDao = AppContext.getDaoSession(service).getRegionDao();
            // Clearing first drops regions absent from the reply; the version is saved only after
            // the insert returns.
            rDao.deleteAll();
            System.currentTimeMillis();
            rDao.insertOrReplaceInTx(rs.data.list);
            System.currentTimeMillis();
            util.setRegionVersion(rs.data.version);
        }
    }
}

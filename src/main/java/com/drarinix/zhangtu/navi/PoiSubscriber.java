package com.drarinix.zhangtu.navi;

import com.drarinix.core.util.Logger;
import com.drarinix.lib.server.zhangtu.bean.PoiListData;

/**
 * Hands the nearby POIs of the destination to handleNavPoi; on an error it decides by the
 * destination alone.
 */
class PoiSubscriber extends rx.Subscriber<PoiListData> {
    final PoiNavigationActivity activity;

    PoiSubscriber(PoiNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.log("PoiSubscriberonError:" + e);
        activity.handleNavPoi(null);
    }

    @Override
    public void onNext(PoiListData poiListData) {
        activity.handleNavPoi(poiListData);
    }
}

package com.drarinix.zhangtu.service;

import com.drarinix.core.util.Logger;
import com.drarinix.lib.server.zhangtu.bean.FavListData;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.db.FavPoi;
import com.drarinix.zhangtu.bean.db.FavRecord;
import com.drarinix.zhangtu.bean.db.FavTopic;
import com.drarinix.zhangtu.bean.db.FavTrip;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * Writes the server's favourites back after an upload, as FavSyncCallback does: each kind with a
 * non-empty list replaces its local table. Tells the screens once all tables are written.
 */
class FavSubscriber extends Subscriber<FavListData> {
    final FavService service;

    FavSubscriber(FavService service) {
        this.service = service;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.error("FavService", "fav sync failed: " + e.getMessage());
    }

    @Override
    public void onNext(FavListData data) {
        if (data == null) {
            return;
        }
        ArrayList<FavPoi> pois = data.getFavPoiList();
        if (pois.size() > 0) {
            DBUtils.clearFavPoi(service);
            DBUtils.burkInsertFavPoi(service, pois);
        }
        ArrayList<FavTrip> trips = data.getFavTripList();
        if (trips.size() > 0) {
            DBUtils.clearFavTrip(service);
            DBUtils.burkInsertFavTrip(service, trips);
        }
        ArrayList<FavRecord> records = data.getFavRecordList();
        if (records.size() > 0) {
            DBUtils.clearFavRecord(service);
            DBUtils.burkInsertFavRecord(service, records);
        }
        ArrayList<FavTopic> topics = data.getFavTopicList();
        if (topics.size() > 0) {
            DBUtils.clearFavTopic(service);
            DBUtils.burkInsertFavTopic(service, topics);
        }
        AppContext.sendSyncFav(service);
    }
}

/*
 * Handles the reply to SyncDataService.uploadFavorites, which returns the server's favorite lists.
 * Point entities arrive ready to store, while trips, records and topics are built from server
 * beans by FavoriteConverter; each kind is then flagged and swapped into its table, and
 * AppContext.sendSyncFav is called once at the end.
 */
package com.drarinix.zhangtu.service;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.bean.FavResultInfo;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.db.FavPoi;
import com.drarinix.zhangtu.bean.db.FavRecord;
import com.drarinix.zhangtu.bean.db.FavTopic;
import com.drarinix.zhangtu.bean.db.FavTrip;
import com.drarinix.zhangtu.bean.theme.HotThemeList;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.utils.FavoriteConverter;
import com.drarinix.zhangtu.utils.JsonUtil;

import java.util.ArrayList;

/**
 * Writes the server's favorites back after an upload; each kind's list replaces its local table,
 * and every row is marked favorite and on the server.
 */
class FavSyncCallback implements RequestCallback{
    final SyncDataService service;
    FavSyncCallback(SyncDataService service) {
        this.service = service;
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String result) {
        FavResultInfo favResult = JsonUtil.fromJson(result, FavResultInfo.class);
        // A null parse result or a non-success reply skips every table write and the final
        // sendSyncFav, so the local tables stay as they were.
        if(favResult != null && favResult.isSuccess()) {
            ArrayList<FavPoi> favPoiList = new ArrayList<FavPoi>();
            // scenic_poi_list already holds FavPoi entities, so they are flagged in place with no
            // conversion.
            for (FavPoi fp : favResult.data.scenic_poi_list) {
                fp.setIsFav(true);
                fp.setIsUpServer(true);
                favPoiList.add(fp);
            }
            // Clear then bulk insert, so local rows missing from the response (an empty list too)
            // are removed.
            DBUtils.clearFavPoi(service);
            DBUtils.burkInsertFavPoi(service, favPoiList);

            ArrayList<FavTrip> favTripList = new ArrayList<FavTrip>();
            for (Trip trip : favResult.data.trip_list) {
                FavTrip fTrip = FavoriteConverter.toFavTrip(trip);
                fTrip.setIsFav(true);
                fTrip.setIsUpServer(true);
                favTripList.add(fTrip);
            }
            // Same clear-then-insert as the point table, so the trip table ends up holding exactly
            // the converted list.
            DBUtils.clearFavTrip(service);
            DBUtils.burkInsertFavTrip(service, favTripList);
            ArrayList<FavRecord> favRecordList = new ArrayList<FavRecord>();
            // Records follow the same pattern through toFavRecord.
            for (Record record : favResult.data.record_list) {
                FavRecord fRecord = FavoriteConverter.toFavRecord(record);
                fRecord.setIsFav(true);
                fRecord.setIsUpServer(true);
                favRecordList.add(fRecord);
            }
            DBUtils.clearFavRecord(service);
            DBUtils.burkInsertFavRecord(service, favRecordList);
            // When topic_list is null the topic table is neither cleared nor refilled; null
            // entries inside the list are skipped.
            if(favResult.data.topic_list != null) {
                ArrayList<FavTopic> favTopicList = new ArrayList<FavTopic>();
                for (HotThemeList.Topic topic : favResult.data.topic_list) {
                    if(topic != null) {
                        FavTopic fTopic = FavoriteConverter.toFavTopic(topic);
                        fTopic.setIsFav(true);
                        fTopic.setIsUpServer(true);
                        favTopicList.add(fTopic);
                    }
                }
                DBUtils.clearFavTopic(service);
                DBUtils.burkInsertFavTopic(service, favTopicList);
            }

            // Called only after every table write above has returned.
            AppContext.sendSyncFav(service);
        }
    }
}

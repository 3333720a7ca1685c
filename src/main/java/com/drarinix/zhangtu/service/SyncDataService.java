/*
 * Bound service whose LocalBinder hands clients this very instance, on which they call syncRegion,
 * checkUpdate, uploadFavorites or syncCommentTags. Each call starts one request through the app's
 * API classes with a request tag and a callback from this package that holds the service as its
 * Context; the callbacks write the replies into the database or preferences. uploadFavorites
 * gathers pending favorite adds and deletes for five kinds from DBUtils into one JSON array, and
 * FavSyncCallback writes the reply back. The handler is shared with UpdateCheckCallback, which
 * posts to it to open the update dialog.
 */
package com.drarinix.zhangtu.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.db.FavPoi;
import com.drarinix.zhangtu.bean.db.FavRecord;
import com.drarinix.zhangtu.bean.db.FavTopic;
import com.drarinix.zhangtu.bean.db.FavTrip;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.PublishApi;
import com.drarinix.zhangtu.mode.MapApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncDataService extends Service {
    /**
     * Package-private so UpdateCheckCallback can post to it; built with the service, so it runs
     * messages on the looper of the thread that created the service.
     */
    Handler handler = new ServiceHandler(this);
    private LocalBinder binder = new LocalBinder();
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void syncRegion() {
        SharedPreferencesUtil util = SharedPreferencesUtil.getInstance();
        // util goes to the callback so it can store the new version after a successful sync.
        MapApi.getRegionList(util.getRegionVersion(), "SyncDataService", new RegionSyncCallback(this, util));
    }
    public void checkUpdate() {
        // The callback may post to handler to have the update dialog shown.
        BaseApi.checkVersionUpdate("update", new UpdateCheckCallback(this));
    }
    public class LocalBinder extends Binder {
        public SyncDataService getService() {
            return SyncDataService.this;
        }
    }

    public void uploadFavorites() {
        User user = SharedPreferencesUtil.getInstance().getUser();
        // Without a signed-in user nothing is queried or sent.
        if(user != null) {//登陆用户才上传
            JSONArray results = new JSONArray();
            try {
                // Array order is scenic, poi, trip, record, topic; each element is an object with
                // a type code and comma-joined add and del strings.
                results.put(buildScenicJson());
                results.put(buildPoiJson());
                results.put(buildTripJson());
                results.put(buildRecordJson());
                results.put(buildTopicJson());
                // The whole JSON text is URL-encoded as UTF-8 before being passed to addFavorite.
                String favParam = URLEncoder.encode(results.toString(), "utf-8");
                Logger.info("jdoe", "up fav json:" + results.toString());
                BaseApi.addFavorite(user.uid, favParam, "favorite", new FavSyncCallback(this));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    private JSONObject buildPoiJson() throws JSONException {
        String addStr = joinPoiIds(DBUtils.getNeedUpAddPoi(this), true);
        String delStr = joinPoiIds(DBUtils.getNeedUpDelPoi(this), false);
        JSONObject poiObj = new JSONObject();
        poiObj.put("type", "2");
        poiObj.put("add", addStr);
        poiObj.put("del", delStr);
        return poiObj;
    }
    /**
     * Uses the same FavPoi rows and joinPoiIds as buildPoiJson; only the DBUtils queries and the
     * type code differ.
     */
    private JSONObject buildScenicJson() throws JSONException {
        String addStr = joinPoiIds(DBUtils.getNeedUpAddScenic(this), true);
        String delStr = joinPoiIds(DBUtils.getNeedUpDelScenic(this), false);
        JSONObject poiObj = new JSONObject();
        poiObj.put("type", "1");
        poiObj.put("add", addStr);
        poiObj.put("del", delStr);
        return poiObj;
    }

    /**
     * Joins ids with commas, adding |fav_time after each id when addTime is set; for ids 7 and 9
     * with times 100 and 200 it gives 7|100,9|200, or 7,9 without times, and an empty string for a
     * null or empty list.
     */
    private String joinPoiIds(List<FavPoi> poiList, boolean addTime) {
        String result = "";
        if(poiList != null && poiList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            if(addTime) {
                for (FavPoi poi : poiList) {
                    builder.append(poi.getId()).append("|").append(poi.getFav_time()).append(",");
                }
            } else {
                for (FavPoi poi : poiList) {
                    builder.append(poi.getId()).append(",");
                }
            }
            // The list is non-empty here, so at least one trailing comma exists to drop.
            builder.deleteCharAt(builder.length() - 1);
            result = builder.toString();
        }
        return result;
    }

    private JSONObject buildTripJson() throws JSONException {
        String addStr = joinTripIds(DBUtils.getNeedUpAddFavTrip(this), true);
        String delStr = joinTripIds(DBUtils.getNeedUpDelFavTrip(this), false);
        JSONObject tripObj = new JSONObject();
        tripObj.put("type", "3");
        tripObj.put("add", addStr);
        tripObj.put("del", delStr);
        return tripObj;
    }

    /**
     * Same format as joinPoiIds, keyed by trip_id.
     */
    private String joinTripIds(List<FavTrip> tripList, boolean addTime) {
        String result = "";
        if(tripList != null && tripList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            if(addTime) {
                for (FavTrip trip : tripList) {
                    builder.append(trip.getTrip_id()).append("|").append(trip.getFav_time()).append(",");
                }
            } else {
                for (FavTrip trip : tripList) {
                    builder.append(trip.getTrip_id()).append(",");
                }
            }
            builder.deleteCharAt(builder.length() - 1);
            result = builder.toString();
        }
        return result;
    }
    /**
     * Pending record adds carry fav times and deletes carry ids only, as for the other kinds.
     */
    private JSONObject buildRecordJson() throws JSONException {
        String addStr = joinRecordIds(DBUtils.getNeedUpAddFavRecord(this),true);
        String delStr = joinRecordIds(DBUtils.getNeedUpDelFavRecord(this),false);
        JSONObject recObj = new JSONObject();
        recObj.put("type", "4");
        recObj.put("add", addStr);
        recObj.put("del", delStr);
        return recObj;
    }

    private JSONObject buildTopicJson() throws JSONException{
        String addStr = joinTopicIds(DBUtils.getNeedUpAddFavTopic(this), true);
        String delStr = joinTopicIds(DBUtils.getNeedUpDelFavTopic(this), false);
        JSONObject tripObj = new JSONObject();
        tripObj.put("type", "5");
        tripObj.put("add", addStr);
        tripObj.put("del", delStr);
        return tripObj;
    }

    /**
     * Same format as joinPoiIds, keyed by topic_id.
     */
    private String joinTopicIds(List<FavTopic> tripList, boolean addTime) {
        String result = "";
        if(tripList != null && tripList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            if(addTime) {
                for (FavTopic topic : tripList) {
                    builder.append(topic.getTopic_id()).append("|").append(topic.getFav_time()).append(",");
                }
            } else {
                for (FavTopic topic : tripList) {
                    builder.append(topic.getTopic_id()).append(",");
                }
            }
            builder.deleteCharAt(builder.length() - 1);
            result = builder.toString();
        }
        return result;
    }
    /**
     * Same format as joinPoiIds, keyed by record_id.
     */
    private String joinRecordIds(List<FavRecord> recordList, boolean addTime) {
        String result = "";
        if(recordList != null && recordList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            if(addTime) {
                for (FavRecord record : recordList) {
                    builder.append(record.getRecord_id()).append("|").append(record.getFav_time()).append(",");
                }
            }else {
                for (FavRecord record : recordList) {
                    builder.append(record.getRecord_id()).append(",");
                }
            }

            builder.deleteCharAt(builder.length() - 1);
            result = builder.toString();
        }
        return result;
    }

    /**
     * CommentTagCallback stores the reply and loads its tags.
     */
    public void syncCommentTags(){
        PublishApi.getTagList("synccommenttag", new CommentTagCallback(this));
    }
}

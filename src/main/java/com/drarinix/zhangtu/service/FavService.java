/*
 * Uploads the user's pending favourite additions and removals in one syncFav request.
 * onHandleIntent checks for a user, then builds one JSON object for each favourite list pair read
 * from FavStore and puts them into a JSON array in a fixed order. Each object carries a type code,
 * an add string of id|fav_time pairs and a del string of bare ids, joined by the matching join
 * helper. The array text is URL-encoded and sent with the uid, and FavSubscriber receives the
 * result.
 */
package com.drarinix.zhangtu.service;

import android.app.IntentService;
import android.content.Intent;

import com.drarinix.core.util.Logger;
import com.drarinix.lib.server.zhangtu.ApiClient;
import com.drarinix.lib.server.zhangtu.bean.FavListData;
import com.drarinix.lib.server.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.db.FavPoi;
import com.drarinix.zhangtu.bean.db.FavRecord;
import com.drarinix.zhangtu.bean.db.FavTopic;
import com.drarinix.zhangtu.bean.db.FavTrip;
import com.drarinix.zhangtu.utils.FavStore;
import com.drarinix.zhangtu.utils.UserManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class FavService extends IntentService {

    /**
     * Kept across intents so that the subscriber of an earlier sync can be unsubscribed before a
     * new one starts.
     */
    private Subscriber<FavListData> subscription;


    public FavService() {
        super("FavService");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("alexlee", "FavService onDestroy");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        User user = UserManager.getInstance().getUser();
        // With no user there is no uid to send, so the intent is dropped and nothing is built or
        // sent.
        if (user != null) {
            if (subscription != null) {
                subscription.unsubscribe();
            }

            subscription = new FavSubscriber(this);

            // Array order is secondary POI (type 1), POI (2), trip (3), record (4), topic (5);
            // every entry is present even when both of its strings are empty.
            JSONArray arr = new JSONArray();
            try {

                arr.put(buildPoiSecondaryJson());
                arr.put(buildPoiJson());
                arr.put(buildTripJson());
                arr.put(buildRecordJson());
                arr.put(buildTopicJson());

                // The whole array goes out as one URL-encoded string; e.g. a comma becomes %2C and
                // a double quote %22.
                String subParam = URLEncoder.encode(arr.toString(), "utf-8");
                Logger.d("alexlee", "up fav json:" + arr.toString());
                // Both schedulers are immediate, so they add no thread switch and the request
                // starts on the IntentService worker thread.
                ApiClient.getFavApi().syncFav(user.uid, subParam)
                        .subscribeOn(Schedulers.immediate())
                        .observeOn(Schedulers.immediate())
                        .subscribe(subscription);
            } catch (JSONException e) {
                // A JSON failure from any builder skips the request for this intent; the exception
                // is only printed.
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to run.
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds the type 2 entry from FavStore's POI add and delete lists; only the add string
     * carries fav times.
     */
    private JSONObject buildPoiJson() throws JSONException {
        String added = joinPoiIds(FavStore.getPoiAdds(this), true);
        String removed = joinPoiIds(FavStore.getPoiDels(this), false);

        JSONObject obj = new JSONObject();
        obj.put("type", "2");
        obj.put("add", added);
        obj.put("del", removed);
        return obj;
    }

    /**
     * Same shape as buildPoiJson, but built from the secondary POI lists under type 1.
     */
    private JSONObject buildPoiSecondaryJson() throws JSONException {
        String added = joinPoiIds(FavStore.getPoiSecondaryAdds(this), true);
        String removed = joinPoiIds(FavStore.getPoiSecondaryDels(this), false);

        JSONObject obj = new JSONObject();
        obj.put("type", "1");
        obj.put("add", added);
        obj.put("del", removed);
        return obj;
    }

    /**
     * Joins POI ids with commas, optionally as id|fav_time pairs. E.g. ids 7 and 9 with fav times
     * 100 and 200 give 7|100,9|200, or 7,9 without times; a null or empty list gives an empty
     * string.
     */
    private String joinPoiIds(List<FavPoi> list, boolean appendFavTime) {
        String added = "";
        if (list != null && list.size() > 0) {
            StringBuilder sb = new StringBuilder();

            if (appendFavTime) {
                for (FavPoi poi : list) {
                    sb.append(poi.getId());
                    sb.append("|");
                    sb.append(poi.getFav_time());
                    sb.append(",");
                }
            } else {
                for (FavPoi poi : list) {
                    sb.append(poi.getId());
                    sb.append(",");
                }
            }

            // Every item ends with a comma, so dropping the last character removes the trailing
            // separator; the size check above guarantees there is one to drop.
            sb.deleteCharAt(sb.length() - 1);
            added = sb.toString();
        }
        return added;
    }

    /**
     * Type 3 entry, built from the trip lists and keyed by trip_id.
     */
    private JSONObject buildTripJson() throws JSONException {
        String added = joinTripIds(FavStore.getTripAdds(this), true);
        String removed = joinTripIds(FavStore.getTripDels(this), false);

        JSONObject obj = new JSONObject();
        obj.put("type", "3");
        obj.put("add", added);
        obj.put("del", removed);
        return obj;
    }

    /**
     * Trip version of joinPoiIds using getTrip_id, with the same format and the same empty-list
     * result.
     */
    private String joinTripIds(List<FavTrip> list, boolean appendFavTime) {
        String added = "";
        if (list != null && list.size() > 0) {
            StringBuilder sb = new StringBuilder();
            if (appendFavTime) {
                for (FavTrip trip : list) {
                    sb.append(trip.getTrip_id());
                    sb.append("|");
                    sb.append(trip.getFav_time());
                    sb.append(",");
                }
            } else {
                for (FavTrip trip : list) {
                    sb.append(trip.getTrip_id());
                    sb.append(",");
                }
            }

            sb.deleteCharAt(sb.length() - 1);
            added = sb.toString();
        }
        return added;
    }

    /**
     * Type 4 entry, built from the record lists through joinRecordIds.
     */
    private JSONObject buildRecordJson() throws JSONException {
        String added = joinRecordIds(FavStore.getRecordAdds(this), true);
        String removed = joinRecordIds(FavStore.getRecordDels(this), false);

        JSONObject obj = new JSONObject();
        obj.put("type", "4");
        obj.put("add", added);
        obj.put("del", removed);
        return obj;
    }


    /**
     * Type 5 entry, built from the topic lists through joinTopicIds.
     */
    private JSONObject buildTopicJson() throws JSONException {
        String added = joinTopicIds(FavStore.getTopicAdds(this), true);
        String removed = joinTopicIds(FavStore.getTopicDels(this), false);

        JSONObject obj = new JSONObject();
        obj.put("type", "5");
        obj.put("add", added);
        obj.put("del", removed);
        return obj;
    }

    /**
     * Topic version of joinPoiIds using getTopic_id.
     */
    private String joinTopicIds(List<FavTopic> list, boolean appendFavTime) {
        String added = "";
        if (list != null && list.size() > 0) {
            StringBuilder sb = new StringBuilder();

            if (appendFavTime) {
                for (FavTopic topic : list) {
                    sb.append(topic.getTopic_id());
                    sb.append("|");
                    sb.append(topic.getFav_time());
                    sb.append(",");
                }
            } else {
                for (FavTopic topic : list) {
                    sb.append(topic.getTopic_id());
                    sb.append(",");
                }
            }
            sb.deleteCharAt(sb.length() - 1);
            added = sb.toString();
        }
        return added;
    }


    /**
     * Record version of joinPoiIds using getRecord_id.
     */
    private String joinRecordIds(List<FavRecord> list, boolean appendFavTime) {
        String added = "";
        if (list != null && list.size() > 0) {
            StringBuilder sb = new StringBuilder();

            if (appendFavTime) {
                for (FavRecord record : list) {
                    sb.append(record.getRecord_id());
                    sb.append("|");
                    sb.append(record.getFav_time());
                    sb.append(",");
                }
            } else {
                for (FavRecord record : list) {
                    sb.append(record.getRecord_id());
                    sb.append(",");
                }
            }

            sb.deleteCharAt(sb.length() - 1);
            added = sb.toString();
        }
        return added;
    }
}

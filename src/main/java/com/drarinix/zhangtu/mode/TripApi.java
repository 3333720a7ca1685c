/*
 * Builds and sends the app's trip-related server calls: invitations, membership, destinations,
 * records, comments, likes, trip lists and a cover upload. Each callback-style method first
 * removes its tag from CacheManager and appends its endpoint path to apiBaseUrl. It then fills a
 * LinkedHashMap with its own fields and passes the map through addCommonParams and then signParams
 * from BaseApi. Finally it hands the map, tag and callback to CacheManager.request. getBestTrip
 * alone returns an rx Observable instead of taking a tag and callback, and setCover alone goes
 * through CacheManager.upload with a file map.
 */
package com.drarinix.zhangtu.mode;

import android.text.TextUtils;

import com.drarinix.core.http.RequestFactory;
import com.drarinix.core.net.CacheManager;
import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.bean.trip.TripListInfo;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

import rx.Observable;

/**
 * Every method is static and keeps no state of its own; apiBaseUrl, addCommonParams and signParams
 * come from BaseApi, which MapSearchApi reaches through the class name instead.
 */
public class TripApi extends BaseApi {

    /**
     * 询问加入好友相册
     */
    public static void inviteJoin(String uid, String username, String trip_id, String friend_uid, String tag, RequestCallback callback) {
        // Each callback method does this as its first step, so whatever CacheManager.remove clears
        // for this tag is gone before the same tag is reused for the request at the end of the
        // method.
        CacheManager.remove(tag);
        String url = apiBaseUrl + "trip/inviteJoin";

        // LinkedHashMap keeps entries in put order, so the order of the put calls is the order
        // that addCommonParams, signParams and the request see; any new keys added by
        // addCommonParams land after these four.
        LinkedHashMap<String ,String> params = new LinkedHashMap<String, String>();
        params.put("uid",uid);
        params.put("friend_uid",friend_uid);
        params.put("username",username);
        params.put("trip_id",trip_id);

        addCommonParams(params);
        // Runs after addCommonParams, so signParams sees the common fields as well as the call's
        // own; swapping the two calls would hand signParams a map without the common fields.
        signParams(params);
        CacheManager.request(params, url, tag, callback);

    }

    /**
     * 获得足迹成员
     */
    public static void getMembers(String uid, String trip_id, String tag, RequestCallback callback) {
        CacheManager.remove(tag);
        String url = apiBaseUrl + "trip/members";

        LinkedHashMap<String ,String> params = new LinkedHashMap<String, String>();
        params.put("uid",uid);
        params.put("trip_id", trip_id);

        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, tag, callback);
    }

    /**
     * 获得行程目的地
     */
    public static void getDestination(String tripId, String uid, String tag, RequestCallback callback) {
        CacheManager.remove(tag);
        String url = apiBaseUrl + "trip/destination";

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("trip_id", tripId);
        params.put("uid",uid);

        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, tag, callback);
    }

    /**
     * 获得足迹管理信息
     */
    public static void getTripInfo(String uid, String tripId, String tag, RequestCallback callback) {
        CacheManager.remove(tag);
        String url = apiBaseUrl + "trip/tripinfo";

        LinkedHashMap<String ,String> params = new LinkedHashMap<String, String>();
        params.put("uid",uid);
        params.put("trip_id", tripId);

        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, tag, callback);
    }

    /**
     * 获得足迹记录列表
     */
    public static void getRecord(String tripId, String uid, String type, int page, String tag, RequestCallback callback) {
        CacheManager.remove(tag);
        String url = apiBaseUrl + "trip/record";

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("trip_id", tripId);
        params.put("uid",uid);
        params.put("type",type);
        // page goes as text, e.g. 2 becomes "2"; limit is fixed at 10 here, while
        // getRecordOrTripCommentList and getTripList take the limit from the caller.
        params.put("page",String.valueOf(page));
        params.put("limit","10");

        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, tag, callback);
    }

    /**
     * 获得足迹或者记录的评论
     */
    public static void getRecordOrTripCommentList(String itemId,int itemType,int page,int limit,String tag,RequestCallback callback) {
        CacheManager.remove(tag);
        String url = apiBaseUrl+"publish/RecordOrTripCommentList";
        LinkedHashMap<String,String> params = new LinkedHashMap<String,String>();
        params.put("item_id", itemId);
        // The int arguments become text by string concatenation, so itemType 1 goes as "1"; the
        // map holds only strings.
        params.put("item_type",itemType+"");
        params.put("page",page+"");
        params.put("limit",limit+"");
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, tag, callback);
    }

    /**
     * 解散足迹
     */
    public static void disband(String tripId, String uid, String tag, RequestCallback callback) {
        CacheManager.remove(tag);
        String url = apiBaseUrl + "trip/disband";

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("trip_id", tripId);
        params.put("uid",uid);

        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, tag, callback);
    }

    /**
     * 加入足迹
     */
    public static void userJoin(String tripId, String uid, String reason, String tag, RequestCallback callback) {
        // reason is put as given; null or "" reaches the map unchanged, since this method makes no
        // check.
        CacheManager.remove(tag);
        String url = apiBaseUrl + "trip/userjoin";

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("trip_id", tripId);
        params.put("uid", uid);
        params.put("reason", reason);

        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, tag, callback);
    }


    /**
     * 退出足迹
     */
    public static void quit(String tripId, String uid, String tag, RequestCallback callback) {
        CacheManager.remove(tag);
        String url = apiBaseUrl + "trip/quit";

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("trip_id", tripId);
        params.put("uid",uid);

        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, tag, callback);
    }


    /**
     * 我的足迹邀请码受理
     */
    public static void doInvite(String tripId,String dataId,String uid,int deal,String tag,RequestCallback callback) {
        CacheManager.remove(tag);
        String url = apiBaseUrl + "trip/doInvite";

        LinkedHashMap<String,String> params = new LinkedHashMap<String, String>();
        params.put("trip_id",tripId);
        params.put("data_id",dataId);
        params.put("uid",uid);
        // deal is an int turned into text here, while doJoin takes its deal already as a String.
        params.put("deal",deal+"");

        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, tag, callback);

    }

    /**
     * 搜索邀请码
     */
    public static void searchInviteCode(String inviteCode, String uid, String tag, RequestCallback callback)  {
        CacheManager.remove(tag);
        String url = apiBaseUrl + "trip/searchInviteCode";

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // The key is spelled inviteCode in camel case, unlike the snake_case keys of the other
        // calls.
        params.put("inviteCode",inviteCode);
        params.put("uid",uid);

        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, tag, callback);
    }
    /**
     * 获得足迹列表
     */
    public static void getTripList(String uid, String my_uid, int page, int limit, String tag , RequestCallback callback) {
        CacheManager.remove(tag);
        String url = apiBaseUrl + "trip/triplist";

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("page", "" + page);
        params.put("limit", "" + limit);
        // TextUtils.isEmpty is true for both null and "", so a missing uid is sent as an empty
        // value instead of being left out: uid null gives "uid" mapped to "", and the key is
        // always present.
        if (!TextUtils.isEmpty(uid))
            params.put("uid", uid);
        else
            params.put("uid", "");

        // Same rule for my_uid: null or "" is sent as "", so both keys are present on every call.
        if (!TextUtils.isEmpty(my_uid))
            params.put("my_uid", my_uid);
        else
            params.put("my_uid", "");

        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, tag, callback);
    }

    /**
     * 获得精品足迹列表
     */
    public static Observable<TripListInfo> getBestTrip(String uid, int page, int limit) {
        // This method has no tag, no CacheManager.remove and no callback; the params are built and
        // signed the same way, but the caller gets the result as an Observable of TripListInfo.
        String url = apiBaseUrl + "trip/bestTrip";

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("uid", uid);
        params.put("page", "" + page);
        params.put("limit",""+limit);

        addCommonParams(params);
        signParams(params);
        // TripListInfo.class matches the Observable's element type; null fills the argument
        // between the params and the url.
        return RequestFactory.createObservable(TripListInfo.class, params, null, url);
    }

    /**
     * 判断是否已加入
     */
    public static void checkJoin(String uid, String tripId,String tag, RequestCallback callback) {
        CacheManager.remove(tag);
        String url = apiBaseUrl + "trip/joincheck";

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("trip_id", tripId);
        params.put("uid",uid);

        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, tag, callback);
    }

    /**
     * 获得足迹或者记录的点赞列表
     */
    public static void getRecordOrTripLikeList(String itemId, int itemType, int page, String tag, RequestCallback callback) {
        CacheManager.remove(tag);
        String url = apiBaseUrl + "publish/recordOrTripLikeList";

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("item_id", itemId);
        params.put("item_type", "" + itemType);
        params.put("page",""+page);
        // limit is fixed at 10, as in getRecord; only page varies between calls.
        params.put("limit","10");

        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, tag, callback);
    }

    /**
     * 受理加入
     * @param joinUid 加入者id
     */
    public static void doJoin(String uid, String tripId,String joinUid,String dataId,String deal,String tag,RequestCallback callback) {
        CacheManager.remove(tag);
        String url = apiBaseUrl + "trip/doJoin";
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("uid", uid);
        params.put("trip_id", tripId);
        params.put("join_uid", joinUid);
        params.put("data_id", dataId);
        // deal is passed through as a String with no conversion or check, unlike doInvite, which
        // turns an int into text.
        params.put("deal", deal);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, tag, callback);
    }

    /**
     * 足迹剔除目的地
     */
    public static void deleteDestination(String uid, String tripId, int itemId, int itemType,String tag, RequestCallback callback) {
        CacheManager.remove(tag);
        String url = apiBaseUrl + "trip/destdel";
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("uid", uid);
        params.put("trip_id", tripId);
        // Both item values are ints here and are converted with String.valueOf, e.g. 15 becomes
        // "15".
        params.put("item_id", String.valueOf(itemId));
        params.put("item_type",String.valueOf(itemType));
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, tag, callback);
    }

    /**
     * 剔出足迹
     */
    public static void reject(String uid, String tripId,String toUid,String tag, RequestCallback callback) {
        CacheManager.remove(tag);
        String url = apiBaseUrl + "trip/reject";

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("uid", uid);
        params.put("trip_id", tripId);
        // toUid is sent under the key touid, beside uid and trip_id.
        params.put("touid", toUid);

        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, tag, callback);
    }

    /**
     * 取消记录
     */
    public static void cancelRecord(String recordId, String tripId,String uid, String tag, RequestCallback callback) {
        CacheManager.remove(tag);
        String url = apiBaseUrl+"trip/cancelrecord";

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("uid", uid);
        params.put("trip_id", tripId);
        params.put("record_id",recordId );

        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, tag, callback);
    }

    /**
     * 删除记录
     */
    public static void deleteRecord(String recordId, String tripId,String uid, String tag, RequestCallback callback) {
        CacheManager.remove(tag);
        // Sends the same three fields as cancelRecord; only the endpoint path differs.
        String url = apiBaseUrl+"trip/delrecord";

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("uid", uid);
        params.put("trip_id", tripId);
        params.put("record_id",recordId );

        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, tag, callback);
    }

    /**
     * 修改封面
     */
    public static void setCover(String trip_id, HashMap<String, File> files, String tag, RequestCallback callback) {
        CacheManager.remove(tag);
        String url = apiBaseUrl + "trip/setCover";
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("trip_id", trip_id);

        addCommonParams(params);
        signParams(params);
        // signParams saw only the text fields in params; the files map goes straight to upload and
        // is not part of that map. null fills the argument between params and files.
        CacheManager.upload(params, null, files, url, tag, callback);
    }

    /**
     * 获得足迹消息
     */
    public static void sendTripMessage(String uid, String tag, RequestCallback callback) {
        CacheManager.remove(tag);

        // Besides the common fields, only uid is sent.
        String url = apiBaseUrl+"message/tripmsg";

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("uid", uid);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, tag, callback);
    }
}

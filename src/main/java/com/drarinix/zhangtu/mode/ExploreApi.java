/*
 * Builds explore-page requests, each against a path appended to apiBaseUrl. The callback methods
 * pass callbackKey to CacheManager.checkCallback, put their fields into an insertion-ordered
 * LinkedHashMap, add the common fields, sign last, and hand the map to CacheManager.request with
 * the same key. The Observable methods skip the key check and instead return
 * RequestFactory.createObservable, which is given the reply class to build.
 */
package com.drarinix.zhangtu.mode;

import com.drarinix.core.http.RequestFactory;
import com.drarinix.core.net.CacheManager;
import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.bean.DestinationListInfo;
import com.drarinix.zhangtu.bean.RankListInfo;

import java.util.LinkedHashMap;

import rx.Observable;

/**
 * 路书动态管理
 */
public class ExploreApi extends BaseApi {

    /**
     * 获取发现首页数据
     */
    public static void getExploreHome(String uid, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "explore/home";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Concatenating with "" turns a null uid into the four-letter string "null" rather than a
        // null value.
        params.put("uid", "" + uid);
        addCommonParams(params);
        // Signing comes after addCommonParams, so the common fields are already in the map when
        // signParams runs.
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 获取路书详情
     */
    public static void getRecordInfo(String record_id, String callbackKey,
                                     RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "publish/recordinfo";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("record_id", record_id);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 获取最新列表
     */
    public static void getFreshList(String uid, int page, String callbackKey,
                                    RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "explore/freshlist";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("page", String.valueOf(page));
        // Page size is fixed at 10 whatever the caller wants, unlike getDestinationList below,
        // where the caller passes limit.
        params.put("limit", String.valueOf(10));
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    public static Observable<DestinationListInfo> getDestinationList(String
                                                                             destId, int page, int limit) {
        String url = apiBaseUrl + "destination/getlist";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("dest_id", destId);
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        addCommonParams(params);
        signParams(params);
        return RequestFactory.createObservable(DestinationListInfo.class,
                params, null, url);
    }
    /**
     * Sends only the common fields and the signature, with no user or paging field.
     */
    public static Observable<RankListInfo> getRankList() {
        String url = apiBaseUrl + "rank/tlist";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        signParams(params);
        return RequestFactory.createObservable(RankListInfo.class,
                params, null, url);
    }
}

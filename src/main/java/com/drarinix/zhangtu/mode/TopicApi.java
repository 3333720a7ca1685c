package com.drarinix.zhangtu.mode;

import com.drarinix.core.net.CacheManager;
import com.drarinix.core.net.RequestCallback;

import java.util.LinkedHashMap;

/**
 * 专题
 */
public class TopicApi extends BaseApi {

    /**
     * 专题列表
     */
    public static void getTopicList(int page, int limit, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "topic/tlist";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 专题详情
     */
    public static void getTopicDetail(String tid, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "topic/detail";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("tid", tid);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 专题中的地点详情
     */
    public static void getTopicPois(String poi_id, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "topic/poi";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("poi_id", poi_id);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }
}

/*
 * Message requests. Each method checks its callbackKey, builds a signed field map with the common
 * fields added after its own, and sends it through CacheManager.request under the same key.
 */
package com.drarinix.zhangtu.mode;

import com.drarinix.core.net.CacheManager;
import com.drarinix.core.net.RequestCallback;

import java.util.LinkedHashMap;

/**
 * 消息模块 . 统一管理消息模块的请求数据接口
 */
public class MessageApi extends BaseApi {

    /**
     * 获取消息
     */
    public static void getMessageList(String uid, String callbackKey, RequestCallback callback) {
        // checkCallback runs before the map is built, with the same key later passed to request.
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "message/msglist";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    public static void shareMessage(String id, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "message/share";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The id argument is sent under the field name uid.
        params.put("uid", id);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    public static void likeMessage(String id, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "message/like";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // As in shareMessage, id goes out under uid.
        params.put("uid", id);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * Same shape as getMessageList, differing only in the endpoint path.
     */
    public static void getUnreadStatus(String uid, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "message/unreadstatus";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

}

package com.drarinix.zhangtu.mode;

import com.drarinix.core.net.CacheManager;
import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.bean.User;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 接口基类：服务器地址、公共参数与签名，以及各模块共用的请求。
 * 服务器地址取自系统属性 zhangtu.api.base（默认指向本机）。
 */
public class BaseApi {

    /** 接口地址，以 / 结尾（测试可在发请求前改为本机其他端口） */
    public static String apiBaseUrl = withSlash(System.getProperty("zhangtu.api.base", "http://127.0.0.1:8090/"));

    /** 二维码地址前缀：足迹、用户、景点（未设置 zhangtu.qr.base 时跟随当前的 apiBaseUrl） */
    public static String qrBaseUrl() {
        return withSlash(System.getProperty("zhangtu.qr.base", apiBaseUrl + "qr/"));
    }

    public static String tagUrl() {
        return qrBaseUrl() + "trip";
    }

    public static String userUrl() {
        return qrBaseUrl() + "user";
    }

    public static String sightUrl() {
        return qrBaseUrl() + "sight";
    }

    /** 签名用的应用密钥 */
    static final String APP_KEY = System.getProperty("zhangtu.api.key", "zhangtu");

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * 发起新请求前丢弃同一 key 下尚未返回的请求结果。
     */
    public static void assertCallback(String callbackKey) {
        CacheManager.checkCallback(callbackKey);
    }

    /**
     * 公共参数：客户端类型与时间戳（秒）。
     */
    public static void addCommonParams(Map<String, String> params) {
        params.put("client", "android");
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
    }

    /**
     * 签名：按加入顺序拼接 key=value&...，末尾加上应用密钥，取 MD5，放在 sign 参数中。
     */
    public static void signParams(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null || "sign".equals(entry.getKey())) {
                continue;
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        builder.append("key=").append(APP_KEY);
        params.put("sign", md5(builder.toString()));
    }

    /**
     * 举报。dataType 6:景点点评 3:轨迹 4:锦囊
     */
    public static void reportContent(String uid, String dataType, String dataId, String reportType,
                                     String content, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "report/add";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("data_type", dataType);
        params.put("data_id", dataId);
        params.put("report_type", reportType);
        params.put("content", content);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 意见反馈
     */
    public static void sendFeedback(String uid, String content, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/feedback";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("content", content);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 热门目的地（搜索页）
     */
    public static void getDestination(String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "search/hot";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 用户自己的足迹列表
     */
    public static void getTripList(String uid, String callbackKey, RequestCallback callback) {
        TripApi.getTripList(uid, uid, 1, 100, callbackKey, callback);
    }

    /**
     * 添加足迹目的地。type 1:景区 2:景点
     */
    public static void addTripDestination(String trip_id, String uid, String item_id, int type,
                                          String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "trip/destadd";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("trip_id", trip_id);
        params.put("item_id", item_id);
        params.put("item_type", String.valueOf(type));
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 修改足迹的一项：name 为字段（trip_name、introduction、join_check、start_time、end_time、close_upload），summary 为新值
     */
    public static void editTrip(String uid, String trip_id, String name, String summary,
                                String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "trip/edit";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("trip_id", trip_id);
        params.put("name", name);
        params.put("summary", summary);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 新建足迹，post_data 为足迹的 json
     */
    public static void addTrip(String uid, String post_data, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "trip/add";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("post_data", post_data);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 申请加好友
     */
    public static void applyFriend(String uid, String fuid, String remark, String callbackKey,
                                   RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/applyFriend";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("fuid", fuid);
        params.put("remark", remark);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 微博好友列表
     */
    public static void getWeiboList(String uid, String openid, String access_token, String callbackKey,
                                    RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/weibofriends";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("openid", openid);
        params.put("access_token", access_token);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 评论记录或足迹。comment_id 为被回复的评论（可为空）
     */
    public static void addRecordOrTripComment(String item_id, int item_type, String comment_id,
                                              String content, User user, String at_uids,
                                              String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "publish/addRecordOrTripComment";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", user != null ? user.uid : "");
        params.put("username", user != null ? user.username : "");
        params.put("item_id", item_id);
        params.put("item_type", String.valueOf(item_type));
        params.put("comment_id", comment_id);
        params.put("content", content);
        params.put("at_uids", at_uids);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 记录一次分享
     */
    public static void addShare(String uid, int item_type, String item_id, String share_type,
                                String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "share/add";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("item_type", String.valueOf(item_type));
        params.put("item_id", item_id);
        params.put("share_type", share_type);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 按昵称或手机号搜索用户
     */
    public static void searchUser(String uid, String keyword, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/search";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("keyword", keyword);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 检查新版本
     */
    public static void checkVersionUpdate(String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "app/version";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 同步收藏：post_data 为各类收藏的增删（json 数组，已 URL 编码），返回服务器上的全部收藏
     */
    public static void addFavorite(String uid, String post_data, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "fav/sync";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("post_data", post_data);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 点赞（action 0）或取消（action 1）
     */
    public static void likeItem(String uid, int item_id, String item_type, String callbackKey, User user,
                                String action, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "like/do";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("username", user != null ? user.username : "");
        params.put("item_id", String.valueOf(item_id));
        params.put("item_type", item_type);
        params.put("action", action);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 更新个推 client id
     */
    public static void updateGetuiId(String uid, String unionid, String getui_id, String callbackKey,
                                     RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/updateGetuiId";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("unionid", unionid);
        params.put("getui_id", getui_id);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}

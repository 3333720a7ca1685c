package com.drarinix.zhangtu.mode;

import android.content.Context;
import android.content.Intent;

import com.drarinix.core.net.CacheManager;
import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.activity.UploadManagerActivity;
import com.drarinix.zhangtu.bean.publish.addpoi.AddPoi;
import com.drarinix.zhangtu.upload.PublishBean;
import com.drarinix.zhangtu.upload.UploadNotificationConfig;
import com.drarinix.zhangtu.upload.UploadPicService;
import com.drarinix.zhangtu.upload.UploadRequest;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 发布模块：发布记录、点评、新增地点
 */
public class PublishApi extends BaseApi {

    /**
     * 发布记录：交给上传服务在后台上传（图片字段 image1、image2 …）
     */
    public static void uploadPic(Context context, PublishBean bean) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", bean.uid);
        params.put("post_data", bean.postData);
        addCommonParams(params);
        signParams(params);
        // A bean queued before keeps its url; a new one goes to the publish path.
        String url = bean.url != null ? bean.url : apiBaseUrl + "publish/record";
        UploadNotificationConfig config = new UploadNotificationConfig();
        config.setClickIntent(new Intent(context, UploadManagerActivity.class));
        UploadRequest request = new UploadRequest.UploadRequestBuilder()
                .setFormParams(params)
                .setImages(bean.getImageFiles())
                .setUrl(url)
                .setId(bean.id)
                .setTime(bean.time != 0 ? bean.time : System.currentTimeMillis())
                .setNotificationConfig(config)
                .build();
        UploadPicService.start(context, request);
    }

    /**
     * 编辑已发布的记录：post_data 只含修改过的字段，pics 为新加的图片
     */
    public static void uploadEditedPic(String uid, String record_id, String post_data,
                                       HashMap<String, File> pics, String callbackKey,
                                       RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "publish/editrecord";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("record_id", record_id);
        params.put("post_data", post_data);
        addCommonParams(params);
        signParams(params);
        CacheManager.upload(params, null, pics, url, callbackKey, callback);
    }

    /**
     * 新增地点
     */
    public static void addPoi(AddPoi poi, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "publish/addpoi";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", poi.uid);
        params.put("poi_name", poi.poi_name);
        params.put("latitude", poi.latitude);
        params.put("longitude", poi.longitude);
        params.put("tag_id", poi.tag_id);
        params.put("phone", poi.phone);
        params.put("province", poi.province);
        params.put("city", poi.city);
        params.put("district", poi.district);
        params.put("address", poi.address);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 附近的景区与景点
     */
    public static void getScenicSpots(double latitude, double longitude, String callbackKey,
                                      RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "publish/around";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 点评标签
     */
    public static void getTagList(String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "publish/taglist";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 点评景区或景点，post_data 为点评 json，files 为图片
     */
    public static void addPoiComment(String uid, String post_data, HashMap<String, File> files,
                                     String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "publish/addcomment";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("post_data", post_data);
        addCommonParams(params);
        signParams(params);
        CacheManager.upload(params, null, files, url, callbackKey, callback);
    }

    /**
     * 删除自己的点评
     */
    public static void deleteComment(String uid, String comment_id, String callbackKey,
                                     RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "publish/delcomment";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("comment_id", comment_id);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 点评列表。type 1:景区 2:景点；last_id 为上一页最后一条
     */
    public static void getComments(int type, String target_id, String last_id, int limit, int page,
                                   String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "publish/commentlist";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("type", String.valueOf(type));
        params.put("target_id", target_id);
        params.put("last_id", last_id);
        params.put("limit", String.valueOf(limit));
        params.put("page", String.valueOf(page));
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 用户对景区或景点的点评（没有时 data 为空）
     */
    public static void getMyComment(String uid, String scenic_id, String poi_id, String callbackKey,
                                    RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "publish/mycomment";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("scenic_id", scenic_id);
        params.put("poi_id", poi_id);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 记录列表。type 0:推荐 2:景区（query_id 为景区 id）3:标签（query_id 为标签 id）
     */
    public static void getRecordList(int type, String query_id, String uid, int page, String callbackKey,
                                     RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "publish/recordlist";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("type", String.valueOf(type));
        params.put("query_id", query_id);
        params.put("uid", uid);
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(10));
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 用户写过的点评
     */
    public static void getMyComments(String uid, int page, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "publish/mycomments";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(10));
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 去过（发过记录）但还没点评的景区
     */
    public static void getWaitCommentList(String uid, int page, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "publish/waitcomment";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(10));
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }
}

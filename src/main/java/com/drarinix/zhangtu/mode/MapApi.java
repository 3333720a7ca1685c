/*
 * Map and destination requests. Six methods take a callbackKey, check it with
 * CacheManager.checkCallback and send the signed map through CacheManager.request under that same
 * key. getAround, getCalendarPhotos, getSeasonal, getScenicNum and getTagScenics instead return an
 * Observable from RequestFactory.createObservable. loadTags makes no request and reads a bundled
 * asset. For replies with generic types, the nested TypeToken subclasses supply the full
 * parameterised type, since a class literal cannot carry type arguments. Every request adds the
 * common fields after its own and signs last.
 */
package com.drarinix.zhangtu.mode;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.drarinix.core.http.RequestFactory;
import com.drarinix.core.net.CacheManager;
import com.drarinix.core.net.RequestCallback;
import com.drarinix.lib.server.zhangtu.bean.CommonResult;
import com.drarinix.lib.server.zhangtu.bean.ScenicListData;
import com.drarinix.core.util.FileUtils;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.CalendarPhotoInfo;
import com.drarinix.zhangtu.bean.HomeResult;
import com.drarinix.zhangtu.bean.Seasonal;
import com.drarinix.zhangtu.bean.SeasonalZone;
import com.drarinix.zhangtu.bean.Tag;
import com.drarinix.zhangtu.bean.TagInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import rx.Observable;

public class MapApi extends BaseApi {

    /**
     * 获取景区信息
     */
    public static void getScenic(String scenic_id, String callbackKey, RequestCallback
            callback) {
        // The key checked here is the same one later handed to CacheManager.request.
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "map/scenic";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("scenic_id", scenic_id);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }


    /**
     * 获取景点信息
     */
    public static void getPoiInfo(String poi_id, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "map/poiinfo";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("poi_id", poi_id);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 获取景点列表
     */
    public static void getPoiList(String scenic_id, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "map/poilist";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("scenic_id", scenic_id);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 获取标签
     *
     * @return ArrayList<Tag>
     */
    public static ArrayList<Tag> loadTags(Context context) {
        // Reads tag/json.txt from the app's assets and parses it with Gson into TagInfo. The tag
        // list is returned only when parsing gives a non-null TagInfo, isSuccess is true and data
        // is non-null.
        String json = FileUtils.readAsset(context, "tag/json.txt");
        // An empty or null asset skips parsing and returns null without a toast.
        if (!TextUtils.isEmpty(json)) {
            TagInfo tagInfo = new Gson().fromJson(json, TagInfo.class);
            if (tagInfo != null && tagInfo.isSuccess()) {
                if (tagInfo.data != null) {
                    return tagInfo.data;
                } else {
                    // A successful TagInfo with no data still returns null, but shows the
                    // empty-tag toast first.
                    Toast.makeText(context, context.getString(R
                            .string.str_tag_empty), Toast
                            .LENGTH_SHORT).show();
                }
            } else {
                // Reached for a null TagInfo or an unsuccessful one; the same empty-tag toast is
                // shown.
                Toast.makeText(context, context.getString(R
                        .string.str_tag_empty), Toast
                        .LENGTH_SHORT).show();
            }
        }
        // Every failure path ends here with null, so callers must check before using the list.
        return null;
    }

    /**
     * 获取目的地和住宿信息
     */
    public static void getNavPoi(String scenic_id, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "map/navpoi";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("scenic_id", scenic_id);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 获取景区网友上传图片
     */
    public static void getPicList(String scenic_id, String poi_id, int type, int page, String
            callbackKey, RequestCallback callback) {
        // The key is suffixed with type, e.g. callbackKey "pics" with type 2 becomes "pics2", so
        // each type has its own key; the same suffixed key is passed to request below.
        CacheManager.checkCallback(callbackKey + type);
        String url = apiBaseUrl + "map/piclist";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("scenic_id", scenic_id);
        params.put("poi_id", poi_id);
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        // Fifteen pictures per page, fixed here rather than chosen by the caller.
        params.put("limit", String.valueOf(15));
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey + type, callback);
    }

    /**
     * 附近的景区与景点
     */
    public static Observable<HomeResult> getAround(double latitude, double longitude, String uid) {
        String url = apiBaseUrl + "map/around";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // String.valueOf on a double prints exponent form for magnitudes below 0.001, e.g. 0.0001
        // becomes "1.0E-4", and prints 30.0 as "30.0".
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        params.put("uid", uid);
        addCommonParams(params);
        signParams(params);
        return RequestFactory.createObservable(HomeResult.class, params, null, url);
    }

    /**
     * 日历照片：date 为当天零点（秒），每页 20 张
     */
    public static Observable<BaseResponse<CalendarPhotoInfo>> getCalendarPhotos(int date, int page) {
        String url = apiBaseUrl + "map/calendarphotos";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("date", String.valueOf(date));
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(20));
        addCommonParams(params);
        signParams(params);
        // A TypeToken subclass is used because BaseResponse<CalendarPhotoInfo> has no class
        // literal; getType returns the type with its argument, so the reply is built as that
        // generic type.
        return RequestFactory.createObservable(new CalendarPhotoType().getType(), params, null, url);
    }

    /**
     * 某月最佳去处：month 为月份（0 为全部），code 为地区代码（"0" 为全部）
     */
    public static Observable<BaseResponse<Seasonal>> getSeasonal(int month, String code, double latitude,
                                                                 double longitude, int page, int limit) {
        String url = apiBaseUrl + "map/seasonal";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("month", String.valueOf(month));
        params.put("code", code);
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        params.put("page", String.valueOf(page));
        // Unlike the fixed-size lists above, the caller chooses limit here.
        params.put("limit", String.valueOf(limit));
        addCommonParams(params);
        signParams(params);
        return RequestFactory.createObservable(new SeasonalType().getType(), params, null, url);
    }

    /**
     * 每月、每个地区的景区数量
     */
    public static Observable<BaseResponse<SeasonalZone>> getScenicNum() {
        // No fields of its own: the request holds only the common fields and the signature.
        String url = apiBaseUrl + "map/scenicnum";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        signParams(params);
        return RequestFactory.createObservable(new SeasonalZoneType().getType(), params, null, url);
    }

    /**
     * 地区列表：version 为本地保存的版本，回复 {version, list}
     */
    public static void getRegionList(String version, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "map/regionlist";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // This method neither reads nor stores the version; it only sends the value it is given.
        params.put("version", version);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 某个标签下的景区：month 为月份（0 为全部）
     */
    public static Observable<CommonResult<ScenicListData>> getTagScenics(String tag_id, int month, int page,
                                                                       int limit) {
        String url = apiBaseUrl + "map/tagscenics";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("tag_id", tag_id);
        params.put("month", String.valueOf(month));
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        addCommonParams(params);
        signParams(params);
        // Parses into CommonResult rather than BaseResponse, through TagScenicsType.
        return RequestFactory.createObservable(new TagScenicsType().getType(), params, null, url);
    }

    /**
     * Static nested and empty: each subclass exists only so getType captures its generic
     * parameter, and being static it keeps no reference to a MapApi instance.
     */
    static class TagScenicsType extends TypeToken<CommonResult<ScenicListData>> {
    }

    static class CalendarPhotoType extends TypeToken<BaseResponse<CalendarPhotoInfo>> {
    }

    static class SeasonalType extends TypeToken<BaseResponse<Seasonal>> {
    }

    static class SeasonalZoneType extends TypeToken<BaseResponse<SeasonalZone>> {
    }
}

package com.drarinix.lib.server.zhangtu;

import com.drarinix.core.http.RequestFactory;
import com.drarinix.lib.server.zhangtu.bean.CommonResult;
import com.drarinix.lib.server.zhangtu.bean.ConfigInfo;
import com.drarinix.lib.server.zhangtu.bean.DataEntity;
import com.drarinix.lib.server.zhangtu.bean.FavListData;
import com.drarinix.lib.server.zhangtu.bean.MarkerUpdateInfo;
import com.drarinix.lib.server.zhangtu.bean.RegionListData;
import com.drarinix.lib.server.zhangtu.bean.VersionData;
import com.drarinix.zhangtu.mode.BaseApi;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

import rx.Observable;
import rx.functions.Func1;

/**
 * 以 Observable 形式访问服务器接口。每个请求返回 CommonResult 包装，成功时发出其 data，
 * 失败时以 ApiException（服务器的错误信息）结束。
 */
public class ApiClient {

    private static final AppApi appApi = new AppApi();
    private static final FavApi favApi = new FavApi();

    public static AppApi getAppApi() {
        return appApi;
    }

    public static FavApi getFavApi() {
        return favApi;
    }

    /**
     * POST path（相对于接口地址），加公共参数并签名，解析为 CommonResult&lt;dataClass&gt;。
     */
    static <T extends DataEntity> Observable<T> request(String path, LinkedHashMap<String, String> params,
                                                        Class<T> dataClass) {
        BaseApi.addCommonParams(params);
        BaseApi.signParams(params);
        Type type = TypeToken.getParameterized(CommonResult.class, dataClass).getType();
        Observable<CommonResult<T>> observable = RequestFactory.createObservable(type, params, null,
                BaseApi.apiBaseUrl + path);
        return observable.map(new ResultFunc<T>());
    }

    /**
     * 取出 data；结果不成功时抛出 ApiException
     */
    static class ResultFunc<T extends DataEntity> implements Func1<CommonResult<T>, T> {
        @Override
        public T call(CommonResult<T> result) {
            if (result == null || !result.isSuccess()) {
                throw new ApiException(result == null ? "empty response" : result.getErrorMsg());
            }
            return result.data;
        }
    }

    /**
     * 应用配置、地区、地图标记与版本
     */
    public static class AppApi {

        /** 地区列表，regionId 为当前地区代码 */
        public Observable<RegionListData> getRegionList(String regionId) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("region_id", regionId);
            return request("map/regionlist", params, RegionListData.class);
        }

        /** 地图标记图标包的版本与下载地址 */
        public Observable<MarkerUpdateInfo> getMarkerUpdate() {
            return request("map/markerupdate", new LinkedHashMap<String, String>(), MarkerUpdateInfo.class);
        }

        /** 应用配置（分享文案等） */
        public Observable<ConfigInfo> getConfig() {
            return request("app/config", new LinkedHashMap<String, String>(), ConfigInfo.class);
        }

        /** 最新版本 */
        public Observable<VersionData> checkVersion() {
            return request("app/version", new LinkedHashMap<String, String>(), VersionData.class);
        }
    }

    /**
     * 收藏同步
     */
    public static class FavApi {

        /** post_data 为各类收藏的增删（json 数组，已 URL 编码），返回服务器上的全部收藏 */
        public Observable<FavListData> syncFav(String uid, String post_data) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("uid", uid);
            params.put("post_data", post_data);
            return request("fav/sync", params, FavListData.class);
        }
    }
}

package com.drarinix.zhangtu.mapapi;

import com.drarinix.core.http.RequestFactory;
import com.drarinix.zhangtu.bean.HomeResult;
import com.drarinix.zhangtu.mode.BaseApi;

import java.util.LinkedHashMap;

import rx.Observable;

/**
 * 地图首页
 */
public class MapHomeApi extends BaseApi {

    /**
     * 可见区域（两个对角）内的景区，以及所在的景区
     */
    public static Observable<HomeResult> getHome(double lat1, double lng1, double lat2, double lng2,
                                                 String uid) {
        String url = apiBaseUrl + "map/home";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("lat1", String.valueOf(lat1));
        params.put("lng1", String.valueOf(lng1));
        params.put("lat2", String.valueOf(lat2));
        params.put("lng2", String.valueOf(lng2));
        params.put("uid", uid);
        addCommonParams(params);
        signParams(params);
        return RequestFactory.createObservable(HomeResult.class, params, null, url);
    }
}

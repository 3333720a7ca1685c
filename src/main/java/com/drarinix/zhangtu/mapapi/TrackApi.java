package com.drarinix.zhangtu.mapapi;

import com.drarinix.core.http.RequestFactory;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.FootprintInfo;
import com.drarinix.zhangtu.mode.BaseApi;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

import rx.Observable;

/**
 * 用户足迹
 */
public class TrackApi extends BaseApi {

    /**
     * 用户去过的景区（与 UserApi.trackUser 同一接口）
     */
    public static Observable<BaseResponse<FootprintInfo>> getFootprints(String uid) {
        String url = apiBaseUrl + "user/track";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        addCommonParams(params);
        signParams(params);
        return RequestFactory.createObservable(new FootprintType().getType(), params, null, url);
    }

    static class FootprintType extends TypeToken<BaseResponse<FootprintInfo>> {
    }
}

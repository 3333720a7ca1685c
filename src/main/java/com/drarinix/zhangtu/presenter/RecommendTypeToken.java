/*
 * Captures the generic type BaseResponse<Recommend> as a Gson TypeToken, which
 * ParseRecommendRunnable passes to JsonUtil.fromJson.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.recommend.Recommend;

class RecommendTypeToken extends com.google.gson.reflect.TypeToken<BaseResponse<Recommend>> {

    final ParseRecommendRunnable parent;

    RecommendTypeToken(ParseRecommendRunnable parent) {
        this.parent = parent;
    }

}

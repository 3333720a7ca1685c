/*
 * Gson type token that captures the generic type BaseResponse<HotData>, used to parse the
 * hot-search reply.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.search.HotData;
import com.google.gson.reflect.TypeToken;

class SearchHotTypeToken extends TypeToken<BaseResponse<HotData>> {
    final SearchHotDataCallback activity;

    SearchHotTypeToken(SearchHotDataCallback activity) {
        this.activity = activity;
    }
}

/*
 * Gson TypeToken that keeps the generic type BaseResponse<SearchData> at runtime, so a search
 * reply can be parsed with its data typed.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.search.SearchData;
import com.google.gson.reflect.TypeToken;

class SearchTypeToken extends TypeToken<BaseResponse<SearchData>> {
    final SearchDataParseRunnable outer;

    SearchTypeToken(SearchDataParseRunnable outer) {
        this.outer = outer;
    }
}

/*
 * Gson type token for BaseResponse of SearchData, used to parse search replies with their data
 * type kept.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.search.SearchData;
import com.google.gson.reflect.TypeToken;

class SearchResponseTypeToken extends TypeToken<BaseResponse<SearchData>> {

    final ParseSearchResultRunnable owner;

    SearchResponseTypeToken(ParseSearchResultRunnable owner) {
        this.owner = owner;
    }
}

/*
 * Parses a keyword-search reply and either refreshes the screen with the results or shows the
 * search-empty tip.
 */
package com.drarinix.zhangtu.activity;

import android.text.TextUtils;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.search.SearchData;
import com.drarinix.zhangtu.utils.JsonUtil;

import java.lang.reflect.Type;

class SearchDataParseRunnable implements Runnable {
    final SearchDataCallback callback;
    final String json;

    SearchDataParseRunnable(SearchDataCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(json)) {
            // The token's getType() gives the reflective generic Type that JsonUtil needs to build
            // BaseResponse<SearchData>.
            Type type = new SearchTypeToken(this).getType();
            BaseResponse<SearchData> response = JsonUtil.fromJson(json, type);
            // Unparseable JSON, a non-success reply, missing data and data with no POIs all end in
            // the same search-empty tip.
            if (response == null || !response.isSuccess() || response.getData() == null || ((response.getData()).isPoiEmpty()))
                callback.activity.showTip(R.string.publish_search_empty);
            else {
                callback.activity.refreshSearchData(response.getData());
            }
        } else {
            // An empty or null reply body shows that tip as well, without being parsed.
            callback.activity.showTip(R.string.publish_search_empty);
        }
    }
}

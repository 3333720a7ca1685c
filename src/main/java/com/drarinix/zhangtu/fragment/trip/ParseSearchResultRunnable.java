/*
 * Handles a POI search reply on the UI thread: stops the spinner, parses the JSON into a typed
 * response, then shows results or an empty-search message.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.text.TextUtils;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.search.SearchData;
import com.drarinix.zhangtu.utils.JsonUtil;

import java.lang.reflect.Type;

class ParseSearchResultRunnable implements Runnable {

    final TripSearchCallback presenter;
    final String json;

    ParseSearchResultRunnable(TripSearchCallback presenter, String json) {
        this.presenter = presenter;
        this.json = json;
    }

    @Override
    public void run() {
        // Stopped before parsing so the spinner ends on every outcome.
        presenter.fragment.stopRefresh();
        if (!TextUtils.isEmpty(json)) {
            Type type = new SearchResponseTypeToken(this).getType();
            BaseResponse<SearchData> result = JsonUtil.fromJson(json, type);
            // Results show only for a successful reply whose data holds at least one POI; a null
            // parse, an error flag, missing data or no POIs all give the empty message.
            if (result != null && result.isSuccess() && result.getData() != null && !result.getData().isPoiEmpty()) {
                presenter.fragment.showSearchResult(result.getData());
            } else {
                presenter.fragment.showMessageRes(R.string.publish_search_empty);
            }
        } else {
            presenter.fragment.showMessageRes(R.string.publish_search_empty);
        }
    }
}

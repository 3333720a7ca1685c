/*
 * Network callback for loading hot-search data. It toggles the loading state around the request
 * and, on a successful reply, refreshes the screen with the parsed data.
 */
package com.drarinix.zhangtu.activity;

import android.text.TextUtils;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.search.HotData;
import com.drarinix.zhangtu.utils.JsonUtil;

import java.lang.reflect.Type;

class SearchHotDataCallback implements RequestCallback {
    final SearchActivity activity;

    SearchHotDataCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onFailure() {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(String jsonStr) {
        activity.hideLoading();
        if (!TextUtils.isEmpty(jsonStr)) {
            Type type = new SearchHotTypeToken(this).getType();
            BaseResponse<HotData> response = JsonUtil.fromJson(jsonStr, type);
            // An empty, unparseable or non-success reply is dropped without any tip, so the screen
            // keeps whatever it showed before.
            if (response != null && response.isSuccess()) {
                activity.refreshData(response.getData());
            }
        }
    }
}

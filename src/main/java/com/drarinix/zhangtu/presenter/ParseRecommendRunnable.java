/*
 * Posted to the UI thread by RecommendCallback.onSuccess. After hiding the loading dialog, it
 * decodes the JSON into BaseResponse<Recommend> and shows that data. It shows a data-failure
 * message instead when the text is empty, when decoding yields null, or when the response is not
 * successful.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.recommend.Recommend;
import com.drarinix.zhangtu.utils.JsonUtil;

import java.lang.reflect.Type;

class ParseRecommendRunnable implements Runnable {

    final RecommendCallback callback;
    final String json;

    ParseRecommendRunnable(RecommendCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        callback.presenter.view.hideLoaddingDialog();
        if (!TextUtils.isEmpty(json)) {
            // A TypeToken subclass keeps the generic Recommend argument, which a plain class
            // literal would lose to erasure.
            Type type = new RecommendTypeToken(this).getType();
            BaseResponse<Recommend> response = JsonUtil.fromJson(json, type);
            if (response != null && response.isSuccess()) {
                callback.presenter.view.showRecommend(response.getData());
            } else {
                callback.presenter.view.showMessageRes(R.string.str_data_failed);
            }
        } else {
            callback.presenter.view.showMessageRes(R.string.str_data_failed);
        }
    }

}

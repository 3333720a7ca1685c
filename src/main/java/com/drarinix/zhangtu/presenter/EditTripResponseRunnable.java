/*
 * Parses an edit reply on the UI thread. It reports the same two stored strings with true only for
 * a parsed success reply.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.utils.JsonUtil;

class EditTripResponseRunnable implements Runnable {
    final EditTripCallback callback;
    final String responseJson;

    EditTripResponseRunnable(EditTripCallback callback, String responseJson) {
        this.callback = callback;
        this.responseJson = responseJson;
    }

    @Override
    public void run() {
        callback.presenter.view.hideLoaddingDialog();
        if (!TextUtils.isEmpty(responseJson)) {
            // The TypeToken subclass supplies the BaseResponse type for parsing. An empty body
            // skips parsing and, like a null or failed reply, ends in the false report.
            EditTripResponseType type = new EditTripResponseType(this);
            BaseResponse response = JsonUtil.fromJson(responseJson, type.getType());
            if (response != null && response.isSuccess()) {
                callback.presenter.view.showTripStatus(callback.tripId, callback.tripName, true);
                return;
            }
        }
        callback.presenter.view.showTripStatus(callback.tripId, callback.tripName, false);
    }
}

/*
 * Parses the trip message list on the UI thread and hands its data to the view, or reports why it
 * could not.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.trip.TripMessageData;
import com.drarinix.zhangtu.utils.JsonUtil;

import java.lang.reflect.Type;

class TripMessageParseTask implements Runnable {
    final TripMessageLoadCallback callback;
    final String json;

    TripMessageParseTask(TripMessageLoadCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        callback.presenter.view.hideLoaddingDialog();
        if (!TextUtils.isEmpty(json)) {
            // The subclassed token keeps BaseResponse<TripMessageData> as the full generic type,
            // so Gson builds the typed data.
            Type type = new TripMessageListType(this).getType();
            BaseResponse<TripMessageData> response = JsonUtil.fromJson(json, type);
            if (response != null && response.isSuccess()) {
                callback.presenter.view.showMessageData(response.getData());
                return;
            } else {
                // An unsuccessful response that carries a server message shows that text instead
                // of the generic notice.
                if (response != null && response.hasMsg()) {
                    callback.presenter.view.showMessage(response.getResult().result_msg);
                    return;
                }
            }
        }

        // Reached on an empty body, unparseable JSON or a failure without a message.
        callback.presenter.view.showProgress(R.string.str_data_failed);
    }
}

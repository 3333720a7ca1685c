/*
 * Shows the outcome of a trip-join response on the UI thread. On success it shows a toast naming
 * the trip and broadcasts a trip refresh; otherwise it shows the server's own message.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.utils.ToastUtil;

class JoinTripResultTask implements Runnable{
    final JoinTripCallback callback;
    final BaseResponse response;

    JoinTripResultTask(JoinTripCallback callback, BaseResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.isSuccess()) {
            // trip_join_successed is a format string, and String.format fills in the trip's name.
            ToastUtil.showSuccess(String.format(
                    callback.presenter.view.getUIContext()
                            .getString(R.string.trip_join_successed),
                    callback.trip.trip_name));
            AppContext.sendTripReference(callback.presenter.view.getUIContext()); // the trip lists reload
        } else {
            // A failure with no result or an empty result_msg shows nothing here; JoinTripCallback
            // has already hidden the dialog.
            if (response.getResult() != null && !TextUtils.isEmpty(response.getResult().result_msg)) {
                callback.presenter.view.showToastMessage(
                        response.getResult().result_msg,
                        3);
            }
        }
    }
}

/*
 * Handles a join reply on the UI thread. It treats three cases differently: an empty or unparsable
 * body, a success, and a refusal.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.ToastUtil;

class JoinTripResponseRunnable implements Runnable {
    final JoinTripCallback2 callback;
    final String responseJson;

    JoinTripResponseRunnable(JoinTripCallback2 callback, String responseJson) {
        this.callback = callback;
        this.responseJson = responseJson;
    }

    @Override
    public void run() {
        callback.presenter.view.hideLoaddingDialog();
        if (TextUtils.isEmpty(responseJson)) {
            callback.presenter.view.showProgress(R.string.trip_join_failed);
        } else {
            BaseResponse response = JsonUtil.fromJson(responseJson, BaseResponse.class);
            if (response != null) {
                if (response.isSuccess()) {
                    // The success string is a format pattern filled with the trip name from the
                    // presenter's tripInfo. That field must therefore already be set by an earlier
                    // trip-info load.
                    String info = callback.presenter.view.getActivity2().getString(R.string.trip_join_successed);
                    ToastUtil.showSuccess(String.format(info, callback.presenter.tripInfo.tripName));
                    //更新
                    AppContext.sendTripReference(callback.presenter.view.getUIContext());
                    // loadTripInfo starts a new request. Its callback reopens the loading dialog
                    // and, on success, replaces tripInfo.
                    callback.presenter.loadTripInfo(); // and this screen, as the member screen's join reloads its members
                } else if (response.getResult() != null && !TextUtils.isEmpty(response.getResult().result_msg)) {
                    callback.presenter.view.showMessage(response.getResult().result_msg);
                }
            } else {
                callback.presenter.view.showProgress(R.string.trip_join_failed);
            }
        }
    }
}

/*
 * Handles a disband reply on the UI thread. Only a parsed success reply does anything beyond
 * closing the dialog and showing a message.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.utils.JsonUtil;

class DisbandTripResponseRunnable implements Runnable {
    final DisbandTripCallback callback;
    final String responseJson;

    DisbandTripResponseRunnable(DisbandTripCallback callback, String responseJson) {
        this.callback = callback;
        this.responseJson = responseJson;
    }

    @Override
    public void run() {
        callback.presenter.view.hideLoaddingDialog();
        // An empty body, a null parse and a non-success reply all show the same disband-failed
        // message.
        if (TextUtils.isEmpty(responseJson)) {
            callback.presenter.view.showProgress(R.string.trip_disband_failed);
        } else {
            BaseResponse response = JsonUtil.fromJson(responseJson, BaseResponse.class);
            if (response != null && response.isSuccess()) {
                // On success the message is shown first. Then the trip broadcast and the
                // closed-list broadcast are sent using the view's context, and only after that is
                // the activity finished.
                callback.presenter.view.showMessageRes(R.string.trip_disband_successed);
                AppContext.sendTripReference(callback.presenter.view.getUIContext());
                // 更新列表
                AppContext.sendClosedTripRecordListBroadcast(callback.presenter.view.getUIContext());
                callback.presenter.view.getActivity2().finish();
            } else {
                callback.presenter.view.showProgress(R.string.trip_disband_failed);
            }
        }
    }
}

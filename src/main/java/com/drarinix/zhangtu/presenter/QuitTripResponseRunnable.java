/*
 * Handles a quit reply on the UI thread. An empty body returns early with the quit-failed message.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.utils.JsonUtil;

class QuitTripResponseRunnable implements Runnable {
    final QuitTripCallback3 callback;
    final String responseJson;

    QuitTripResponseRunnable(QuitTripCallback3 callback, String responseJson) {
        this.callback = callback;
        this.responseJson = responseJson;
    }

    @Override
    public void run() {
        callback.presenter.view.hideLoaddingDialog();
        if (TextUtils.isEmpty(responseJson)) {
            callback.presenter.view.showProgress(R.string.trip_quit_failed);
            return;
        }

        BaseResponse response = JsonUtil.fromJson(responseJson, BaseResponse.class);
        // Only a parsed success reply shows the success message, sends the trip broadcast and the
        // closed-list broadcast using the view's context, and then finishes the activity. A null
        // or failed parse shows the quit-failed message.
        if (response != null && response.isSuccess()) {
            callback.presenter.view.showMessageRes(R.string.trip_quit_successed);

            AppContext.sendTripReference(callback.presenter.view.getUIContext());

            // 更新列表
            AppContext.sendClosedTripRecordListBroadcast(callback.presenter.view.getUIContext());

            callback.presenter.view.getActivity2().finish();
        } else {
            callback.presenter.view.showProgress(R.string.trip_quit_failed);
        }
    }
}

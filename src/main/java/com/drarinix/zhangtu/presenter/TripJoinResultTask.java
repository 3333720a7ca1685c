/*
 * Shows the outcome of a members-screen join on the UI thread. On success it shows a toast with
 * the trip name, reloads that trip's members and broadcasts a trip refresh. A refused join with a
 * server message shows that message, and every other case ends in the generic join-failed toast.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.ToastUtil;

class TripJoinResultTask implements Runnable {
    final TripJoinCallback callback;
    final String json;

    TripJoinResultTask(TripJoinCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        // Hidden first, so every branch below, the empty-body case included, dismisses the dialog.
        callback.presenter.view.hideLoaddingDialog();
        if (!TextUtils.isEmpty(json)) {
            BaseResponse baseResponse = JsonUtil.fromJson(json,
                    BaseResponse.class);
            if (baseResponse != null) {
                if (baseResponse.isSuccess()) {
                        // The success string is a format string filled with the trip's name.
                        ToastUtil
                                .showSuccess(String
                                        .format(callback.presenter.view.getUIContext().getResources()
                                                .getString(R.string.trip_join_successed),
                                                callback.trip.trip_name));
                        // Reloads members by the stored trip's id before broadcasting, then
                        // returns so the generic failure toast is skipped.
                        callback.presenter.loadMembers(callback.trip.trip_id);
                        AppContext.sendTripReference(callback.presenter.view.getUIContext()); // the trip lists reload
                        return;
                } else {
                    // Checks result and result_msg here, so a null result or empty text falls
                    // through to the generic toast.
                    if (baseResponse.getResult() != null
                            && !TextUtils.isEmpty(baseResponse.getResult().result_msg)) {
                        callback.presenter.view.showMessage(baseResponse.getResult().result_msg);
                        return;
                    }
                }
            }
        }
        // Reached on an empty body, an unparseable response, or a failure without a usable
        // message.
        callback.presenter.view.showToastMessage(callback.presenter.view.getUIContext().getString(R.string.trip_join_failed), 3);
    }
}

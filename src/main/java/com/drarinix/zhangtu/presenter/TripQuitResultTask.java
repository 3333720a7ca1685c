/*
 * Shows the result of a quit-trip response on the UI thread. On success it closes the current
 * activity and broadcasts refreshes. The field named presenter holds the callback, so the view is
 * reached as presenter.presenter.view.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.utils.JsonUtil;

class TripQuitResultTask implements Runnable {
    final QuitTripCallback presenter;
    final String json;

    TripQuitResultTask(QuitTripCallback presenter, String json) {
        this.presenter = presenter;
        this.json = json;
    }

    @Override
    public void run() {
        // Hidden first, so every branch, including an empty body, dismisses the dialog.
        presenter.presenter.view.hideLoaddingDialog();
        if (!TextUtils.isEmpty(json)) {
            BaseResponse baseResponse = JsonUtil
                    .fromJson(json, BaseResponse.class);
            if (baseResponse != null && baseResponse.isSuccess()) {
                // After the success toast the activity is finished and two broadcasts follow: a
                // trip refresh and a member-count refresh for trip records.
                presenter.presenter.view
                        .showToastMessage(
                                presenter.presenter.view.getUIContext().getString(R.string.trip_quit_successed),
                                1);
                //退出旅途
                presenter.presenter.view.getActivity2().finish();
                //发送刷新旅途通知
                AppContext.sendTripReference(presenter.presenter.view.getUIContext());
                AppContext.sendRefreshTripRecordMemberNum(presenter.presenter.view.getUIContext(), -1, 2);
            } else {
                // A response that does not parse and one that is unsuccessful get the same
                // quit-failed toast.
                presenter.presenter.view.showToastMessage(presenter.presenter.view.getUIContext().getString(R.string.trip_quit_failed), 3);
            }
        } else {
            // An empty body is treated as a failed quit, with the same toast and kind 3.
            presenter.presenter.view.showToastMessage(presenter.presenter.view.getUIContext().getString(R.string.trip_quit_failed), 3);
        }
    }
}

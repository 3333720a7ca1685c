/*
 * Handles the response to the quit-trip request made by TripItemPresenter.quitTrip. onStart shows
 * the loading dialog, and each later branch hides it before showing a toast.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.utils.JsonUtil;

/**
 * Quit callback that updates the view directly inside onFailure and onSuccess, without posting to
 * the UI thread.
 */
class QuitTripCallback2 implements RequestCallback {
    final TripItemPresenter presenter;

    QuitTripCallback2(TripItemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        // A network failure shows the net-failed string rather than trip_quit_failed, with the
        // failure kind 3.
        presenter.view.hideLoaddingDialog();
        presenter.view.showToastMessage(presenter.view.getUIContext()
                        .getString(R.string.str_net_failed),
                3);
    }

    @Override
    public void onSuccess(String t) {
        // An empty body is treated as a failed quit, the same as a response that does not parse or
        // is unsuccessful.
        if (TextUtils.isEmpty(t)) {
            presenter.view.hideLoaddingDialog();
            presenter.view.showToastMessage(presenter.view.getUIContext()
                            .getString(R.string.trip_quit_failed),
                    3);
        } else {
            BaseResponse baseResponse = JsonUtil
                    .fromJson(t, BaseResponse.class);
            if (baseResponse != null && baseResponse.isSuccess()) {
                presenter.view.hideLoaddingDialog();
                // Success passes kind 1 to showToastMessage, where every failure branch here
                // passes 3.
                presenter.view.showToastMessage(presenter.view.getUIContext()
                                .getString(R.string.trip_quit_successed),
                        1);
                // Broadcasts a trip refresh with the view's context after the success toast, so
                // trip lists reload after leaving.
                AppContext.sendTripReference(presenter.view.getUIContext());
            } else {
                // Covers both a response that does not parse and one the server marks as
                // unsuccessful, so neither is told apart from the other.
                presenter.view.hideLoaddingDialog();
                presenter.view.showToastMessage(
                        presenter.view.getUIContext().getString(R.string.trip_quit_failed),
                        3);
            }
        }

    }
}

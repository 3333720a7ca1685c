/*
 * Handles the request to join a trip made by TripItemPresenter.joinTrip. Unlike the sibling
 * callbacks, onFailure and onSuccess update the view directly. Only a parsed response's outcome is
 * handed to JoinTripResultTask, posted through the Activity's runOnUiThread. The loading dialog is
 * hidden before any branch, so every outcome dismisses it.
 */
package com.drarinix.zhangtu.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.utils.JsonUtil;

class JoinTripCallback implements RequestCallback {
    final TripItemPresenter presenter;
    final Trip trip;

    JoinTripCallback(TripItemPresenter presenter, Trip trip) {
        this.presenter = presenter;
        this.trip = trip;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.hideLoaddingDialog();
        // A network failure shows the shared net-failed string with the same kind value 3 that the
        // other failure toasts pass.
        presenter.view.showToastMessage(presenter.view.getUIContext()
                        .getString(R.string.str_net_failed),
                3);
    }

    @Override
    public void onSuccess(String t) {
        presenter.view.hideLoaddingDialog();
        // An empty body counts as a failed join and gets the same toast as a body that does not
        // parse.
        if (TextUtils.isEmpty(t)) {
            presenter.view.showToastMessage(presenter.view.getUIContext()
                            .getString(R.string.trip_join_failed),
                    3);
        } else {
            final BaseResponse baseResponse = JsonUtil.fromJson(t,
                    BaseResponse.class);
            // Any non-null response, successful or not, goes to the task. The UI context is cast
            // to Activity, so this branch needs a view backed by an Activity.
            if (baseResponse != null) {
                ((Activity) presenter.view.getUIContext())
                        .runOnUiThread(new JoinTripResultTask(this, baseResponse));
            } else {
                presenter.view.showToastMessage(presenter.view.getUIContext()
                                .getString(R.string.trip_join_failed),
                        3);
            }
        }
    }
}

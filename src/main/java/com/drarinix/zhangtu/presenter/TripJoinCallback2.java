/*
 * Handles a join request from the records page. Each callback calls the view directly and reports
 * the outcome through ToastUtil rather than the view.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.ToastUtil;

class TripJoinCallback2 implements RequestCallback {
    final JourneyRecordPresenterImpl presenter;
    final Trip trip;

    TripJoinCallback2(JourneyRecordPresenterImpl presenter, Trip trip) {
        this.presenter = presenter;
        this.trip = trip;
    }

    @Override
    public void onStart() {
        presenter.view.showLoading();
    }

    @Override
    public void onFailure() {
        presenter.view.hideLoading();
        ToastUtil.showWarning(R.string.str_net_failed);
    }

    @Override
    public void onSuccess(String responseJson) {
        // After the loading state is hidden, every path ends in exactly one toast.
        presenter.view.hideLoading();
        if (!TextUtils.isEmpty(responseJson)) {
            // An empty body, a null parse or a refusal without result_msg all reach the generic
            // join-failed warning below. A refusal that has a message shows that message instead.
            BaseResponse response = JsonUtil.fromJson(responseJson, BaseResponse.class);
            if (response != null) {
                if (response.isSuccess()) {
                    String info = presenter.view.getUIContext().getResources().getString(R.string.trip_join_successed);
                    // The success text is a format pattern filled with the trip passed to
                    // joinTrip, not the presenter's loaded trip.
                    ToastUtil.showSuccess(String.format(info, trip.trip_name));
                    AppContext.sendTripReference(presenter.view.getUIContext()); // the trip lists reload
                    presenter.loadRecords(true); // and so does this page, as the member screen's join reloads its members
                    return;
                } else if (response.getResult() != null && !TextUtils.isEmpty(response.getResult().result_msg)) {
                    ToastUtil.showWarning(response.getResult().result_msg);
                    return;
                }
            }
        }
        ToastUtil.showWarning(R.string.trip_join_failed);
    }
}

/*
 * Handles the trip-list request for SelectTripActivity. Progress shows on start and is hidden on
 * each outcome, and only a parsed, successful reply with data reaches showTrips.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.trip.TripListInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

class SelectTripCallback implements RequestCallback {
    final SelectTripActivity activity;

    SelectTripCallback(SelectTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onFailure() {
        activity.hideProgress();
        activity.showToast(activity.getString(R.string.str_net_failed), 3);
    }

    @Override
    public void onSuccess(String result) {
        activity.hideProgress();
        TripListInfo tripListInfo = JsonUtil.fromJson(result, TripListInfo.class);
        // Four cases give the empty-data toast: no parse result, a failure flag, no data object,
        // or data without entries.
        if (tripListInfo == null || !tripListInfo.isSuccess() || tripListInfo.data == null || !tripListInfo.data.hasData()) {
            activity.showToast(activity.getString(R.string.str_data_empty), 3);
        } else {
            activity.showTrips(tripListInfo.data);
        }
    }
}

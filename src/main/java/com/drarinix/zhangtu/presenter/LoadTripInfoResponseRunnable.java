/*
 * Parses a trip-info reply on the UI thread and stores its data in the presenter. Later quit, join
 * and disband calls read the trip id from that stored data.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.trip.TripInfoData;
import com.drarinix.zhangtu.utils.JsonUtil;

class LoadTripInfoResponseRunnable implements Runnable {
    final LoadTripInfoCallback callback;
    final String responseJson;

    LoadTripInfoResponseRunnable(LoadTripInfoCallback callback, String responseJson) {
        this.callback = callback;
        this.responseJson = responseJson;
    }

    @Override
    public void run() {
        callback.presenter.view.hideLoaddingDialog();
        if (!TextUtils.isEmpty(responseJson)) {
            TripInfoResponseType type = new TripInfoResponseType(this);
            BaseResponse<TripInfoData> responseInfo = JsonUtil.fromJson(responseJson, type.getType());
            // The data is kept only when the reply parsed, succeeded and carried data. Every other
            // case, including an empty body, shows the no-trip-info message and calls
            // refreshTripInfo, leaving the earlier tripInfo in place.
            if (responseInfo != null && responseInfo.isSuccess() && responseInfo.getData() != null) {
                callback.presenter.tripInfo = responseInfo.getData();
                callback.presenter.view.showTripInfo(responseInfo.getData());
                return;
            }
        }

        callback.presenter.view.showProgress(R.string.trip_setting_no_tripinfo);
        callback.presenter.view.refreshTripInfo();
    }
}

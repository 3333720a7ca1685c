/*
 * Request callback that turns a trip-list request into a TripResult on the publish screen and then
 * calls notifyLocationUpdated. It sets code 0 for success, 1 for a reply that is not a success and
 * 2 for a failure. onStart does nothing.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.bean.trip.TripListInfo;
import com.drarinix.zhangtu.bean.trip.TripResult;
import com.drarinix.zhangtu.utils.JsonUtil;

class TripLoadCallback implements RequestCallback {

    final PublishActivity activity;

    TripLoadCallback(PublishActivity publishActivity) {
        this.activity = publishActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure() {
        // A fresh result with code 2 and no trip list replaces any earlier one.
        activity.tripResult = new TripResult();
        activity.tripResult.code = 2;
        activity.notifyLocationUpdated();
    }

    @Override
    public void onSuccess(String json) {

        TripListInfo response = JsonUtil.fromJson(json, TripListInfo.class);
        // A null parse result goes through onFailure, so it also ends with code 2.
        if (response == null) { // an unreadable reply fails as a failed request does
            onFailure();
            return;
        }

        activity.tripResult = new TripResult();
        // Both branches copy response.data; only the code differs, 0 for success and 1 otherwise.
        if (response.isSuccess()) {
            activity.tripResult.code = 0;
            activity.tripResult.tripList = response.data;
        } else {
            activity.tripResult.code = 1;
            activity.tripResult.tripList = response.data;
        }

        // Called on every parsed reply, so the screen updates whichever code was set.
        activity.notifyLocationUpdated();
    }
}

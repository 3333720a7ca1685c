/*
 * Handles the summary-save reply on the UI thread by parsing the JSON as a BaseResponse. On
 * success it broadcasts the changed trip info with the submitted text, shows the success message
 * and calls the fragment's triggerSave.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.text.TextUtils;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.TripBroadcasts;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.utils.JsonUtil;

import java.lang.reflect.Type;

class TripEditSummaryResultTask implements Runnable {

    final TripEditSummaryCallback owner;
    final String json;

    TripEditSummaryResultTask(TripEditSummaryCallback callback, String json) {
        this.owner = callback;
        this.json = json;
    }

    @Override
    public void run() {
        // An empty body, a null parse result or a non-success response all end at the failure
        // message below.
        if (!TextUtils.isEmpty(json)) {
            Type type = new TripEditSummaryResponseType(this).getType();
            BaseResponse result = JsonUtil.fromJson(json, type);
            if (result != null && result.isSuccess()) {
                TripBroadcasts.sendTripInfoChangedBroadcast(owner.fragment.getActivity(), owner.value);
                owner.fragment.showMessageRes(R.string.trip_save_trip_success);
                owner.fragment.triggerSave();
                return;
            }
        }

        owner.fragment.showProgress(R.string.trip_save_trip_failed);
    }
}

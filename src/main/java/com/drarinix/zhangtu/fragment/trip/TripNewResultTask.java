/*
 * Handles the create-trip reply on the UI thread: closes the loading dialog and parses the JSON as
 * a BaseResponse. On success it sends the trip update, shows the success message and finishes the
 * activity.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.text.TextUtils;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.utils.JsonUtil;

import java.lang.reflect.Type;

class TripNewResultTask implements Runnable {

    final TripNewCallback owner;
    final String json;

    TripNewResultTask(TripNewCallback callback, String json) {
        this.owner = callback;
        this.json = json;
    }

    @Override
    public void run() {
        owner.fragment.loadingDialog.dismiss();
        // An empty body, a null parse result or a non-success response all fall through to the
        // add-failed message.
        if (!TextUtils.isEmpty(json)) {
            Type type = new TripNewResponseType(this).getType();
            BaseResponse result = JsonUtil.fromJson(json, type);
            if (result != null && result.isSuccess()) {
                AppContext.sendTripReference(owner.fragment.getActivity());
                owner.fragment.showMessageRes(R.string.trip_add_trip_success);
                owner.fragment.getActivity().finish();
                return;
            }
        }

        owner.fragment.showProgress(R.string.trip_add_trip_failed);
    }
}

/*
 * Handles a name-save reply on the UI thread: closes the loading dialog and parses the JSON as a
 * BaseResponse. On success it sends the trip update, shows the success message and calls the
 * fragment's triggerSave; otherwise it shows the failure message.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.text.TextUtils;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.utils.JsonUtil;

import java.lang.reflect.Type;

class TripEditNameResultTask implements Runnable {

    final TripEditNameCallback owner;
    final String json;

    TripEditNameResultTask(TripEditNameCallback callback, String json) {
        this.owner = callback;
        this.json = json;
    }

    @Override
    public void run() {
        owner.fragment.loadingDialog.dismiss();
        // An empty body, a null parse result or a non-success response all fall through to the
        // failure message below.
        if (!TextUtils.isEmpty(json)) {
            Type type = new TripEditNameResponseType(this).getType();
            BaseResponse result = JsonUtil.fromJson(json, type);
            if (result != null && result.isSuccess()) {
                AppContext.sendTripReference(owner.fragment.getActivity());
                owner.fragment.showMessageRes(R.string.trip_save_trip_success);
                owner.fragment.triggerSave();
                return;
            }
        }
        owner.fragment.showProgress(R.string.trip_save_trip_failed);
    }
}

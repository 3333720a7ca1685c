/*
 * Handles the body posted by TripSaveCallback.onSuccess. It parses the JSON into a BaseResponse.
 * Only when that result is non-null and isSuccess is true does it pass the success string to
 * setMaxCount and call notifySave.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.text.TextUtils;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.utils.JsonUtil;

class SaveResponseRunnable implements Runnable {
    final String json;
    final TripSaveCallback callback;

    SaveResponseRunnable(TripSaveCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(this.json)) {
            BaseResponse r = (BaseResponse) JsonUtil.fromJson(this.json, new BaseResponseType(this).getType());
            if (r != null && r.isSuccess()) {
                this.callback.fragment.setMaxCount(R.string.trip_save_trip_success);
                this.callback.fragment.notifySave();
                return;
            }
        }
        // Reached for an empty or null body, a null parse result or an unsuccessful reply, so each
        // of these shows the same text as a network failure.
        this.callback.fragment.showProgress(R.string.trip_save_trip_failed);
    }
}

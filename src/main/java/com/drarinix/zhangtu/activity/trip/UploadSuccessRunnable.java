/*
 * Runs on the UI thread after the upload returns. It dismisses the progress dialog and parses the
 * body as BaseResponse<TripCover>. On success it broadcasts the new cover url and a trip
 * reference, then finishes.
 */
package com.drarinix.zhangtu.activity.trip;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.TripCover;
import com.drarinix.zhangtu.utils.JsonUtil;

import java.lang.reflect.Type;

/**
 * Handles the upload response; a cover that is set closes the screen.
 */
class UploadSuccessRunnable implements Runnable {

    final UploadCallback callback;
    final String responseJson;

    UploadSuccessRunnable(UploadCallback callback, String responseJson) {
        this.callback = callback;
        this.responseJson = responseJson;
    }

    @Override
    public void run() {

        callback.activity.progressDialog.dismiss();

        Type responseType = new TripCoverResponseType(this).getType();

        BaseResponse<TripCover> response = JsonUtil.fromJson(responseJson, responseType);
        // Unparseable JSON (null) or a failed response leaves the screen open with no message
        // shown.
        if (response != null && response.isSuccess()) {
            AppContext.sendUploadTripCoverSuccessedBroadcast(response.getData().coverUrl);
            AppContext.sendTripReference(callback.activity);
            callback.activity.finish();
        }
    }
}

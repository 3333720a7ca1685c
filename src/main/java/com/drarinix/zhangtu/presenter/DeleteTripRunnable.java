/*
 * Handles a delete reply on the UI thread. It always hides the loading dialog first, then shows
 * the callback's poi on success or a failure message otherwise.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.utils.JsonUtil;

class DeleteTripRunnable implements Runnable {
    final DeletePoiCallback host;
    final String responseJson;

    DeleteTripRunnable(DeletePoiCallback host, String responseJson) {
        this.host = host;
        this.responseJson = responseJson;
    }

    @Override
    public void run() {
        host.presenter.view.hideLoaddingDialog();
        // An empty body, a null parse and a non-success reply all fall through to the same
        // delete-failed message.
        if (!TextUtils.isEmpty(responseJson)) {
            BaseResponse response = JsonUtil.fromJson(responseJson, BaseResponse.class);
            if (response != null && response.isSuccess()) {
                host.presenter.view.showTripPoi(host.poi);
                return;
            }
        }
        host.presenter.view.showProgress(R.string.str_delete_failed);
    }
}

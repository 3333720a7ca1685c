/*
 * Network callback for sending a report. It shows the loading state when the request starts and
 * hides it on failure or success. On success it parses the reply into ResultInfo and shows a
 * toast.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ResultInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

class ReportRequestCallback implements RequestCallback {
    final ReportActivity activity;

    ReportRequestCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onFailure() {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(String jsonStr) {
        activity.hideLoading();
        ResultInfo resultInfo = JsonUtil.fromJson(jsonStr, ResultInfo.class);
        // A reply that cannot be parsed shows the generic data-failed string with toast type 3,
        // the same type used when the server refuses.
        if (resultInfo == null) {
            activity.toastMessage(activity.getResources().getString(R.string.str_data_failed), 3);
        } else if (resultInfo.isSuccess()) {
            // Accepted: show the server's own message as toast type 1, then close the report
            // screen.
            activity.toastMessage(resultInfo.result.result_msg, 1);
            activity.finish();
        } else {
            activity.toastMessage(resultInfo.result.result_msg, 3);
        }
    }
}

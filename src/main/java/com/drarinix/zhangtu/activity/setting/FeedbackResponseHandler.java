/*
 * Callback for a feedback submission. The loading indicator shows at start and hides on every
 * completion, and the reply is parsed as ResultInfo. A successful reply shows a thank-you toast of
 * type 1 and closes the screen. An unparseable reply, a refusal or a network failure shows a toast
 * of type 3 and leaves the screen open with its input.
 */
package com.drarinix.zhangtu.activity.setting;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ResultInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

class FeedbackResponseHandler implements RequestCallback {

    final SettingFeedbackActivity activity;

    FeedbackResponseHandler(SettingFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onSuccess(String responseString) {
        activity.hideLoading();

        ResultInfo resultInfo = JsonUtil.fromJson(responseString, ResultInfo.class);

        if (resultInfo == null) {
            activity.toastMessage(activity.getResources().getString(R.string.str_data_failed), 3);
        } else {
            if (resultInfo.isSuccess()) {
                activity.toastMessage("感谢反馈", 1);

                // The toast is requested before finishing, so it is issued while the activity is
                // still alive.
                activity.finish();
            } else {
                activity.toastMessage(resultInfo.result.result_msg, 3);
            }
        }
    }

    @Override
    public void onFailure() {
        activity.hideLoading();

        activity.toastMessage(activity.getResources().getString(R.string.str_net_failed), 3);
    }

}

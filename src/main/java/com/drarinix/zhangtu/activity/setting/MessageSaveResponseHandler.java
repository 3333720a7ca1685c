/*
 * Callback for saving notice settings. It shows the loading indicator at start, hides it on every
 * completion and parses the reply as ResultInfo. An unparseable reply shows the data-failed toast,
 * and a successful one shows a confirmation toast of type 1 and then finishes. A network failure
 * only hides the indicator and shows no message.
 */
package com.drarinix.zhangtu.activity.setting;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ResultInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

class MessageSaveResponseHandler implements RequestCallback {

    final SettingMessageActivity activity;

    MessageSaveResponseHandler(SettingMessageActivity activity) {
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
            // Only a saved setting closes the screen; a refusal leaves it open.
            if (resultInfo.isSuccess()) {
                activity.toastMessage("设置成功", 1);
                activity.finish();
            }
        }
    }

    @Override
    public void onFailure() {
        activity.hideLoading();
    }

}

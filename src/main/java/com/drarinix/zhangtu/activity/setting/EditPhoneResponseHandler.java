/*
 * Callback for an edit-phone request that reports only errors. An unparseable reply shows the
 * data-failed toast, and a refused reply shows the server's result message. It shows no loading
 * indicator, a successful reply does nothing visible, and a network failure shows nothing.
 */
package com.drarinix.zhangtu.activity.setting;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ResultInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

class EditPhoneResponseHandler implements RequestCallback {

    final SettingEditPhoneActivity activity;

    EditPhoneResponseHandler(SettingEditPhoneActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String responseString) {
        ResultInfo resultInfo = JsonUtil.fromJson(responseString, ResultInfo.class);
        if (resultInfo == null) {
            activity.toastMessage(activity.getResources().getString(R.string.str_data_failed), 3);
        } else {
            if (!resultInfo.isSuccess()) {
                activity.toastMessage(resultInfo.result.result_msg, 3);
            }
        }
    }

    @Override
    public void onFailure() {

    }

}

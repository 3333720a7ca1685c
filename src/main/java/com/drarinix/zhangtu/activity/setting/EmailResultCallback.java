/*
 * Reports the outcome of an email request on SettingEditEmailActivity only through toasts. Start
 * and network failure do nothing, and no loading indicator is touched. A reply parsed as
 * ResultInfo toasts the generic data error when it is unreadable, or the server's result_msg when
 * its success flag is false; a successful reply shows nothing.
 */
package com.drarinix.zhangtu.activity.setting;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ResultInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

class EmailResultCallback implements RequestCallback {

    final SettingEditEmailActivity activity;
    /*package*/ EmailResultCallback(SettingEditEmailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String data) {
        ResultInfo resultInfo = JsonUtil.fromJson(data, ResultInfo.class);
        if(resultInfo == null) {
            activity.toastMessage(activity.getResources().getString(R.string.str_data_failed),
                    3);

        } else if(!resultInfo.isSuccess()) {
            activity.toastMessage(resultInfo.result.result_msg,
                    3);
        }
    }
}

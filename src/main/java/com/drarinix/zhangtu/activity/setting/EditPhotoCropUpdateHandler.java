/*
 * Network callback for the avatar upload. It shows the loading indicator at start, hides it on
 * every completion and parses the reply as UserInfo. A successful reply is stored as the current
 * user, announced through AppContext, and then the crop screen finishes. An unparseable reply, a
 * refused one or a network failure each shows a toast of type 3 and leaves the screen open.
 */
package com.drarinix.zhangtu.activity.setting;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.UserInfo;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

class EditPhotoCropUpdateHandler implements RequestCallback {

    final SettingEditPhotoCropActivity activity;

    EditPhotoCropUpdateHandler(SettingEditPhotoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onSuccess(String responseString) {
        activity.hideLoading();

        UserInfo userInfo = JsonUtil.fromJson(responseString, UserInfo.class);

        if (userInfo == null) {
            activity.toastMessage(activity.getResources().getString(R.string.str_data_failed), 3);
        } else {
            if (userInfo.isSuccess()) {
                // 持久化保存用户信息
                SharedPreferencesUtil.getInstance().setUser(userInfo.data);

                // Announced only after the user is saved above, so anything reacting to it can
                // already read the new user. Finishing comes last.
                AppContext.sendUpUserInfoSuccess(activity);

                activity.finish();
            } else {
                activity.toastMessage(userInfo.result.result_msg, 3);
            }
        }
    }

    @Override
    public void onFailure() {
        activity.hideLoading();

        activity.toastMessage(activity.getResources().getString(R.string.str_net_failed), 3);
    }

}

/*
 * Turns the server's reply to an address save into UI updates on SettingEditAddressActivity. The
 * loading indicator is shown on start and hidden before any outcome is reported, including a
 * network failure.
 */
package com.drarinix.zhangtu.activity.setting;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.UserInfo;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

class AddressSaveCallback implements RequestCallback {
    final SettingEditAddressActivity activity;

    /*package*/ AddressSaveCallback(SettingEditAddressActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onFailure() {
        activity.hideLoading();
        activity.toastMessage(activity.getResources().getString(
                R.string.str_net_failed), 3);
    }

    @Override
    public void onSuccess(String data) {
        activity.hideLoading();
        // A null result means the body could not be parsed as UserInfo, so the generic
        // data-failure string is shown instead of a server message.
        UserInfo userInfo = JsonUtil.fromJson(data, UserInfo.class);
        if (userInfo == null) {
            activity.toastMessage(activity.getResources().getString(
                    R.string.str_data_failed), 3);
        } else if (userInfo.isSuccess()) {
            // Only a reply whose success flag holds replaces the cached user, calls
            // AppContext.sendUpUserInfoSuccess and closes the screen; a false flag toasts the
            // server's result_msg and keeps the screen open.
            SharedPreferencesUtil.getInstance().setUser(userInfo.data);
            AppContext.sendUpUserInfoSuccess(activity);
            activity.finish();
        } else {
            activity.toastMessage(userInfo.result.result_msg,
                    3);
        }
    }
}

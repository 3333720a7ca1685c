/*
 * Handles the reply to a registration request made by RegisterPresenterImpl. A loading dialog is
 * shown while it runs. A network failure or a rejected registration re-enables the register button
 * so the user can try again.
 */
package com.drarinix.zhangtu.presenter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.UserInfo;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

class RegisterCallback implements RequestCallback {
    final RegisterPresenterImpl presenter;

    RegisterCallback(RegisterPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.hideLoaddingDialog();
        presenter.view.enableRegisterButton();
        presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 3);
    }

    @Override
    public void onSuccess(String result) {
        presenter.view.hideLoaddingDialog();
        UserInfo userInfo = JsonUtil.fromJson(result, UserInfo.class);
        if (userInfo != null && userInfo.isSuccess()) {
            // On success the steps run in order: a local "closed_login" broadcast, storing the
            // returned user, the login-success broadcast, then finshSelf(false).
            LocalBroadcastManager.getInstance(presenter.view.getUIContext()).sendBroadcast(new Intent("closed_login"));
            SharedPreferencesUtil.getInstance().setUser(userInfo.data);
            AppContext.sendLoginSuccess(presenter.view.getUIContext());
            presenter.view.finshSelf(false);
        } else {
            presenter.view.enableRegisterButton();
            // When the reply cannot be parsed or carries no result, only the button is re-enabled
            // and no message is shown.
            if(userInfo != null && userInfo.result != null){
                presenter.view.showToastMessage(userInfo.result.result_msg, 3);
            }
        }
    }
}

/*
 * Handles the reply to the phone-and-password login for PhoneLoginPresenter. The loading dialog
 * hides on every outcome. Success stores the user, broadcasts the login and closes the page. Any
 * failure re-enables the login button for a retry, with a toast for a network failure or for the
 * server's message.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.UserInfo;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

class PhoneLoginCallback implements RequestCallback {
    final PhoneLoginPresenter presenter;

    PhoneLoginCallback(PhoneLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.hideLoaddingDialog();
        presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 3);
        presenter.view.enableLoginButton();
    }

    @Override
    public void onSuccess(String result) {
        presenter.view.hideLoaddingDialog();
        UserInfo info = JsonUtil.fromJson(result, UserInfo.class);
        if (info != null && info.isSuccess()) {
            SharedPreferencesUtil.getInstance().setUser(info.data);
            AppContext.sendLoginSuccess(presenter.view.getUIContext());
            // This is the one path that leaves the login button disabled, because the page
            // finishes here.
            presenter.view.finshSelf(false);
        } else if (info != null && info.result != null) {
            presenter.view.showToastMessage(info.result.result_msg, 3);
            presenter.view.enableLoginButton();
        } else {
            presenter.view.enableLoginButton();
        }
    }

}

/*
 * Checks the phone's format before sending a password login with the stored getUserClinkId value.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.utils.PhoneUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.contract.LoginView;

public class PhoneLoginPresenter implements LoginPresenter {
    LoginView view;
    public PhoneLoginPresenter(LoginView view) {
        this.view = view;
    }

    @Override
    public void login(String phone, String password) {
        // The number must pass as either a mobile number or a phone number; otherwise a toast
        // shows and the button is re-enabled without any request.
        if (!PhoneUtil.isMobileNumber(phone) && !PhoneUtil.isPhoneNumber(phone)) {
            view.showToastMessage(view.getUIContext().getString(R.string.str_phone_noformat), 3);
            view.enableLoginButton();
        } else {
            UserApi.login(phone, password, SharedPreferencesUtil.getInstance().getUserClinkId(), 0, "", "login", new PhoneLoginCallback(this));
        }
    }


}

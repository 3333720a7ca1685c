/*
 * Checks a phone-or-email address and a code on the screen, then asks UserApi to verify them.
 * VerifyCodeCallback carries the reply back to the same view.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.contract.ModifyPasswordView;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.utils.PhoneUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

public class CheckCodePresenterImpl implements CheckCodePresenter {

    ModifyPasswordView view;

    public CheckCodePresenterImpl(ModifyPasswordView view) {
        this.view = view;
    }

    @Override
    public void verifyCode(String phone, String checkcode, int viewType) {
        // The checks run in order and stop at the first failure, each showing a level-3 toast. An
        // address that is neither an email nor a mobile number is rejected before the code is
        // looked at.
        if (TextUtils.isEmpty(phone)) {
            view.showToastMessage(view.getUIContext().getString(R.string.str_phone_empty), 3);
            return;
        } else if (!PhoneUtil.isEmail(phone) && !PhoneUtil.isMobile(phone)) {
            view.showToastMessage(view.getUIContext().getString(R.string.str_phone_noformat), 3);
            return;
        } else if (TextUtils.isEmpty(checkcode)) {
            view.showToastMessage(view.getUIContext().getString(R.string.str_checkcode_empty), 3);
            return;
        }

        // The uid stored in preferences goes with the request, under the "verifycheckcoed" request
        // key.
        String uid = SharedPreferencesUtil.getInstance().getUid();
        UserApi.verifyMobile(uid, phone, checkcode, viewType, "verifycheckcoed", new VerifyCodeCallback(this));
    }
}

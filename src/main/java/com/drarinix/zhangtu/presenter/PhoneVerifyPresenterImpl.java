/*
 * Routes a code request by the form of the address. Mobile numbers go to UserApi.sendSms under the
 * "sendsms" key, which cancelRequest also passes to BaseApi.assertCallback. SendSmsCallback
 * updates the sending flag.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.contract.StepView;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.utils.PhoneUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

public class PhoneVerifyPresenterImpl implements PhoneVerifyPresenter {

    StepView view;
    /**
     * Becomes true when a request's onStart runs and false when its success reply arrives;
     * isSending reports it.
     */
    boolean sending = false;

    public PhoneVerifyPresenterImpl(StepView view) {
        this.view = view;
    }

    @Override
    public void sendCode(String phone, int viewType) {
        // Empty input, or input in neither form, calls showSecondStep before the toast. The mobile
        // form is tested before the email form.
        if (TextUtils.isEmpty(phone)) {
            view.showSecondStep();
            view.showToastMessage(view.getUIContext().getResources().getString(R.string.str_phone_empty), 3);
            return;
        }

        if (PhoneUtil.isMobile(phone)) {
            sendSms(phone, viewType);
        } else if (PhoneUtil.isEmail(phone)) {
            sendEmailCode(phone, viewType);
        } else {
            view.showSecondStep();
            view.showToastMessage(view.getUIContext().getResources().getString(R.string.str_phone_noformat), 3);
        }
    }

    @Override
    public boolean isSending() {
        return sending;
    }

    @Override
    public void cancelRequest() {
        BaseApi.assertCallback("sendsms");
    }

    private void sendSms(String phone, int viewType) {
        String uid = SharedPreferencesUtil.getInstance().getUid();
        UserApi.sendSms(phone, viewType, uid, "sendsms", new SendSmsCallback(this));
    }

    private void sendEmailCode(String email, int viewType) {
        // TODO: 发送邮件方式
    }
}

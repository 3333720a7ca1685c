package com.drarinix.zhangtu.activity.personal;

import com.drarinix.lib.server.zhangtu.bean.User;

import rx.Subscriber;

/**
 * Receives the check of a recovery code; an accepted code opens the new-password screen for the
 * phone it was sent to.
 */
class VerifyCodeSubscriber extends Subscriber<User> {
    final FindPasswordActivity activity;

    final String phone;

    VerifyCodeSubscriber(FindPasswordActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onCompleted() {
        activity.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        activity.hideLoading();
        activity.toastMessage(e.getMessage(), 3);
    }

    @Override
    public void onNext(User user) {
        activity.startModifyPasswordActivity(phone);
    }
}

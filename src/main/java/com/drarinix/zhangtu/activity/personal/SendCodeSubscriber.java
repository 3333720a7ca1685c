package com.drarinix.zhangtu.activity.personal;

import com.drarinix.lib.server.zhangtu.bean.User;
import com.drarinix.zhangtu.R;

import rx.Subscriber;

/**
 * Receives the answer to a password-recovery code request. The countdown is already running, so
 * only the result is told.
 */
class SendCodeSubscriber extends Subscriber<User> {
    final FindPasswordActivity activity;

    SendCodeSubscriber(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.toastMessage(e.getMessage(), 3);
    }

    @Override
    public void onNext(User user) {
        activity.toastMessage(activity.getString(R.string.str_checkcode_sent), 1);
    }
}

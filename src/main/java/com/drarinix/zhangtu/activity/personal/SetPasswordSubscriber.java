package com.drarinix.zhangtu.activity.personal;

import com.drarinix.lib.server.zhangtu.bean.User;
import com.drarinix.zhangtu.R;
import com.hwangjr.rxbus.RxBus;

import rx.Subscriber;

/**
 * Receives the new-password request. On success the recovery screen is told to close, the user is
 * told, and this screen finishes.
 */
class SetPasswordSubscriber extends Subscriber<User> {
    final SetNewPasswordActivity activity;

    SetPasswordSubscriber(SetNewPasswordActivity activity) {
        this.activity = activity;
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
        RxBus.get().post("closed_checkcode");
        activity.toastMessage(activity.getString(R.string.str_password_reset_success), 1);
        activity.finish();
    }
}

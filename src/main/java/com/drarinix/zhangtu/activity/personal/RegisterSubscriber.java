package com.drarinix.zhangtu.activity.personal;

import com.drarinix.lib.server.zhangtu.bean.User;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import rx.Subscriber;

/**
 * Receives the register request. The new account is signed in: the login screen is closed, the
 * user stored, the login announced, and this screen finishes.
 */
class RegisterSubscriber extends Subscriber<User> {
    final RegisterActivity activity;

    RegisterSubscriber(RegisterActivity activity) {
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
        RxBus.get().post("closed_login");
        // The stored user is the app's bean; the server bean carries the same fields.
        Gson gson = new Gson();
        SharedPreferencesUtil.getInstance().setUser(
                gson.fromJson(gson.toJson(user), com.drarinix.zhangtu.bean.User.class));
        AppContext.sendLoginSuccess(activity);
        activity.finish();
    }
}

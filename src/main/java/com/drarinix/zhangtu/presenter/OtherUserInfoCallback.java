package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.bean.UserInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

/**
 * Shows the fetched profile. A failure or an unsuccessful response ends the pull's spinner; start
 * leaves the view untouched.
 */
class OtherUserInfoCallback implements RequestCallback {
    final PersonalOtherPresenterImpl presenter;

    OtherUserInfoCallback(PersonalOtherPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure() {
        presenter.view.hideLoading(); // a pull asks for the user first: its records, which would end it, never follow
    }


    @Override
    public void onSuccess(String result) {
        UserInfo info = JsonUtil.fromJson(result, UserInfo.class);
        if (info != null && info.isSuccess()) {
            presenter.view.refreshUserInfo(info.data);
        } else {
            presenter.view.hideLoading();
        }
    }

}

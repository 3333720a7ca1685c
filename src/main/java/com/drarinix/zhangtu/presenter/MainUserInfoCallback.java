/*
 * Quietly refreshes the stored user from a profile reply for MainPersonalPresenterImpl: start and
 * failure do nothing, and only a parsed, successful UserInfo is saved.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.bean.UserInfo;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

class MainUserInfoCallback implements RequestCallback {
    final MainPersonalPresenterImpl presenter;

    MainUserInfoCallback(MainPersonalPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String result) {
        UserInfo info = JsonUtil.fromJson(result, UserInfo.class);
        if (info != null && info.isSuccess()) {
            SharedPreferencesUtil.getInstance().setUser(info.data);
            // The login broadcast needs a context, so it is skipped when the view has none, but
            // the user is still saved first.
            if(presenter.view.getUIContext() != null) {
                AppContext.sendLoginSuccess(presenter.view.getUIContext());
            }
        }
    }

}

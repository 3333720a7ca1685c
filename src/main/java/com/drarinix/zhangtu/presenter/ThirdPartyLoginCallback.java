/*
 * Handles the server reply to a third-party login sent by ThirdPartyLoginPresenterImpl. Start does
 * nothing, because the presenter has already shown the dialog. Failure hides the dialog and shows
 * the platform's failure toast. On success a parsed, successful UserInfo is stored and announced,
 * with optional close broadcasts, and an unsuccessful one toasts the server's message.
 */
package com.drarinix.zhangtu.presenter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.drarinix.core.util.Logger;
import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.bean.UserInfo;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ThirdPartyLoginCallback implements RequestCallback {
    /**
     * Carries finishOnSuccess from authorize; when true, a success broadcasts the two close
     * intents.
     */
    final boolean closePages;
    /**
     * The platform whose name the failure toast uses.
     */
    final SHARE_MEDIA media;
    final ThirdPartyLoginPresenterImpl presenter;

    ThirdPartyLoginCallback(ThirdPartyLoginPresenterImpl presenter, SHARE_MEDIA media, boolean closePages) {
        this.presenter = presenter;
        this.media = media;
        this.closePages = closePages;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure() {
        presenter.view.hideLoaddingDialog();
        presenter.showLoginFailed(media);
        // showErrorView re-enables the entries on failure and on every success response, so the
        // view leaves its waiting state either way.
        presenter.view.showErrorView();
    }

    @Override
    public void onSuccess(String result) {
        Logger.log("demo_user", "syscLoginInfoToServer：result");
        presenter.view.showErrorView();
        presenter.view.hideLoaddingDialog();
        UserInfo info = JsonUtil.fromJson(result, UserInfo.class);
        if (info != null && info.isSuccess()) {
            if (closePages) {
                LocalBroadcastManager.getInstance(presenter.view.getUIContext()).sendBroadcast(new Intent("closed_login"));
                LocalBroadcastManager.getInstance(presenter.view.getUIContext()).sendBroadcast(new Intent("closed_checkcode"));
            }
            SharedPreferencesUtil.getInstance().setUser(info.data);
            AppContext.sendLoginSuccess(presenter.view.getUIContext());
            presenter.view.hideEmptyView();
        } else if (info != null && info.result != null) {
            presenter.view.showToastMessage(info.result.result_msg, 3);
        }
    }

}

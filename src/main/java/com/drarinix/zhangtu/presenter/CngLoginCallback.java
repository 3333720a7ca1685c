/*
 * Handles the reply to a login by phone and code that ThirdPartyLoginPresenterImpl sends, and
 * drives that presenter's StateView. The loading dialog shows on start and hides on every outcome.
 * A parsed, successful UserInfo is stored, announced to the app and refreshes the view. A network
 * failure or an unsuccessful reply shows the empty view, with a toast where one can be built.
 */
package com.drarinix.zhangtu.presenter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.UserInfo;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

class CngLoginCallback implements RequestCallback {
    /**
     * When true, a success also broadcasts the two close intents so that other login pages close.
     */
    final boolean closePages;
    final ThirdPartyLoginPresenterImpl presenter;

    CngLoginCallback(ThirdPartyLoginPresenterImpl presenter, boolean closePages) {
        this.presenter = presenter;
        this.closePages = closePages;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.hideLoaddingDialog();
        presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 3);
        // showEmptyView re-enables the dialog's login button on a network failure and on any reply that is not a success.
        presenter.view.showEmptyView();
    }

    @Override
    public void onSuccess(String result) {
        presenter.view.hideLoaddingDialog();
        UserInfo info = JsonUtil.fromJson(result, UserInfo.class);
        if (info != null && info.isSuccess()) {
            if (closePages) {
                LocalBroadcastManager.getInstance(presenter.view.getUIContext()).sendBroadcast(new Intent("closed_login"));
                LocalBroadcastManager.getInstance(presenter.view.getUIContext()).sendBroadcast(new Intent("closed_checkcode"));
            }
            SharedPreferencesUtil.getInstance().setUser(info.data);
            AppContext.sendLoginSuccess(presenter.view.getUIContext());
            presenter.view.refreshView();
            presenter.view.hideEmptyView();
        } else if (info != null && info.result != null) {
            presenter.view.showToastMessage(info.result.result_msg, 3);
            presenter.view.showEmptyView();
        } else {
            presenter.view.showEmptyView();
        }
    }

}

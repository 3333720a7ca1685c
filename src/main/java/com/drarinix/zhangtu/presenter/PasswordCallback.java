/*
 * Receives the set-password reply for PasswordPresenterImpl. On success it sends a local
 * "closed_checkcode" broadcast, shows a toast and finishes the screen. Every other outcome
 * re-enables the set button so the user can try again.
 */
package com.drarinix.zhangtu.presenter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ResultInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

class PasswordCallback implements RequestCallback {

    final PasswordPresenterImpl presenter;

    PasswordCallback(PasswordPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.hideLoaddingDialog();
        presenter.view.enableSetButton();
        presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 3);

    }

    @Override
    public void onSuccess(String t) {
        presenter.view.hideLoaddingDialog();
        ResultInfo result = JsonUtil.fromJson(t, ResultInfo.class);
        if (result != null && result.isSuccess()) {
            // LocalBroadcastManager delivers this only to receivers registered in the same process
            // for the "closed_checkcode" action. It is sent before the screen finishes.
            LocalBroadcastManager.getInstance(presenter.view.getUIContext()).sendBroadcast(new Intent("closed_checkcode"));
            presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_password_reset_success), 1);
            presenter.view.finishSelf();
        }else if(result != null && result.result != null){
            presenter.view.showToastMessage(result.result.result_msg, 3);
            presenter.view.enableSetButton();
        }else{
            presenter.view.enableSetButton();
        }
    }
}

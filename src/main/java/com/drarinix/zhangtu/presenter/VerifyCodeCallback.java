/*
 * Carries a code-verification reply back to the password screen. Success opens the modify-password
 * activity; any other outcome re-enables the next-step button.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ResultInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

class VerifyCodeCallback implements RequestCallback {
    final CheckCodePresenterImpl presenter;

    VerifyCodeCallback(CheckCodePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        // onStart opens the dialog, and onFailure and onSuccess both close it before acting.
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.hideLoaddingDialog();
        // A network failure re-enables the button before its level-3 toast, so the request can be
        // tried again.
        presenter.view.enableNextStepButton();
        presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 3);
    }

    @Override
    public void onSuccess(String str) {
        presenter.view.hideLoaddingDialog();
        ResultInfo resultInfo = JsonUtil.fromJson(str, ResultInfo.class);
        // A failure with a result shows its message; any reply that is not a success re-enables
        // the button.
        if (resultInfo != null && resultInfo.isSuccess()) {
            presenter.view.StartModifyPasswordActivity();
        } else if (resultInfo != null && resultInfo.result != null) {
            presenter.view.enableNextStepButton();
            presenter.view.showToastMessage(resultInfo.result.result_msg, 3);
        } else {
            presenter.view.enableNextStepButton();
        }
    }
}

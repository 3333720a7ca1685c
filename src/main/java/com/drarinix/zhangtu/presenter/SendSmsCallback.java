/*
 * Turns an SMS code reply into view steps. Success calls showFirstStep with a level-1 toast, and a
 * refusal calls showSecondStep with a level-3 toast. onStart and onSuccess set and clear the
 * presenter's sending flag.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ResultInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

class SendSmsCallback implements RequestCallback {
    final PhoneVerifyPresenterImpl presenter;

    SendSmsCallback(PhoneVerifyPresenterImpl presenterImpl) {
        this.presenter = presenterImpl;
    }

    @Override
    public void onStart() {
        // isSending reads this flag while the request is out.
        presenter.sending = true;
    }

    @Override
    public void onFailure() {
        // The get-code button becomes clickable again, as after a refused request.
        presenter.view.showSecondStep();
        presenter.view.showToastMessage(presenter.view.getUIContext().getResources().getString(R.string.str_net_failed), 3);
    }

    @Override
    public void onSuccess(String responseJson) {
        presenter.sending = false;
        ResultInfo result = JsonUtil.fromJson(responseJson, ResultInfo.class);
        if (result == null || !result.isSuccess()) {
            presenter.view.showSecondStep();
            // A refusal shows the server's result_msg when a result object exists. It shows the
            // generic phone-failed text when the parse or its result is null.
            if (result == null || result.result == null) {
                presenter.view.showToastMessage(presenter.view.getUIContext().getResources().getString(R.string.str_phone_falied), 3);
            } else {
                presenter.view.showToastMessage(result.result.result_msg, 3);
            }
        } else {
            presenter.view.showFirstStep();
            presenter.view.showToastMessage(presenter.view.getUIContext().getResources().getString(R.string.str_phone_success), 1);
        }
    }
}

/*
 * Handles the message-list reply for MessageListPresenterImpl. The loading dialog shows on start
 * and hides on both outcomes. A successful reply with data goes to the view, and a failure or an
 * unsuccessful reply shows the network-failure toast.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.message.MessageData;
import com.drarinix.zhangtu.utils.JsonUtil;

import java.lang.reflect.Type;

class MessageListCallback implements RequestCallback {
    final MessageListPresenterImpl presenter;

    MessageListCallback(MessageListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.hideLoaddingDialog();
        presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 3);
    }

    @Override
    public void onSuccess(String result) {
        presenter.view.hideLoaddingDialog();
        // The generic type comes from the TypeToken subclass, so the MessageData inside
        // BaseResponse survives erasure while parsing.
        Type jsonType = new MessageListTypeToken(this).getType();
        BaseResponse<MessageData> response = JsonUtil.fromJson(result, jsonType);
        if (response != null && response.isSuccess()) {
            // A successful reply without data updates nothing and shows no toast.
            if (response.getData() != null)
                presenter.view.handleMessageListResult(response.getData());
        } else {
            presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 3);
        }
    }

}

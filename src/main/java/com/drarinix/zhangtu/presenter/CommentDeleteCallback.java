/*
 * Reports the outcome of deleting a comment to the comment list screen. A loading dialog is shown
 * when the request starts and hidden on either outcome, and the JSON reply decides between a
 * success toast and a failure toast. It reaches the view through the listener that started the
 * request, which holds the presenter.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ResultInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

class CommentDeleteCallback implements RequestCallback {
    final CommentDeleteListener listener;

    CommentDeleteCallback(CommentDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        listener.presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        listener.presenter.view.hideLoaddingDialog();
        listener.presenter.view.showToastMessage(listener.presenter.view.getUIContext().getString(R.string.str_net_failed), 2);
    }

    @Override
    public void onSuccess(String result) {
        listener.presenter.view.hideLoaddingDialog();
        // A reply that fails to parse (null) is treated like one the server marks as unsuccessful.
        ResultInfo resultInfo = JsonUtil.fromJson(result, ResultInfo.class);
        if (resultInfo != null && resultInfo.isSuccess()) {
            AppContext.sendScenicReferenceBroadcast(listener.presenter.view.getUIContext());
            listener.presenter.view.showToastMessage
                    (listener.presenter.view.getUIContext().getString(R.string.str_remove_comment_success), 2);
        } else {
            listener.presenter.view.showToastMessage
                    (listener.presenter.view.getUIContext().getString(R.string.str_remove_comment_failed), 2);
        }
    }
}

/*
 * Handles the response to an invite reply on the UI thread, parsing it as a plain BaseResponse
 * with no typed data.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.utils.JsonUtil;

class InviteResultTask implements Runnable {
    final InviteCallback2 callback;
    final String json;

    InviteResultTask(InviteCallback2 callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        callback.presenter.view.hideLoaddingDialog();
        if (!TextUtils.isEmpty(json)) {
            BaseResponse baseResponse = JsonUtil.fromJson(json, BaseResponse.class);
            if (baseResponse != null && baseResponse.isSuccess()) {
                // On success only the row at callback.position is refreshed with the stored
                // message, not the whole list.
                callback.presenter.view.updateMessage(callback.message, callback.position);
                return;
            } else {
                // A refused reply that carries a server message shows that text and updates the
                // unread count, passing it the row position.
                if (baseResponse != null && baseResponse.hasMsg()) {
                    callback.presenter.view.showMessage(baseResponse.getResult().result_msg);
                    callback.presenter.view.setUnreadCount(callback.position);
                    return;
                }
            }
        }

        // An empty body, unparseable JSON or a failure without a message all end with the generic
        // data-failure notice.
        callback.presenter.view.showProgress(R.string.str_data_failed);
    }
}

/*
 * Reports the result of a friend application request to the view held by FriendAddPresenterImpl.
 * The loading dialog opens when the request starts and closes on failure or success. After a
 * parsed, successful reply the view is told to show the stored position again, and then a success
 * toast appears.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ResultInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

/**
 * callback to apply friend.
 */
class ApplyResultCallback implements RequestCallback {
    final FriendAddPresenterImpl presenter;
    final int position;

    ApplyResultCallback(FriendAddPresenterImpl car, int position) {
        this.presenter = car;
        this.position = position;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.hideLoaddingDialog();
        presenter.view.showToastMessage(presenter.view.getUIContext()
                .getString(R.string.str_net_failed), 3);
    }

    @Override
    public void onSuccess(String json) {
        presenter.view.hideLoaddingDialog();
        ResultInfo resultInfo = JsonUtil.fromJson(json, ResultInfo.class);
        // A reply that cannot be parsed (null) takes the same failure path as one whose success
        // flag is false.
        if (resultInfo == null || !resultInfo.isSuccess()) {
            presenter.view.showToastMessage("申请失败", 2);
            return;
        }

        /** modify view and refresh UI */
        presenter.view.showIndex(position);
        presenter.view.showToastMessage("申请成功", 1);
    }
}

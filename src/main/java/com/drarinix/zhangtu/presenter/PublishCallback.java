/*
 * Handles the reply to a publish request from ScenicCommentPresenterImpl2, with the loading dialog
 * shown for the length of the request. A successful ResultInfo triggers the app-wide scenic
 * refresh broadcast, a success toast and finshSelf(false). Failure or an unparsable reply only
 * shows a toast.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ResultInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

class PublishCallback implements RequestCallback {

    final ScenicCommentPresenterImpl2 presenter;

    PublishCallback(ScenicCommentPresenterImpl2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.hideLoaddingDialog();
        presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 2);
    }

    @Override
    public void onSuccess(String t) {
        ResultInfo response = JsonUtil.fromJson(t,ResultInfo.class);
        presenter.view.hideLoaddingDialog();
        if (response!= null && response.isSuccess()){
            // The broadcast goes out before finshSelf, while getUIContext still supplies the
            // context it needs.
            AppContext.sendScenicReferenceBroadcast(presenter.view.getUIContext());
            presenter.view.showToastMessage("发表成功", 1);
            presenter.view.finshSelf(false);
        }else{
            presenter.view.showToastMessage("发表失败", 2);
        }
    }
}

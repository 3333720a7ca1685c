/*
 * Turns the add-to-trip request's lifecycle into UI on the SelectTripActivity reached through its
 * dialog listener. Progress shows on start and is hidden on each outcome before any toast.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ResultInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

class AddToTripCallback implements RequestCallback {
    final AddToTripDialogListener parent;

    AddToTripCallback(AddToTripDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {
        parent.activity.showProgress();
    }

    @Override
    public void onFailure() {
        parent.activity.hideProgress();
        parent.activity.showToast(parent.activity.getString(R.string.str_net_failed), 3);
    }

    @Override
    public void onSuccess(String result) {
        parent.activity.hideProgress();
        ResultInfo resultInfo = JsonUtil.fromJson(result, ResultInfo.class);
        // A null parse result is handled the same way as a reply whose success flag is false.
        if (resultInfo == null || !resultInfo.isSuccess()) {
            parent.activity.showToast("添加失败！", 3);
            return;
        }
        parent.activity.showToast("添加成功！", 3);
        // Only a successful add closes the screen. A failed add leaves it open.
        parent.activity.finish(false);
    }
}

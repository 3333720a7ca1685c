/*
 * Handles the reply to a trip invitation and shows the loading dialog while the request runs. It
 * keeps the row position, contact and trip from the call site. On a successful ResultInfo it can
 * then mark that row invited and name both the contact and the trip in the toast.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ResultInfo;
import com.drarinix.zhangtu.bean.player.ContactAdd;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.utils.JsonUtil;

class InviteCallback implements RequestCallback {

    final FriendAddPresenterImpl2 presenter;
    final int position;
    final ContactAdd contact;
    final Trip trip;

    InviteCallback(FriendAddPresenterImpl2 presenter, int position, ContactAdd contact, Trip trip) {
        this.presenter = presenter;
        this.position = position;
        this.contact = contact;
        this.trip = trip;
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
    public void onSuccess(String t) {
        presenter.view.hideLoaddingDialog();
        ResultInfo resultInfo = JsonUtil.fromJson(t, ResultInfo.class);
        // A null parse result, such as a body that is not JSON, gets the same failure toast as a
        // reply the server marks unsuccessful.
        if (resultInfo != null && resultInfo.isSuccess()) {
            presenter.view.setInviteSuccessViewState(position);
            presenter.view.showToastMessage("你已成功邀请"+contact.username+"加入"+trip.trip_name+"行程", 1);
        }else{
            presenter.view.showToastMessage("邀请失败", 2);
        }
    }
}

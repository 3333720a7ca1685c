/*
 * Handles the server's reply to a trip invitation: it shows and hides the loading dialog, and on
 * success marks the row invited in the Sina or phone list and toasts the contact and trip names.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ResultInfo;
import com.drarinix.zhangtu.bean.player.CommonContactData;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.utils.JsonUtil;

class TripInviteCallback implements RequestCallback {

    final ContactPagePresenter presenter;

    final boolean isSina;
    final int position;
    /**
     * Kept only for the success toast, which names the contact and the trip.
     */
    final CommonContactData contact;
    final Trip trip;

    TripInviteCallback(ContactPagePresenter presenter, boolean isSina, int position, CommonContactData contact, Trip trip) {
        this.presenter = presenter;
        this.isSina = isSina;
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
        // A network failure only toasts; the row stays uninvited.
        presenter.view.hideLoaddingDialog();
        presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 3);
    }

    @Override
    public void onSuccess(String data) {
        presenter.view.hideLoaddingDialog();
        ResultInfo resultInfo = JsonUtil.fromJson(data, ResultInfo.class);
        // A reply that fails to parse or reports failure shows the invitation-failed toast and
        // leaves the row as it was.
        if (resultInfo != null && resultInfo.isSuccess()) {
            if(isSina){
                presenter.view.inviteSinaSuccessViewState(position);
            }else{
                presenter.view.setInviteSuccessViewState(position);
            }
            // For contact name X and trip name Y the toast reads 你已成功邀请X加入Y行程.
            presenter.view.showToastMessage("你已成功邀请" + contact.name + "加入" + trip.trip_name + "行程", 1);
        }else{
            presenter.view.showToastMessage("邀请失败" , 2);
        }
    }
}

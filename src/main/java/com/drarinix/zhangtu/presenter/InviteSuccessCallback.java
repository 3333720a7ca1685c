/*
 * Receives AddFriendDialog's result and marks the reported row as invited in the Sina list when
 * isSina is set, otherwise in the phone list.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.activity.player.AddFriendDialog;

class InviteSuccessCallback implements AddFriendDialog.OnResultListener {

    final ContactPagePresenter presenter;
    final boolean isSina;

    InviteSuccessCallback(ContactPagePresenter presenter, boolean isSina) {
        this.presenter = presenter;
        this.isSina = isSina;
    }

    @Override
    public void onResult(int position) {
        if(isSina){
            presenter.view.inviteSinaSuccessViewState(position);
        }else{
            presenter.view.setInviteSuccessViewState(position);
        }
    }
}

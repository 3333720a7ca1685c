/*
 * Handles the Sina friends reply requested by loadSinaFriends: a reply with data becomes
 * presenter.sinaContacts, sets sinaLoaded and goes to the view, while failures hide the dialog,
 * toast and show the empty list.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.player.ContactInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

class SinaFriendsCallback implements RequestCallback {
    final ContactPagePresenter presenter;

    SinaFriendsCallback(ContactPagePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Nothing is shown here; on the authorisation path bindSinaAccount has already opened the
     * dialog.
     */
    @Override
    public void onStart() {}

    @Override
    public void onFailure() {
        presenter.view.hideLoaddingDialog();
        presenter.view.showToastMessage("获取失败", 3);
    }

    @Override
    public void onSuccess(String data) {
        ContactInfo contactInfo = JsonUtil.fromJson(data, ContactInfo.class);
        if (contactInfo != null && contactInfo.isSuccess()) {
            // hasData must also be true; a successful but empty list leaves sinaLoaded false so
            // bindSinaAccount will fetch again.
            if (contactInfo.data != null && contactInfo.data.hasData()) {
                presenter.sinaLoaded = true;
                presenter.sinaContacts = presenter.buildContactList(contactInfo.data);
                presenter.view.setSinadata(presenter.sinaContacts);
                presenter.view.hideLoaddingDialog();
            } else {
                presenter.view.hideLoaddingDialog();
                presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_data_empty), 3);
                presenter.view.showPhoneEmpty();
            }
        } else {
            presenter.view.hideLoaddingDialog();
            presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_data_failed), 3);
            presenter.view.showPhoneEmpty();
        }
    }
}

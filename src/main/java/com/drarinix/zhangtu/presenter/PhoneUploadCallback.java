/*
 * Handles the reply to uploadPhoneData: success records the upload time under the user's uid, then
 * builds phoneContacts as PhoneSyncCallback does. Failures hide the dialog, show a toast and show
 * the empty phone list.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.player.ContactInfo;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

class PhoneUploadCallback implements RequestCallback {

    final ContactPagePresenter presenter;

    PhoneUploadCallback(ContactPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.hideLoaddingDialog();
        // A network failure records no time, so syncContacts still asks on the next visit.
        presenter.view.showToastMessage("同步失败", 2);
        presenter.view.showPhoneEmpty();
    }

    @Override
    public void onSuccess(String data) {
        ContactInfo contactInfo = JsonUtil.fromJson(data, ContactInfo.class);
        if (contactInfo != null && contactInfo.isSuccess()) {
            // This nonzero time makes syncContacts skip the upload question next time; it is
            // written even when the reply carries no data.
            SharedPreferencesUtil.getInstance().setLong(SharedPreferencesUtil.getInstance().getUid(), System.currentTimeMillis());
            if (contactInfo.data != null) {
                // Kept on the presenter because clearClickState indexes the same list the view
                // shows.
                presenter.phoneContacts = presenter.buildContactList(contactInfo.data);
                presenter.view.setPhonedata(presenter.phoneContacts);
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

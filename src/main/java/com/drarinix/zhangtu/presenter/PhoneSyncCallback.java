/*
 * Handles the reply to ContactPagePresenter.requestPhoneData: it shows the loading dialog while
 * the request runs, saves the raw reply, and on success rebuilds presenter.phoneContacts and gives
 * it to the view. Each failure path hides the dialog, shows a toast and shows the empty phone
 * list.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.core.util.FileUtils;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.player.ContactInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

class PhoneSyncCallback implements RequestCallback {

    final ContactPagePresenter presenter;

    PhoneSyncCallback(ContactPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.hideLoaddingDialog();
        presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 3);
        presenter.view.showPhoneEmpty();
    }

    @Override
    public void onSuccess(String data) {
        // The raw reply is written to Phone.txt in the app's files directory before parsing, even
        // when it then fails to parse.
        FileUtils.writeFile(data, presenter.view.getUIContext().getFilesDir().getAbsolutePath() + "/Phone.txt");
        ContactInfo contactInfo = JsonUtil.fromJson(data, ContactInfo.class);
        if (contactInfo != null && contactInfo.isSuccess()) {
            if (contactInfo.data != null) {
                // Stored on the presenter before the view gets it, because clearClickState later
                // indexes this same list.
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

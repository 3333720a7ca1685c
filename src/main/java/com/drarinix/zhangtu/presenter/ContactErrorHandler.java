/*
 * Error handler for a RecordListPresenter stream: on any throwable it hides the loading dialog and
 * then tries to show the network-failure toast.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;

class ContactErrorHandler implements rx.functions.Action1<Throwable> {

    final RecordListPresenter presenter;

    ContactErrorHandler(RecordListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        presenter.view.hideLoaddingDialog();
        // The context is needed to resolve the string resource; without one the toast is skipped
        // and only the dialog is hidden.
        if (presenter.view.getUIContext() != null) {
            presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 3);
        }
    }
}

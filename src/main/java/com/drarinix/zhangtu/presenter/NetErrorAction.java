package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;

/**
 * Trip-list error handler: closes the dialog, then shows a network-failed message.
 */
class NetErrorAction implements rx.functions.Action1<Throwable> {

    final RecordListPresenter presenter;

    NetErrorAction(RecordListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        presenter.view.hideLoaddingDialog();
        // getString needs a context, so no message is shown when the view has none.
        if (presenter.view.getUIContext() != null) {
            presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 3);
        }
    }

}

package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;

/**
 * Handles a failed rank request. It always hides the loading dialog, and skips the toast once the
 * view no longer has a context.
 */
class RankErrorHandler implements rx.functions.Action1<Throwable> {

    final RecordListPresenter presenter;

    RankErrorHandler(RecordListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        presenter.view.hideLoaddingDialog();
        if (presenter.view.getUIContext() != null) {
            presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 3);
        }
    }
}

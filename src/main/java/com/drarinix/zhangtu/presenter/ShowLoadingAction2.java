/*
 * Runs when a trip-list request is subscribed and shows the loading dialog only when refresh is
 * true, so next-page loads run without it.
 */
package com.drarinix.zhangtu.presenter;

class ShowLoadingAction2 implements rx.functions.Action0 {

    final RecordListPresenter presenter;
    final boolean refresh;

    ShowLoadingAction2(RecordListPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void call() {
        if (refresh) {
            presenter.view.showLoaddingDialog();
        }
    }

}

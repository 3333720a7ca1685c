/*
 * Action that shows the RecordListPresenter view's loading dialog when called, and does nothing
 * when built with showLoading false.
 */
package com.drarinix.zhangtu.presenter;

class ContactShowLoadingAction implements rx.functions.Action0 {

    final RecordListPresenter presenter;
    final boolean showLoading;

    ContactShowLoadingAction(RecordListPresenter presenter, boolean showLoading) {
        this.presenter = presenter;
        this.showLoading = showLoading;
    }
    @Override
    public void call() {
        if(showLoading) presenter.view.showLoaddingDialog();
    }
}

/*
 * Receives the result of the place-list request started by PoiListPresenter.loadPois. onStart
 * shows the loading dialog directly, while failure and success are each posted through the view's
 * runOnUi as a task.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;

class AddPoiCallback implements RequestCallback {
    final PoiListPresenter presenter;

    AddPoiCallback(PoiListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.runOnUi(new AddPoiNetFailTask(this));
    }

    @Override
    public void onSuccess(String t) {
        presenter.view.runOnUi(new AddPoiParseTask(this, t));
    }
}

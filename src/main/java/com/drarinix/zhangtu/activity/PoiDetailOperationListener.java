package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.CngOperationView;

/**
 * Routes the first three buttons to the presenter, each with false.
 */
class PoiDetailOperationListener implements CngOperationView.OperationListener {

    final PoiDetailActivity activity;

    PoiDetailOperationListener(PoiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOperation1Click() {
        this.activity.presenter.handleFirstOperation(false);
    }

    @Override
    public void onOperation2Click() {
        this.activity.presenter.handleSecondOperation(false);
    }

    @Override
    public void onOperation3Click() {
        this.activity.presenter.handleThirdOperation(false);
    }

    /**
     * The fourth button has no handler, so its clicks are ignored.
     */
    @Override
    public void onOperation4Click() {
    }
}

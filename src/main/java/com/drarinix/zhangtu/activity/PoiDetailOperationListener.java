package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.CngOperationView;

/**
 * Routes the first three buttons (pictures, comments, introduction) to the presenter, each with
 * false (a poi).
 */
class PoiDetailOperationListener implements CngOperationView.OperationListener {

    final PoiDetailActivity activity;

    PoiDetailOperationListener(PoiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOperation1Click() {
        this.activity.presenter.setSaveEnabled(false);
    }

    @Override
    public void onOperation2Click() {
        this.activity.presenter.setAddressEnabled(false);
    }

    @Override
    public void onOperation3Click() {
        this.activity.presenter.setEditable(false);
    }

    /**
     * The fourth button has no handler, so its clicks are ignored.
     */
    @Override
    public void onOperation4Click() {
    }
}

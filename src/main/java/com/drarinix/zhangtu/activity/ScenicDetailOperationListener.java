/*
 * Passes clicks on the four operation-view buttons to the activity's presenter. Button 1 resets
 * the presenter, and buttons 2, 3 and 4 turn on saving, the address and editing. No click here
 * passes false.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.CngOperationView;

/**
 * Maps the four operation buttons (pois, pictures, comments, introduction) onto the presenter.
 */
class ScenicDetailOperationListener implements CngOperationView.OperationListener {
    final ScenicDetailActivity activity;

    ScenicDetailOperationListener(ScenicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOperation1Click() {
        // Reset is the only button here that does not switch a flag on.
        activity.presenter.reset();
    }

    @Override
    public void onOperation2Click() {
        activity.presenter.setSaveEnabled(true);
    }

    @Override
    public void onOperation3Click() {
        activity.presenter.setAddressEnabled(true);
    }

    @Override
    public void onOperation4Click() {
        activity.presenter.setEditable(true);
    }
}

package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.CngOperationView;

/**
 * Maps the four operation buttons onto the presenter. Only the first call takes no argument.
 */
class ScenicDetailOperationListener implements CngOperationView.OperationListener {
    final ScenicDetailActivity activity;

    ScenicDetailOperationListener(ScenicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOperation1Click() {
        activity.presenter.onFirstOperation();
    }

    @Override
    public void onOperation2Click() {
        activity.presenter.onSecondOperation(true);
    }

    @Override
    public void onOperation3Click() {
        activity.presenter.onThirdOperation(true);
    }

    @Override
    public void onOperation4Click() {
        activity.presenter.onFourthOperation(true);
    }
}

/*
 * Handles the reply to ScenicDetailPresenter.setTitle's poi lookup. The loading dialog shows on
 * start and is hidden on failure and on success. A successful reply with data clears the view's
 * earlier results, replaces the presenter's poiInfo and shows it. Any other reply gives a toast
 * and keeps the old poiInfo.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.PoiResult;
import com.drarinix.zhangtu.utils.JsonUtil;

/**
 * internal callback of poi info by id.
 */
class PoiInfoCallback implements RequestCallback {
    final ScenicDetailPresenter presenter;

    PoiInfoCallback(ScenicDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.hideLoaddingDialog();
        presenter.view.showToastMessage(presenter.view.getUIContext()
                .getString(R.string.str_net_failed), 3);
    }

    @Override
    public void onSuccess(String json) {
        presenter.view.hideLoaddingDialog();
        PoiResult poiResult = JsonUtil.fromJson(json, PoiResult.class);
        if (poiResult != null && poiResult.isSuccess() && poiResult.data != null) {
            /** clear previous results */
            presenter.view.clearResults();

            /** show poi details */
            presenter.poiInfo = poiResult.data;
            // The stored poi is what setTitle compares ids against to skip a repeat request, and
            // what the presenter's poi actions read.
            presenter.view.showPoi(presenter.poiInfo);
        } else {
            presenter.view.showToastMessage(presenter.view.getUIContext().getResources()
                    .getString(R.string.str_data_failed), 3);
        }
    }
}

/*
 * Handles the reply to ScenicDetailPresenter.showMessage's scenic lookup. The loading dialog shows
 * on start and is hidden on failure and on success. A successful reply with data clears earlier
 * results, replaces the presenter's scenicInfo and shows it; the scenic actions and showMessage's
 * duplicate check read that field. Any other reply gives a toast and keeps the old scenicInfo.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ScenicResult;
import com.drarinix.zhangtu.utils.JsonUtil;

/**
 * internal callback of scenic info by id.
 */
class ScenicInfoCallback implements RequestCallback {
    final ScenicDetailPresenter presenter;

    ScenicInfoCallback(ScenicDetailPresenter presenter) {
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
        ScenicResult scenicResult = JsonUtil.fromJson(json, ScenicResult.class);
        if (scenicResult != null && scenicResult.isSuccess() && scenicResult.data != null) {
            /** clear previous results */
            presenter.view.clearResults();

            /** keep and show scenic details */
            presenter.scenicInfo = scenicResult.data;
            presenter.view.showScenic(presenter.scenicInfo);
        } else {
            presenter.view.showToastMessage(presenter.view.getUIContext().getResources()
                    .getString(R.string.str_data_failed), 3);
        }
    }
}

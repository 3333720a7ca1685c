/*
 * Applies one page of trip records to the list view and advances the presenter's paging. A refresh
 * uses the full-screen loading state and updates the header; a later page uses only the footer
 * state. Each callback calls the view directly instead of posting to the UI thread.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.bean.RecordInfo;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.utils.JsonUtil;

class JourneyRecordLoadCallback implements RequestCallback {
    final JourneyRecordPresenterImpl presenter;
    final boolean refresh;

    JourneyRecordLoadCallback(JourneyRecordPresenterImpl presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {
        if (refresh) {
            presenter.view.showLoading();
        } else {
            presenter.view.setLoadState(PageState.Loading);
        }
    }

    @Override
    public void onFailure() {
        presenter.view.hideLoading();
        // A next page that could not load leaves its footer loadable again.
        if (!refresh) {
            presenter.view.setLoadState(PageState.Loadable);
        }
    }

    @Override
    public void onSuccess(String responseJson) {
        RecordInfo recordInfo = JsonUtil.fromJson(responseJson, RecordInfo.class);
        // A null or failed reply leaves the list as it is and makes the footer loadable, even for
        // a refresh.
        if (recordInfo == null || !recordInfo.isSuccess()) {
            presenter.view.hideLoading();
            presenter.view.setLoadState(PageState.Loadable);
            return;
        }

        presenter.view.addItem(recordInfo.data.list, refresh);
        if (refresh) {
            presenter.view.setHeader(recordInfo.data.info);
            // tripInfo, which getTrip returns, is replaced only on a refresh.
            presenter.tripInfo = recordInfo.data.info;
        }

        presenter.nextPage = recordInfo.data.nextpage;
        // A negative nextpage ends paging. For example, a refresh with nextpage -1 and an empty
        // result shows Empty, while a later page with -1 shows End.
        if (presenter.nextPage < 0) {
            if (refresh && recordInfo.isEmpty()) {
                presenter.view.setLoadState(PageState.Empty);
            } else {
                presenter.view.setLoadState(PageState.End);
            }
        } else {
            presenter.view.setLoadState(PageState.Loadable);
        }

        presenter.view.hideLoading();
    }
}

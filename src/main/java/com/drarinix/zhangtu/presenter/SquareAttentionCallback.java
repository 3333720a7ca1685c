/*
 * Reports one page of the square attention feed to SquareAttentionPresenter's view. onStart shows
 * a full loading indicator for a refresh and a loading footer otherwise. onSuccess decodes the
 * JSON into RecordInfo, adds its items, stores nextpage in the presenter and sets the footer
 * state.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.bean.RecordInfo;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.view.pageview.PageState;

class SquareAttentionCallback implements RequestCallback {

    final SquareAttentionPresenter presenter;
    final boolean refresh;

    SquareAttentionCallback(SquareAttentionPresenter presenter, boolean refresh) {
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
    public void onSuccess(String json) {
        RecordInfo recordInfo = JsonUtil.fromJson(json, RecordInfo.class);
        if (recordInfo != null && recordInfo.isSuccess()) {
            presenter.view.addItem(recordInfo.data.list, refresh);
            // The presenter requests this page on its next loadData; a negative value ends paging.
            presenter.page = recordInfo.data.nextpage;
            if (presenter.page < 0) {
                // Only a refresh that returns no records shows the empty state; a later page that
                // ends the list shows End.
                if (refresh && recordInfo.isEmpty()) {
                    presenter.view.setLoadState(PageState.Empty);
                } else {
                    presenter.view.setLoadState(PageState.End);
                }
            } else {
                presenter.view.setLoadState(PageState.Loadable);
            }
        } else {
            // A failed or undecodable reply leaves page unchanged and the footer loadable, so the
            // same page can be asked for again.
            presenter.view.setLoadState(PageState.Loadable);
        }
        presenter.view.hideLoading();
    }

}

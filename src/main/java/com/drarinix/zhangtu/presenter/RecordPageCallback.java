package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.bean.RecordInfo;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.view.pageview.PageState;

/**
 * Handles one page of records. refresh picks the loading indicator and is passed on to addItem.
 */
class RecordPageCallback implements RequestCallback {
    final MainPersonalPresenterImpl presenter;
    final boolean refresh;

    RecordPageCallback(MainPersonalPresenterImpl presenter, boolean refresh) {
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
    public void onSuccess(String result) {
        RecordInfo info = JsonUtil.fromJson(result, RecordInfo.class);
        // A failed or data-less response leaves the page number unchanged, and a later page's
        // footer loadable again.
        if (info != null && info.isSuccess() && info.data != null) {
            if (info.data.list != null) {
                presenter.view.addItem(info.data.list, refresh);
            }

            // a negative next page means there are no more pages
            presenter.page = info.data.nextpage;
            if (presenter.page < 0) {
                // Empty is shown only for a refresh with no items. A later page that runs out
                // shows End.
                if (refresh && info.isEmpty()) {
                    presenter.view.setLoadState(PageState.Empty);
                } else {
                    presenter.view.setLoadState(PageState.End);
                }
            } else {
                presenter.view.setLoadState(PageState.Loadable);
            }
        } else if (!refresh) {
            presenter.view.setLoadState(PageState.Loadable);
        }
        // Hidden on every success path, whether or not the response parsed.
        presenter.view.hideLoading();
    }
}

/*
 * Applies a page of records to the view and page counter of PersonalOtherPresenterImpl. A refresh
 * uses the full loading indicator and replaces the list, while a next page uses the footer's
 * Loading state and appends. On success the page becomes the reply's nextpage, and the footer
 * becomes Loadable, End or Empty.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.bean.RecordInfo;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.utils.JsonUtil;

class PersonalOtherRecordCallback implements RequestCallback {
    final PersonalOtherPresenterImpl presenter;
    /**
     * True for a pull or for page one; it picks the indicator and decides whether the items
     * replace the list.
     */
    final boolean refresh;

    PersonalOtherRecordCallback(PersonalOtherPresenterImpl presenter, boolean refresh) {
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
        presenter.view.hideLoading();
        RecordInfo info = JsonUtil.fromJson(result, RecordInfo.class);
        if (info == null) { // an unreadable reply fails as a failed request does
            onFailure();
            return;
        }
        if (info.isSuccess()) {
            presenter.view.addItem(info.data.list, refresh);
            presenter.page = info.data.nextpage;
            // A negative nextpage means no more pages. For example, nextpage -1 on a refresh with
            // an empty reply gives Empty, and in any other case gives End.
            if (presenter.page < 0) {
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
    }
}

/*
 * Handles a successful trip-list reply from RecordListPresenter.loadTripRecords on the main
 * thread: it hides the loading dialog, sets the footer from nextpage, and passes the reply data to
 * the view.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.trip.TripListInfo;
import com.drarinix.zhangtu.view.pageview.PageState;

class TripListAction implements rx.functions.Action1<TripListInfo> {

    final RecordListPresenter presenter;
    final int page;
    final boolean refresh;

    TripListAction(RecordListPresenter presenter, int page, boolean refresh) {
        this.presenter = presenter;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public void call(TripListInfo data) {
        presenter.view.hideLoaddingDialog();
        if (data != null && data.isSuccess()) {
            if (data.data.nextpage == -1) {
                // nextpage -1 ends paging; an empty reply shows the empty state only for page 1.
                if (page == 1 && data.empty()) {
                    presenter.view.setRecyclerViewState(PageState.Empty);
                } else {
                    presenter.view.setRecyclerViewState(PageState.End);
                }
            } else {
                presenter.view.setRecyclerViewState(PageState.Loadable);
                presenter.view.setNextPage(data.data.nextpage);
            }
            // The whole data object is passed, not only its list; refresh decides whether the view
            // replaces its data or appends to it.
            presenter.view.setData(data.data, refresh);
        }
    }

}

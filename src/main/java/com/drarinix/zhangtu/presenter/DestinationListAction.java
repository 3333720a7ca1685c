/*
 * Handles a successful destination-list reply from RecordListPresenter.loadDestinations on the
 * main thread: it hides the loading dialog, sets the list footer from the reply's nextpage, and
 * passes the list to the view.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.DestinationListInfo;
import com.drarinix.zhangtu.view.pageview.PageState;

class DestinationListAction implements rx.functions.Action1<DestinationListInfo> {

    final RecordListPresenter presenter;
    final int page;
    final boolean refresh;

    DestinationListAction(RecordListPresenter presenter, int page, boolean refresh) {
        this.presenter = presenter;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public void call(DestinationListInfo data) {
        presenter.view.hideLoaddingDialog();
        if (data != null && data.isSuccess()) {
            // nextpage -1 ends paging; only an empty first page shows the empty state, and a later
            // page ends the list.
            if (data.data.nextpage == -1) {
                if (page == 1 && !data.hasdata()) {
                    presenter.view.setRecyclerViewState(PageState.Empty);
                } else {
                    presenter.view.setRecyclerViewState(PageState.End);
                }
            } else {
                // Otherwise the footer stays loadable, and the view records which page to ask for
                // next.
                presenter.view.setRecyclerViewState(PageState.Loadable);
                presenter.view.setNextPage(data.data.nextpage);
            }
            // refresh decides whether the view replaces its data or appends to it.
            presenter.view.setData(data.data.list, refresh);
        }
    }

}

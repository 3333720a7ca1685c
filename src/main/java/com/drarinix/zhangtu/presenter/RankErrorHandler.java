/*
 * Error handler for a RecordListPresenter rank request: it hides the loading dialog, shows the
 * network-failure toast when a UI context is still available, and for a next-page request resets
 * the list footer.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.pageview.PageState;

class RankErrorHandler implements rx.functions.Action1<Throwable> {

    final RecordListPresenter presenter;
    /**
     * When true the footer state is left as it is.
     */
    final boolean refresh;

    RankErrorHandler(RecordListPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void call(Throwable throwable) {
        presenter.view.hideLoaddingDialog();
        if (presenter.view.getUIContext() != null) {
            presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 3);
        }
        // A next page that could not load leaves its footer loadable again.
        if (!refresh) {
            presenter.view.setRecyclerViewState(PageState.Loadable);
        }
    }
}

/*
 * Handles a failed trip-list request from RecordListPresenter on the main thread: it hides the
 * loading dialog, shows a network-failure toast, and for a page load resets the footer so the user
 * can retry.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.pageview.PageState;

class NetErrorAction implements rx.functions.Action1<Throwable> {

    final RecordListPresenter presenter;
    final boolean refresh;

    NetErrorAction(RecordListPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void call(Throwable throwable) {
        presenter.view.hideLoaddingDialog();
        // The toast needs a context to resolve its string, so it is skipped when the view has
        // none.
        if (presenter.view.getUIContext() != null) {
            presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 3);
        }
        // A next page that could not load leaves its footer loadable again.
        if (!refresh) {
            presenter.view.setRecyclerViewState(PageState.Loadable);
        }
    }

}

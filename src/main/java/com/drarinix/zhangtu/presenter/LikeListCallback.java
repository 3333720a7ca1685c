/*
 * Applies one page of the like list to the record detail screen, replacing the list on a reload
 * and appending otherwise, as chosen when the callback is built. Unlike the comment list, it shows
 * nothing when the request starts, though each outcome still calls hideLoading. The reply's
 * nextPage either ends paging (-1) or is stored on the view before the footer is made loadable
 * again.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.LikeInfo;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.view.pageview.PageState;

class LikeListCallback implements RequestCallback {
    final RecordDetailPresenterImpl presenter;

    final boolean refresh;

    LikeListCallback(RecordDetailPresenterImpl presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure() {
        // A network error toasts but leaves the list unchanged; a next page that could not load
        // leaves its footer loadable again.
        presenter.view.hideLoading();
        presenter.view.toastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 3);
        if (!refresh) {
            presenter.view.setLikeViewState(PageState.Loadable);
        }
    }

    @Override
    public void onSuccess(String result) {
        presenter.view.hideLoading();
        // A null parse result, a reply marked unsuccessful and one without data all take the else
        // branch.
        LikeInfo likeInfo = JsonUtil.fromJson(result, LikeInfo.class);
        if (likeInfo != null && likeInfo.isSuccess() && likeInfo.data != null) {
            if (refresh) {
                presenter.view.setLikeData(likeInfo.data, true);
            } else {
                presenter.view.setLikeData(likeInfo.data, false);
            }
            if (likeInfo.data.nextPage == -1) {
                // Empty is shown only when a reload finds no likes. A later page that ends paging
                // shows End even if it brought none.
                if (refresh && likeInfo.isEmpty()) {
                    presenter.view.setLikeViewState(PageState.Empty);
                } else {
                    presenter.view.setLikeViewState(PageState.End);
                }
            } else {
                presenter.view.setLikeNextPage(likeInfo.data.nextPage);
                presenter.view.setLikeViewState(PageState.Loadable);
            }
        } else {
            // Only a reload clears the list on an invalid response. A later page's footer is left
            // loadable again.
            if (refresh) {
                presenter.view.clearLikeData();
                presenter.view.setLikeViewState(PageState.Empty);
                presenter.view.toastMessage(presenter.view.getUIContext().getString(R.string.str_data_empty), 3);
            } else {
                presenter.view.setLikeViewState(PageState.Loadable);
            }
        }
    }

}

/*
 * Handles one picture-page reply for GalleryPagePresenter: it shows the matching loading
 * indicator, hands the parsed pictures to the view with the refresh flag, stores the next page
 * number in presenter.page and sets the footer state. A refresh reply is told apart from a
 * next-page reply only by the flag given at construction.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.PicData;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.view.pageview.PageState;

class GalleryLoadCallback implements RequestCallback {

    final GalleryPagePresenter presenter;
    final boolean refresh;

    GalleryLoadCallback(GalleryPagePresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {
        // A refresh uses the view's loading indicator; a next page shows Loading in the footer
        // instead.
        if (refresh) {
            presenter.view.showLoading();
        } else {
            presenter.view.setPageState(PageState.Loading);
        }
    }

    @Override
    public void onFailure() {
        // Failure keeps presenter.page, so the same page can be asked for again.
        presenter.view.hideLoading();
        presenter.view.setPageState(PageState.Loadable);
    }

    @Override
    public void onSuccess(String data) {
        presenter.view.hideLoading();
        // The TypeToken subclass carries the generic BaseResponse<PicData> type that a plain class
        // literal cannot express.
        BaseResponse<PicData> picDataBaseResponse = (BaseResponse<PicData>) JsonUtil.fromJson(data, new PicDataTypeToken(this).getType());
        if (picDataBaseResponse != null && picDataBaseResponse.isSuccess()) {
            presenter.view.addRecordPics(picDataBaseResponse.getData().picLists, refresh);
            presenter.page = picDataBaseResponse.getData().nextPage;
            // a negative next page means there is nothing more to load
            if (presenter.page < 0) {
                // For example a refresh returning no pictures with a negative next page shows
                // Empty, while a later page with a negative next page shows End.
                if (refresh && picDataBaseResponse.getData().isEmpty()) {
                    presenter.view.setPageState(PageState.Empty);
                } else {
                    presenter.view.setPageState(PageState.End);
                }
            } else {
                presenter.view.setPageState(PageState.Loadable);
            }
        } else {
            // An unparsed or unsuccessful reply leaves page unchanged and the footer loadable for
            // a retry.
            presenter.view.setPageState(PageState.Loadable);
        }
    }
}

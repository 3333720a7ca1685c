/*
 * Applies one page of a record's comment list to the record detail screen. The refresh flag, fixed
 * when the callback is built, decides whether the page replaces the list or is appended. The same
 * flag decides whether the loading view is shown at start and which failures clear the list. The
 * reply's nextPage drives the footer: -1 ends paging, and any other value is stored on the view
 * for the next request.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.CommentInfo;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.view.pageview.PageState;

class CommentListCallback implements RequestCallback {
    final RecordDetailPresenterImpl presenter;
    final boolean refresh;

    CommentListCallback(RecordDetailPresenterImpl presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {
        if (this.refresh) {
            presenter.view.showLoading();
        }
    }

    @Override
    public void onFailure() {
        // A network error leaves the list as it was; a next page that could not load leaves its
        // footer loadable again.
        presenter.view.hideLoading();
        presenter.view.toastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 3);
        if (!refresh) {
            presenter.view.setCommentViewState(PageState.Loadable);
        }
    }

    @Override
    public void onSuccess(String result) {
        presenter.view.hideLoading();
        Logger.log("zhangsan", "DDDD:result:" + result);
        CommentInfo commentInfo = JsonUtil.fromJson(result, CommentInfo.class);
        if (commentInfo != null && commentInfo.isSuccess() && commentInfo.data != null) {
            if (refresh) {
                // refresh true replaces the shown comments and false appends them; the total
                // comment count is passed either way.
                presenter.view.setCommentData(commentInfo.data.comment_count, commentInfo.data.list, true);
            } else {
                presenter.view.setCommentData(commentInfo.data.comment_count, commentInfo.data.list, false);
            }
            // Example: a reload answering nextPage 2 sets Loadable and stores 2. The next call
            // answering -1 sets End even if its list is empty, since Empty is kept for a reload
            // that finds no comments at all.
            if (commentInfo.data.nextPage == -1) {
                if (refresh && commentInfo.isEmpty()) {
                    presenter.view.setCommentViewState(PageState.Empty);
                } else {
                    presenter.view.setCommentViewState(PageState.End);
                }
            } else {
                presenter.view.setCommentViewState(PageState.Loadable);
                presenter.view.setCommentNextPage(commentInfo.data.nextPage);
            }
        } else {
            // An invalid response on a later page keeps what is already shown and leaves its footer
            // loadable again.
            if (refresh) {
                presenter.view.clearCommentData();
                presenter.view.setCommentViewState(PageState.Empty);
                presenter.view.toastMessage(presenter.view.getUIContext().getString(R.string.str_data_failed), 3);
            } else {
                presenter.view.setCommentViewState(PageState.Loadable);
            }
        }
    }

}

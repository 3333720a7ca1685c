/*
 * Applies one page of a comment list to a comment list screen: page 1 replaces the list and later
 * pages append. The page number is fixed when the callback is built and also decides whether
 * errors keep the list. The reply's nextPage either ends paging (-1) or is handed to the view's
 * setSelectedTab while the footer is made loadable.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.CommentInfo;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.view.pageview.PageState;

class ScenicCommentListCallback implements RequestCallback {
    final ScenicCommentPresenterImpl presenter;
    final int page;

    ScenicCommentListCallback(ScenicCommentPresenterImpl presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.hideLoaddingDialog();
        // A network error keeps the current list; a next page that could not load leaves its
        // footer loadable again.
        presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 2);
        if (page != 1) {
            presenter.view.setCommentState(PageState.Loadable);
        }
    }

    @Override
    public void onSuccess(String result) {
        presenter.view.hideLoaddingDialog();
        CommentInfo commentInfo = JsonUtil.fromJson(result, CommentInfo.class);
        // A null parse result, an unsuccessful reply and one without data all fall to the else
        // branch below.
        if (commentInfo != null && commentInfo.isSuccess() && commentInfo.data != null) {
            if (page == 1) {
                presenter.view.addComments(commentInfo.data.list, true);
            } else {
                presenter.view.addComments(commentInfo.data.list, false);
            }
            if (commentInfo.data.nextPage == -1) {
                // Empty is shown only for page 1 with no comments. Any later page that ends paging
                // shows End, even when it added nothing.
                if (page == 1 && commentInfo.isEmpty()) {
                    presenter.view.setCommentState(PageState.Empty);
                } else {
                    presenter.view.setCommentState(PageState.End);
                }
            } else {
                presenter.view.setCommentState(PageState.Loadable);
                presenter.view.setSelectedTab(commentInfo.data.nextPage);
            }
        } else {
            // A bad response on a later page leaves its footer loadable again. On page 1 the list
            // is refreshed and shown as Empty.
            if (page == 1) {
                // Page 1 here calls refreshComments rather than clearing the list as the record
                // detail callbacks do.
                presenter.view.refreshComments();
                presenter.view.setCommentState(PageState.Empty);
                presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_data_failed), 3);
            } else {
                presenter.view.setCommentState(PageState.Loadable);
            }
        }
    }

}

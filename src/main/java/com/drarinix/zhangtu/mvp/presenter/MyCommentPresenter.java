package com.drarinix.zhangtu.mvp.presenter;

import com.drarinix.lib.server.zhangtu.bean.CommentListData;
import com.drarinix.lib.server.zhangtu.bean.CommonResult;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.mode.PublishApi;
import com.drarinix.zhangtu.mvp.view.MyCommentView;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.google.gson.reflect.TypeToken;

/**
 * Loads the comments the signed-in user wrote, page by page.
 */
public class MyCommentPresenter {

    private static final String TAG = "MyCommentPresenter";

    MyCommentView view;

    public MyCommentPresenter(MyCommentView view) {
        this.view = view;
    }

    /** @param refresh true for a first page that replaces the list */
    public void loadData(int page, final boolean refresh) {
        if (refresh) {
            view.showLoaddingDialog();
        } else {
            view.setViewState(PageState.Loading);
        }
        // A next page asked after a pull that failed is page 1 again: it replaces the list as the pull would have.
        final boolean first = refresh || page <= 1;
        PublishApi.getMyComments(SharedPreferencesUtil.getInstance().getUid(), page, TAG,
                new ResultCallback<CommentListData>(new TypeToken<CommonResult<CommentListData>>() {}.getType()) {
                    @Override
                    void onResult(CommentListData data) {
                        view.hideLoaddingDialog();
                        if (data == null || data.isEmpty()) {
                            if (first) {
                                view.setListData(null, true);
                            }
                            view.setViewState(first ? PageState.Empty : PageState.End);
                            return;
                        }
                        view.setListData(data.list, first);
                        view.setNextPage(data.nextpage);
                        view.setViewState(data.nextpage < 0 ? PageState.End : PageState.Loadable);
                    }

                    @Override
                    void onError(String message) {
                        view.hideLoaddingDialog();
                        if (!refresh) { // a failed pull leaves the footer (an End or Empty row) as it was
                            view.setViewState(PageState.Loadable);
                        }
                        view.showToastMessage(message != null ? message
                                : view.getUIContext().getString(R.string.str_net_failed), 3);
                    }
                });
    }
}

package com.drarinix.zhangtu.mvp.presenter;

import com.drarinix.lib.server.zhangtu.bean.CommonResult;
import com.drarinix.lib.server.zhangtu.bean.ScenicListData;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.mode.PublishApi;
import com.drarinix.zhangtu.mvp.view.PersonalWaitCommentView;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.google.gson.reflect.TypeToken;

/**
 * Loads the scenic spots the signed-in user visited and has not commented on, page by page.
 */
public class PersonalWaitCommentPresenter {

    private static final String TAG = "PersonalWaitCommentPresenter";

    PersonalWaitCommentView view;

    public PersonalWaitCommentPresenter(PersonalWaitCommentView view) {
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
        PublishApi.getWaitCommentList(SharedPreferencesUtil.getInstance().getUid(), page, TAG,
                new ResultCallback<ScenicListData>(new TypeToken<CommonResult<ScenicListData>>() {}.getType()) {
                    @Override
                    void onResult(ScenicListData data) {
                        view.hideLoaddingDialog();
                        if (data == null || data.isScenicEmpty()) {
                            if (first) {
                                view.setListData(null, true);
                            }
                            view.setViewState(first ? PageState.Empty : PageState.End);
                            return;
                        }
                        view.setListData(data.scenicList, first);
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

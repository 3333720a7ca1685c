package com.drarinix.zhangtu.mvp.presenter;

import com.drarinix.core.net.CacheManager;
import com.drarinix.lib.server.zhangtu.bean.CommonResult;
import com.drarinix.lib.server.zhangtu.bean.LikeListData;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.mvp.view.RecordLikeView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.google.gson.reflect.TypeToken;

/**
 * Loads the likes of one record, page by page.
 */
public class RecordLikePresenter {

    private static final String TAG = "RecordLikePresenter";
    /** request tag of this presenter alone, so another like list keeps its own replies */
    private final String requestTag = TAG + "@" + Integer.toHexString(System.identityHashCode(this));
    /** item type of a record in the like list request */
    private static final int ITEM_TYPE_RECORD = 3;

    RecordLikeView view;

    public RecordLikePresenter(RecordLikeView view) {
        this.view = view;
    }

    /** Drops the page still due, once the list is closed. */
    public void destroy() {
        CacheManager.remove(requestTag);
    }

    /** @param refresh true for a first page that replaces the list */
    public void loadLikeList(String recordId, int page, final boolean refresh) {
        view.setLikeViewState(PageState.Loading);
        // A next page asked after a pull that failed is page 1 again: it replaces the list as the pull would have.
        final boolean first = refresh || page <= 1;
        TripApi.getRecordOrTripLikeList(recordId, ITEM_TYPE_RECORD, page, requestTag,
                new ResultCallback<LikeListData>(new TypeToken<CommonResult<LikeListData>>() {}.getType()) {
                    @Override
                    void onResult(LikeListData data) {
                        view.hideLoaddingDialog(); // stops a pull-to-refresh spinner
                        if (data == null || data.isEmpty()) {
                            // An empty first page is an empty list; a later one only ends it.
                            if (first) {
                                view.setLikeData(new LikeListData(), true);
                            }
                            view.setLikeViewState(first ? PageState.Empty : PageState.End);
                            return;
                        }
                        view.setLikeData(data, first);
                        view.setLikeNextPage(data.nextPage);
                        // The server sends a negative next page after the last one.
                        view.setLikeViewState(data.nextPage < 0 ? PageState.End : PageState.Loadable);
                    }

                    @Override
                    void onError(String message) {
                        view.hideLoaddingDialog();
                        view.setLikeViewState(PageState.Loadable);
                        view.showToastMessage(message != null ? message
                                : view.getUIContext().getString(R.string.str_net_failed), 3);
                    }
                });
    }
}

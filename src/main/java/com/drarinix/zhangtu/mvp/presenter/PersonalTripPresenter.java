package com.drarinix.zhangtu.mvp.presenter;

import android.text.TextUtils;

import com.drarinix.lib.server.zhangtu.bean.CommonResult;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.lib.server.zhangtu.bean.TripListData;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.mvp.view.PersonalTripView;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.google.gson.reflect.TypeToken;

/**
 * Pages through the signed-in user's trips and reports unhandled trip messages.
 */
public class PersonalTripPresenter {

    private static final String TAG = "PersonalTripPresenter";
    private static final int PAGE_SIZE = 10;

    PersonalTripView view;
    /** page to request next; negative once the last page arrived */
    int nextPage = 1;
    private boolean loading;

    public PersonalTripPresenter(PersonalTripView view) {
        this.view = view;
    }

    public void start() {
        nextPage = 1;
    }

    /** @param refresh true to load the first page again */
    public void loadTrips(final boolean refresh) {
        if (refresh) {
            nextPage = 1;
        }
        // One request at a time, and none after the last page.
        if (loading || nextPage < 0) {
            return;
        }
        loading = true;
        view.showLoading();
        String uid = SharedPreferencesUtil.getInstance().getUid();
        // A next page asked after a pull that failed is page 1 again: it replaces the list as the pull would have.
        final boolean first = refresh || nextPage == 1;
        TripApi.getTripList(uid, uid, nextPage, PAGE_SIZE, TAG,
                new ResultCallback<TripListData>(new TypeToken<CommonResult<TripListData>>() {}.getType()) {
                    @Override
                    void onResult(TripListData data) {
                        loading = false;
                        if (view == null) return;
                        view.hideLoading();
                        if (data == null) {
                            view.setLoadState(PageState.End);
                            return;
                        }
                        // A count of "0" or none hides the bar.
                        if (!TextUtils.isEmpty(data.undoMsgCnt) && !"0".equals(data.undoMsgCnt)) {
                            view.showMessageBar(data.undoMsgCnt);
                        } else {
                            view.hideMessageBar();
                        }
                        boolean empty = data.list == null || data.list.isEmpty();
                        if (!empty || first) {
                            view.addItem(data.list, first);
                        }
                        nextPage = data.nextpage;
                        if (empty && first) {
                            view.setLoadState(PageState.Empty);
                        } else {
                            view.setLoadState(nextPage < 0 || empty ? PageState.End : PageState.Loadable);
                        }
                    }

                    @Override
                    void onError(String message) {
                        loading = false;
                        if (view == null) return;
                        view.hideLoading();
                        if (!refresh) { // a failed pull leaves the footer (an End or Empty row) as it was
                            view.setLoadState(PageState.Loadable);
                        }
                        view.toastMessage(message != null ? message
                                : AppContext.getIns().getString(R.string.str_net_failed), 3);
                    }
                });
    }

    /** The screen is gone: results that still arrive are dropped. */
    public void release() {
        view = null;
    }
}

package com.drarinix.zhangtu.mvp.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.drarinix.lib.server.zhangtu.bean.CommonResult;
import com.drarinix.lib.server.zhangtu.bean.RecordListData;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.mode.ExploreApi;
import com.drarinix.zhangtu.mode.PublishApi;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.mvp.view.RecordView;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Pages through one kind of record list. Results arrive only while the view is attached.
 */
public class RecordPresenter {

    /** recommended records */
    public static final int TYPE_RECOMMEND = 0;
    /** newest records */
    public static final int TYPE_NEW = 1;
    /** records of one scenic spot, see setScenicId */
    public static final int TYPE_SCENIC = 2;
    /** records with one tag, see setQueryId */
    public static final int TYPE_TAG = 3;
    /** the signed-in user's own records */
    public static final int TYPE_PERSONAL = -1;

    private final String tag;

    RecordView view;
    private final int type;
    private String queryId = "";
    /** page to request next; negative once the last page arrived */
    int nextPage = 1;
    private boolean attached;
    private boolean loading;

    /** The signed-in user's own records. */
    public RecordPresenter(RecordView view) {
        this(view, TYPE_PERSONAL);
    }

    public RecordPresenter(RecordView view, int type) {
        this.view = view;
        this.type = type;
        this.tag = "RecordPresenter" + type + "@" + hashCode(); // its own: two lists of a type listing afresh at once (a sign-in) would drop the first one's reply and keep it loading
    }

    /** tag id for TYPE_TAG */
    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    /** scenic id for TYPE_SCENIC */
    public void setScenicId(String scenicId) {
        this.queryId = scenicId;
    }

    public void start() {
        attach();
    }

    public void attach() {
        attached = true;
        IntentFilter filter = new IntentFilter();
        for (String action : NOTICES) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(AppContext.getIns()).registerReceiver(notices, filter);
    }

    public void detach() {
        attached = false;
        LocalBroadcastManager.getInstance(AppContext.getIns()).unregisterReceiver(notices);
    }

    private static final String[] NOTICES = {"action_record_delete", "action_record_unshow_trip",
            "record_or_trip_comment_success_reference", "share_success_reference", AppContext.INTENT_ACTION_LIKE_SUCCESS,
            AppContext.INTENT_ACTION_FAV_SUCCESS, AppContext.INTENT_ACTION_SYNC_FAV, AppContext.INTENT_ACTION_RECORD_EDIT_SUCCESS,
            AppContext.INTENT_ACTION_LOGIN_SUCCESS, AppContext.INTENT_ACTION_LOGOUT_SUCCESS};

    /** A record deleted, taken out of its trip, commented, shared, liked, kept or edited elsewhere shows so in the list;
     *  an edit or a sign-in or sign-out lists it afresh, for the user now signed in. */
    private final BroadcastReceiver notices = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (view == null || view.getAdapter() == null) return;
            String action = intent.getAction();
            if ("action_record_delete".equals(action)) {
                view.getAdapter().removeRecord(intent.getStringExtra("recordId"));
                if (loading && nextPage == 1) { // a first page still due lists it: asked anew, its key drops that reply
                    loading = false;
                    loadData(true);
                }
            } else if ("action_record_unshow_trip".equals(action)) {
                view.getAdapter().clearTrip(intent.getStringExtra("recordId"));
            } else if ("record_or_trip_comment_success_reference".equals(action)) {
                view.getAdapter().increaseCommentCount(intent.getStringExtra("recordid"));
            } else if ("share_success_reference".equals(action)) {
                if (intent.getIntExtra("item_type", -10) == 4) view.getAdapter().increaseShareCount(intent.getStringExtra("itemid"));
            } else if (AppContext.INTENT_ACTION_LIKE_SUCCESS.equals(action)) {
                if (intent.getIntExtra("likeType", -10) == 3) view.getAdapter().increaseLikeCount(intent.getStringExtra("itemid"));
            } else if (AppContext.INTENT_ACTION_RECORD_EDIT_SUCCESS.equals(action) || AppContext.INTENT_ACTION_LOGIN_SUCCESS.equals(action)
                    || AppContext.INTENT_ACTION_LOGOUT_SUCCESS.equals(action)) {
                loading = false; // a page still due is the last list's: the new request's key drops its reply
                loadData(true);
            } else { // a favourite kept or synced carries no id: the rows are bound again
                view.getAdapter().notifyDataSetChanged();
            }
        }
    };

    public void destroy() {
        detach();
        view = null;
    }

    /** @param refresh true to load the first page again */
    public void loadData(final boolean refresh) {
        if (refresh && !loading) { // a pull while a page is due is ignored, and keeps the page to ask next
            nextPage = 1;
        }
        if (loading || nextPage < 0) {
            return;
        }
        loading = true;
        if (refresh) {
            view.showLoading();
        } else {
            view.setLoadState(PageState.Loading);
        }
        String uid = SharedPreferencesUtil.getInstance().getUid();
        // A next page asked after a pull that failed is page 1 again: it replaces the list as the pull would have.
        RecordsCallback callback = new RecordsCallback(refresh || nextPage == 1, refresh);
        switch (type) {
            case TYPE_PERSONAL:
                UserApi.getRecord(uid, nextPage, tag, callback);
                break;
            case TYPE_NEW:
                ExploreApi.getFreshList(uid, nextPage, tag, callback);
                break;
            default:
                PublishApi.getRecordList(type, queryId, uid, nextPage, tag, callback);
                break;
        }
    }

    class RecordsCallback extends ResultCallback<RecordListData> {
        final boolean refresh;
        /** asked by a pull, which left the footer as it was */
        final boolean pull;

        RecordsCallback(boolean refresh, boolean pull) {
            super(new TypeToken<CommonResult<RecordListData>>() {}.getType());
            this.refresh = refresh;
            this.pull = pull;
        }

        @Override
        void onResult(RecordListData data) {
            loading = false;
            if (!attached || view == null) return;
            view.hideLoading();
            boolean empty = data == null || data.list == null || data.list.isEmpty();
            if (!empty) {
                view.addItem(data.list, refresh);
                nextPage = data.nextpage;
            }
            if (empty) {
                if (refresh) {
                    view.addItem(new ArrayList<Record>(), true);
                }
                view.setLoadState(refresh ? PageState.Empty : PageState.End);
            } else {
                view.setLoadState(nextPage < 0 ? PageState.End : PageState.Loadable);
            }
        }

        @Override
        void onError(String message) {
            loading = false;
            if (!attached || view == null) return;
            view.hideLoading();
            if (!pull) { // a failed pull leaves the footer (an End or Empty row) as it was
                view.setLoadState(PageState.Loadable);
            }
            view.toastMessage(message != null ? message
                    : view.getUIContext().getString(com.drarinix.zhangtu.R.string.str_net_failed), 3);
        }
    }
}

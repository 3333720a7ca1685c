package com.drarinix.zhangtu.presenter;

import android.app.Activity;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.activity.trip.TripOrRecordCommentActivity;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.UserComment;
import com.drarinix.zhangtu.contract.UserActivityView;
import com.drarinix.zhangtu.mode.ExploreApi;
import com.drarinix.zhangtu.mode.TripApi;

/**
 * Holds the current record. RecordDetailCallback replaces it with the loaded one, and later
 * comment requests read its record_id.
 */
public class RecordDetailPresenterImpl implements RecordDetailPresenter {
    Record  record;
    UserActivityView view;
    public RecordDetailPresenterImpl(UserActivityView view, Record record) {
        this.view = view;
        this.record = record;
    }

    @Override
    public void replyComment(UserComment comment) {
        // Logged-out users go to login instead. getUIContext must then be an Activity, or the cast
        // fails.
        if (AppContext.isLogin()) {
            if (comment != null) {
                TripOrRecordCommentActivity.luanch(view.getUIContext(), record.record_id, comment.comment_id, comment.comment_username, 1);
            } else {
                TripOrRecordCommentActivity.luanch(view.getUIContext(), record.record_id, "", "", 1);
            }
        } else {
            AppContext.launchLogin((Activity) view.getUIContext());
        }
    }

    @Override
    public void loadComments(int targetType, int page, int pageSize, boolean refresh) {
        // record must be non-null here. Call after the record has been set or loaded. The key is this
        // page's own, so a second page of the same record reloading at once does not drop this one's.
        // A next page asked while a pull is due is page 1 again, and under the same key it drops
        // the pull's reply: it then replaces the list as the pull would have.
        TripApi.getRecordOrTripCommentList(record.record_id, targetType,
                page, pageSize, "commentlist" + record.record_id + "@" + hashCode(), new CommentListCallback(this, refresh || page == 1));
    }

    @Override
    public void loadRecordDetail(String recordId) {
        // Does not read the record field. The id comes from the caller.
        ExploreApi.getRecordInfo(recordId, "recorddetail@" + hashCode(), new RecordDetailCallback(this)); // this page's own key, as the comments' is
    }

    @Override
    public void loadLikes(String resId, int page, boolean refresh) {
        // A next page asked while a pull is due is page 1 again, as with the comments.
        TripApi.getRecordOrTripLikeList(resId, 1, page, "likelist@" + hashCode(), new LikeListCallback(this, refresh || page == 1)); // this page's own key, as the comments'
    }
}

/*
 * Record detail contract on RecordActionView with separate like and comment sections; each has its
 * own page state, next page, data setter with a loadMore flag, and clear.
 */
package com.drarinix.zhangtu.contract;

import android.content.Context;

import com.drarinix.zhangtu.bean.Likes;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.UserComment;
import com.drarinix.zhangtu.view.pageview.PageState;

import java.util.ArrayList;

/**
 * Name: UserActivityView
 */
public interface UserActivityView extends RecordActionView {
    void finshSelf();

    /**
     * Returns a Context and is declared here, because RecordActionView does not extend BaseView.
     */
    Context getUIContext();

    void setRecordData(Record record);

    void setLikeViewState(PageState state);

    void setLikeNextPage(int val);

    void setLikeData(Likes likes, boolean loadMore);

    void clearLikeData();

    void setCommentViewState(PageState state);

    void setCommentNextPage(int page);

    /**
     * Receives a count along with the comment list.
     */
    void setCommentData(int count, ArrayList<UserComment> comments, boolean loadMore);

    void clearCommentData();
}

package com.drarinix.zhangtu.activity.trip;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

/**
 * The end of the comment list loads the page the presenter reported as next, appending it.
 */
class CommentLoadNextListener implements LoadNextListener {

    final TripRecordDetailActivity activity;

    CommentLoadNextListener(TripRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadNext() {
        activity.commentPresenter.loadComments(1, activity.commentPage, 10, false);
    }
}

/*
 * Load-more listener for record comments: it asks the presenter for page commentPage, 10 per page,
 * with the last argument false, where a pull refresh passes true.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

class RecordDetailCommentsLoadMoreListener implements LoadNextListener {

    final RecordDetailActivity activity;

    RecordDetailCommentsLoadMoreListener(RecordDetailActivity recordDetailActivity) {
        this.activity = recordDetailActivity;
    }

    @Override
    public void onLoadNext() {
        this.activity.presenter.loadComments(1, this.activity.commentPage, 10, false);
    }
}

package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

/**
 * Scrolling to the end loads the next page, appended to the list.
 */
class RecordLikeListLoadNextListener implements LoadNextListener {
    final RecordLikeListActivity activity;

    RecordLikeListLoadNextListener(RecordLikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadNext() {
        activity.presenter.loadLikeList(activity.recordId, activity.nextPage, false);
    }
}

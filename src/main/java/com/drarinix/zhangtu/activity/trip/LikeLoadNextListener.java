package com.drarinix.zhangtu.activity.trip;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

/**
 * The end of the like list loads the next page of likes for the shown record, appending it.
 */
class LikeLoadNextListener implements LoadNextListener {

    final TripRecordDetailActivity activity;

    LikeLoadNextListener(TripRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadNext() {
        if (activity.currentRecord != null) {
            activity.commentPresenter.loadLikes(activity.currentRecord.record_id, activity.likePage, false);
        }
    }
}

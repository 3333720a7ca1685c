/*
 * When run, sets the activity's comment layout to GONE, so it also gives up its space in the
 * layout.
 */
package com.drarinix.zhangtu.activity.trip;

import android.view.View;

class HideCommentRunnable implements Runnable {

    final TripOrRecordCommentActivity activity;

    HideCommentRunnable(TripOrRecordCommentActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        activity.commentLayout.setVisibility(View.GONE);
    }
}

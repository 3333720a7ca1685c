/*
 * Closes the cover upload screen on click by finishing its activity, without uploading anything.
 */
package com.drarinix.zhangtu.activity.trip;

import android.view.View;

class UploadCoverCloseListener implements View.OnClickListener {

    final TripUploadCoverActivity activity;

    UploadCoverCloseListener(TripUploadCoverActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

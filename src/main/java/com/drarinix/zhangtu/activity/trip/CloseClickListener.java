package com.drarinix.zhangtu.activity.trip;

import android.view.View;

/**
 * A tap on the big picture closes the screen.
 */
class CloseClickListener implements View.OnClickListener {

    final TripBigPicActivity activity;

    CloseClickListener(TripBigPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

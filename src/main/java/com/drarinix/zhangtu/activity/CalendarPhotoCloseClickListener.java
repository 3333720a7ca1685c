/*
 * Close button of CalendarPhotoActivity: ends the activity directly with no further checks.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

class CalendarPhotoCloseClickListener implements View.OnClickListener {
    final CalendarPhotoActivity activity;

    CalendarPhotoCloseClickListener(CalendarPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}

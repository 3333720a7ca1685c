/*
 * Back-button listener for the report screen; a click finishes the activity.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

class ReportBackClickListener implements View.OnClickListener {
    final ReportActivity activity;

    ReportBackClickListener(ReportActivity reportActivity) {
        this.activity = reportActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

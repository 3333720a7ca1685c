/*
 * Submit-button listener for the report screen; a click calls the activity's report method.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

class ReportSubmitClickListener implements View.OnClickListener {
    final ReportActivity activity;

    ReportSubmitClickListener(ReportActivity reportActivity) {
        this.activity = reportActivity;
    }

    @Override
    public void onClick(View v) {
        activity.report();
    }
}

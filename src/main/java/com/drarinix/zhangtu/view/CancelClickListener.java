/*
 * Dismisses the calendar dialog when its cancel button is tapped, without notifying the
 * DateListener.
 */
package com.drarinix.zhangtu.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final CalendarDialog dialog;

    CancelClickListener(CalendarDialog calendarDialog) {
        dialog = calendarDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

/*
 * Handles the calendar dialog's OK button: with no selected day it shows a toast and keeps the
 * dialog open; otherwise it passes the day to the DateListener, if one is set, and dismisses.
 */
package com.drarinix.zhangtu.view;

import android.view.View;
import android.widget.Toast;

import com.prolificinteractive.materialcalendarview.CalendarDay;

class ConfirmClickListener implements View.OnClickListener {
    final CalendarDialog dialog;

    ConfirmClickListener(CalendarDialog calendarDialog) {
        dialog = calendarDialog;
    }

    @Override
    public void onClick(View view) {
        CalendarDay selectedDate = dialog.calendarView.getSelectedDate();
        if (selectedDate == null) {
            Toast.makeText(dialog.getContext(), "请选择日期", Toast.LENGTH_SHORT).show();
        } else {
            if (dialog.dateListener != null) {
                dialog.dateListener.onDateSelected(selectedDate);
            }
            // Dismisses even when no listener is set, so the selection is then dropped.
            dialog.dismiss();
        }
    }
}

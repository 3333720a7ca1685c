/*
 * Sends a calendar pick to the presenter as the trip's start or end date.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.zhangtu.view.CalendarDialog;
import com.prolificinteractive.materialcalendarview.CalendarDay;

class TripDateSelectListener implements CalendarDialog.DateListener {

    final TripSettingFragment fragment;

    TripDateSelectListener(TripSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(CalendarDay date) {
        // A null day or a day without a date is ignored, leaving the stored selection unchanged.
        if (null != date && null != date.getDate()) {
            // The pick is kept on the fragment even when pickerType is neither 1 nor 2 and no edit
            // is sent.
            fragment.selectedDay = date;
            String dateString = TripSettingFragment.dateFormat().format(date.getDate());
            // pickerType 1 edits the start date, 2 the end date
            if (fragment.pickerType == 1) {
                fragment.presenter.editTrip("start_time", dateString);
            } else if (fragment.pickerType == 2) {
                fragment.presenter.editTrip("end_time", dateString);
            }
        }
    }
}

package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.zhangtu.view.CalendarDialog;
import com.prolificinteractive.materialcalendarview.CalendarDay;

class TripNewDateSelectListener implements CalendarDialog.DateListener {

    final TripNewFragment fragment;

    TripNewDateSelectListener(TripNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(CalendarDay day) {
        // A null selection is ignored, and so is any pickerType other than 1 or 2. The row label
        // uses dateFormat().
        if (day != null) {
            String text = TripNewFragment.dateFormat().format(day.getDate());
            // 1 picks the begin date, 2 the end date
            if (fragment.pickerType == 1) {
                fragment.beginDate = day.getDate();
                fragment.beginTimeItem.setRightText(text);
            } else if (fragment.pickerType == 2) {
                fragment.endDate = day.getDate();
                fragment.endTimeItem.setRightText(text);
            }
        }
    }
}

package com.drarinix.zhangtu.view.scenicandpoicomment;

import com.drarinix.zhangtu.view.PlayDatePicker;

import java.util.Date;

/**
 * Shows the chosen play day, which also stores it in the request as which_day.
 */
class PlayDateSetListener implements PlayDatePicker.OnDateSetListener {
    final ScenicComentView view;

    PlayDateSetListener(ScenicComentView view) {
        this.view = view;
    }

    @Override
    public void onDateSet(Date date) {
        view.textview_playtime.setText(view.formatDate(date.getTime()));
    }
}

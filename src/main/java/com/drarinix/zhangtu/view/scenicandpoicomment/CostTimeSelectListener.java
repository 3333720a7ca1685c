package com.drarinix.zhangtu.view.scenicandpoicomment;

import com.drarinix.zhangtu.utils.DurationFormat;
import com.drarinix.zhangtu.view.CostTimePicker;

/**
 * Stores the chosen cost time in the request as best_timespan and shows it.
 */
class CostTimeSelectListener implements CostTimePicker.OnCostTimeSelectListener {
    final ScenicComentView view;

    CostTimeSelectListener(ScenicComentView view) {
        this.view = view;
    }

    @Override
    public void onCostTimeSelected(int seconds) {
        view.requestData.best_timespan = seconds;
        view.textview_costtime.setText(DurationFormat.format(seconds));
    }
}

/*
 * Deferred month selection. It compares the chosen month's code with the presenter's current
 * value, and only when they differ does it hide the zone view, show the month name and request
 * data for that month.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.bean.SeasonalZone;

class BestMonthSelectMonthRunnable implements Runnable {

    final BestMonthItemClickListener listener;
    final SeasonalZone.ScenicNumEntity.MonthEntity month;
    final int position;

    BestMonthSelectMonthRunnable(BestMonthItemClickListener listener, SeasonalZone.ScenicNumEntity.MonthEntity month, int position) {
        this.listener = listener;
        this.month = month;
        this.position = position;
    }

    @Override
    public void run() {
        // A null current value counts as no match, so the first tap reloads; tapping the month
        // already shown does nothing.
        String monthStr = listener.fragment.presenter.getCity();
        if (monthStr == null || !monthStr.equals(month.code)) {//如果点击的不是当前month

            listener.fragment.setZoneVisible(false);
            listener.fragment.zoneText.setText(month.name);
            // Page, code and position are all set before requestLocation, so the reload starts at page 1
            // of the new month.
            listener.fragment.presenter.setSelectedTab(1);
            listener.fragment.presenter.showCity(month.code);
            listener.fragment.presenter.showTopicCount(position);
        
            listener.fragment.presenter.requestLocation();
        }
    }

}

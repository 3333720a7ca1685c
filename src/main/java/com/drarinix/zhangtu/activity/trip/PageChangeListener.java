package com.drarinix.zhangtu.activity.trip;

import android.support.v4.view.ViewPager;

/**
 * Keeps the big picture screen's dots on the page shown.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final TripBigPicActivity activity;

    PageChangeListener(TripBigPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        activity.selectDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Keeps CalendarPhotoActivity's overlay in step with the photo pager. Selecting a page refreshes
 * the photo info. While a swipe is under way the overlay is hidden, and it comes back when the
 * pager settles.
 */
package com.drarinix.zhangtu.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.drarinix.core.util.Logger;

class CalendarPhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final CalendarPhotoActivity activity;

    CalendarPhotoPageChangeListener(CalendarPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Runs for each newly selected page index, so the info shown matches the photo in view.
        this.activity.refreshPhotoInfo(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.log("jdoe", "onPageScrollStateChanged:[" + state + "]");
        // State 0 is ViewPager's idle state. Dragging and settling both fall to the hiding
        // branches.
        if (state == 0) {
            // infoVisible picks which single bar is toggled: the info bar or the load button. The other keeps its visibility.
            if (this.activity.infoVisible) {
                this.activity.infoLayout.setVisibility(View.VISIBLE);
            } else {
                this.activity.leftLoadView.setVisibility(View.VISIBLE);
            }
        } else if (this.activity.infoVisible) {
            this.activity.infoLayout.setVisibility(View.INVISIBLE);
        } else {
            this.activity.leftLoadView.setVisibility(View.INVISIBLE);
        }
    }
}

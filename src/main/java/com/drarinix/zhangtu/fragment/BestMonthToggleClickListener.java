/*
 * Toggle click handler. It first calls animateMonthBar, then hides the zone view if the month bar
 * reads as visible, and otherwise scrolls the list to the top.
 */
package com.drarinix.zhangtu.fragment;

import android.view.View;

class BestMonthToggleClickListener implements View.OnClickListener {

    final BestMonthFragment fragment;

    BestMonthToggleClickListener(BestMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.animateMonthBar(false, false);
        if(fragment.monthBar.getVisibility() == View.VISIBLE) {
            fragment.setZoneVisible(false);
        }else {
            fragment.presenter.scrollToTop();
        }
    }

}

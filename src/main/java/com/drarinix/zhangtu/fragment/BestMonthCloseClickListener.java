/*
 * Handles a close click by hiding the fragment's zone view and then toggling the month bar, in
 * that order.
 */
package com.drarinix.zhangtu.fragment;

import android.view.View;

class BestMonthCloseClickListener implements View.OnClickListener {

    final BestMonthFragment fragment;

    BestMonthCloseClickListener(BestMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setZoneVisible(false);
        fragment.toggleMonthBar();
    }

}
